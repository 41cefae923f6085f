/*
 * Supplies one page, the learning-course fragment, to a pager; getItem ignores position because
 * getCount is 1.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.LearningCourseFragment;

/**
 * 学习记录: one page, the courses being learnt.
 */
public class MyLearningCourseListPagerAdapter extends FragmentStatePagerAdapter {

    public MyLearningCourseListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is returned on each call, and the state adapter saves and restores its
        // state.
        return new LearningCourseFragment();
    }
}
