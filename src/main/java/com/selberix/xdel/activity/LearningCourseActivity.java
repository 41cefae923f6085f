/*
 * Shows a learning-record screen whose ViewPager pages come from a
 * MyLearningCourseListPagerAdapter built on the support fragment manager. onCreate sets the layout
 * before init because init uses viewPager, which comes from the layout's view_pager view.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyLearningCourseListPagerAdapter;

public class LearningCourseActivity extends BaseActivity {
    public static final String UID = "UID";

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    MyLearningCourseListPagerAdapter mAdapter;

    private void init() {
        mAdapter = new MyLearningCourseListPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initCommonTitleBar(R.string.learning_record);
        init();
    }
}
