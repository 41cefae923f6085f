/*
 * Shows marked courses in a ViewPager whose pages come from MyMarkCourseListPagerAdapter, with no
 * tab strip. init builds the adapter with the support fragment manager and attaches it to the
 * pager.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyMarkCourseListPagerAdapter;

import java.util.ArrayList;

/**
 * 我的课程
 */
public class MyMarkCourseActivity extends BaseActivity {


    @Bind(R.id.view_pager)
    ViewPager viewPager;

    MyMarkCourseListPagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initCommonTitleBar(R.string.marked_course);
        init();
    }

    private void init() {
        ArrayList<String> mchange = new ArrayList<>();
        mAdapter = new MyMarkCourseListPagerAdapter(getSupportFragmentManager());
        // mchange stays empty, so the limit passed is 0, which ViewPager raises to its minimum of
        // 1.
        viewPager.setOffscreenPageLimit(mchange.size());
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
