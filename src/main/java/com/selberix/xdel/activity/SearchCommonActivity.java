/*
 * Keeps a search history list for each type and launches the result screen. The type from the
 * intent chooses the destination and is also the key under which history is read from and saved to
 * SharePreferencesUtils. A search, whether typed or taken from a history row, passes the keyword,
 * type and classify on, then reloads the history from storage. Clicking a row also moves it to the
 * front and saves the list, and the clear button empties the list and saves it.
 * SearchClassListActivity asks for a reload through the "TAG_REFRESH_SEARCH_HISTORY" event.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.SearchHistoryAdapter;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.view.ViewSearchInput;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * Description :  搜索老师和搜索班级的搜索输入界面
 */
public class SearchCommonActivity extends BaseActivity {

    /**
     * search opens no screen for this type; only TYPE_TEACHER and TYPE_CLASS lead to
     * SearchResultActivity.
     */
    public static final String TYPE_PUBLIC = "TYPE_PUBLIC";


    public static final String TYPE_TEACHER = "TYPE_TEACHER";
    public static final String TYPE_CLASS = "TYPE_CLASS";

    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * 传递到搜索结果activity的搜索关键字
     */
    public static final String KEY_SEARCH_WORD = "KEY_SEARCH_WORD";

    /**
     * Optional; when present it is forwarded under SearchClassListActivity.KEY_SEARCH_CLASSIFY.
     */
    public static final String KEY_CLASSIFY = "KEY_CLASSIFY";

    @Bind(R.id.vsi_search_input)
    ViewSearchInput viewSearch;// 自定义搜索输入view

    @Bind(R.id.lv_search_input)
    ListView mListView;


    private SearchHistoryAdapter mAdapter;

    private String type;
    private String classify;

    private ArrayList<String> mLists = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
        initCommonTitleBar(getString(R.string.search));
        tvOperationText.setText(R.string.cancel);
        tvOperationText.setVisibility(View.VISIBLE);

        init();//自己的初始化

        addTouchOutsideDismissKeyboardListener();
    }

    private void init() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle.getString(KEY_TYPE) != null) {
                type = bundle.getString(KEY_TYPE);
                // The type string is passed as both arguments of readObject, and every saveObject
                // call uses the same pair.
                ArrayList<String> history = SharePreferencesUtils.getInstance().readObject(type, type, ArrayList.class);
                if (history != null) {
                    mLists.addAll(history);
                }
            } else {
                // Without a type the screen logs and finishes, but the rest of init still runs
                // with type null.
                LogUtils.e("no type parameter......");
                finish();
            }

            if (bundle.getString(KEY_CLASSIFY) != null) {
                classify = bundle.getString(KEY_CLASSIFY);
            }
        }


        mAdapter = new SearchHistoryAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);

        // The input gets the same type string that keys the history.
        viewSearch.setFileName(type);
        viewSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
            @Override
            public void onSearch(String search) {
                SearchCommonActivity.this.search(search);
            }
        });
    }

    private void search(String search) {
        // 点击搜索完成按钮要做的操作
        Bundle bundle = new Bundle();
        // An empty keyword is left out of the bundle, so the result screen receives no keyword.
        if (!TextUtils.isEmpty(search)) {
            bundle.putString(KEY_SEARCH_WORD, search);
        }
        bundle.putString(KEY_TYPE, type);
        if (classify != null) {
            bundle.putString(SearchClassListActivity.KEY_SEARCH_CLASSIFY, classify);
        }
        if (TYPE_TEACHER.equals(type)) {

            toActivityWithData(SearchCommonActivity.this, SearchResultActivity.class, bundle);

        } else if (TYPE_CLASS.equals(type)) {
            toActivityWithData(SearchCommonActivity.this, SearchResultActivity.class, bundle);

        }
        // Reloads the history stored for this type after launching the result screen.
        refreshSearchList("");
    }

    @OnItemClick(R.id.lv_search_input)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (ClickFilterUtil.isMultiClick())
            return;

        // search runs first and reloads mLists, then the clicked keyword is moved to index 0 and
        // the list is saved; clicking "b" in [a, b, c] gives [b, a, c].
        search(String.valueOf(mLists.get(position)));

        String keyword = mLists.get(position);
        mLists.remove(keyword);
        mLists.add(0, keyword);//点击某项时将改项置顶
        mAdapter.setList(mLists);

        SharePreferencesUtils.getInstance().saveObject(type, type, mLists);
    }

    @OnClick(R.id.tv_search_input_clear)
    void clickClear() {
        mLists.clear();
        mAdapter.setList(mLists);
        viewSearch.clear();

        // Saving the empty list overwrites the stored history for this type.
        SharePreferencesUtils.getInstance().saveObject(type, type, mLists);
    }

    @OnClick(R.id.tv_toolbar_operation)
    void clickCancel() {
        finish();
    }


    @Subscriber(tag = "TAG_REFRESH_SEARCH_HISTORY")
    void refreshSearchList(String msg) {

        ArrayList<String> history = SharePreferencesUtils.getInstance().readObject(type, type, ArrayList.class);
        // A null read leaves the shown list unchanged.
        if (history != null) {
            mLists.clear();
            mLists.addAll(history);
            mAdapter.setList(mLists);
        }

    }


}
