/*
 * Lists the user's classes from a model list built in code rather than fetched. Each onResume
 * creates a new adapter, rebuilds the list and sets it on the list view, so returning to the
 * screen resets the list.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyClassAdapter;
import com.selberix.xdel.model.MyClassModel;

import java.util.ArrayList;

public class MyClassActivity extends BaseActivity {


    private ArrayList<MyClassModel> mLists = new ArrayList<>();

    private MyClassAdapter mAdapter;
    @Bind(R.id.lv_my_class)
    ListView mListView;


    /**
     * Returns a fixed list built from one filled-in model, with no network or storage access.
     */
    private ArrayList<MyClassModel> getLists() {
        ArrayList<MyClassModel> models = new ArrayList<>();

        MyClassModel myClassModel = new MyClassModel();
        myClassModel.setTime("09:00");

        myClassModel.setChapter("《高三文科数学二轮同步课程》");
        myClassModel.setTitle("数学单项选择攻略与历年真题解析");
        myClassModel.setDate("2016-06-27 星期一");

        models.add(myClassModel);


        models.add(myClassModel);

        return models;
    }

    private void init() {
        mAdapter = new MyClassAdapter();
        mLists = getLists();
        mAdapter.setList(mLists);

mListView.setAdapter(mAdapter);
    }

    /**
     * The list is filled in onResume, not here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        initCommonTitleBar(R.string.my_class);
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }
}
