package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyBuyCourseListPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of purchased-course pages.
 */
public class MyBuyCourseActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    MyBuyCourseListPagerAdapter mAdapter;


    private void init() {
        ArrayList<Fragment> list = new ArrayList<>();

        mAdapter = new MyBuyCourseListPagerAdapter(getSupportFragmentManager());
        // The list is always empty here, so the limit passed is 0; ViewPager treats values below 1
        // as its default of 1.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(mAdapter);

    }


/**
 * Only delegates to the default back handling.
 */
@Override
public void onBackPressed() {
    super.onBackPressed();
}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initCommonTitleBar(R.string.buy_course);
        init();
    }
}
