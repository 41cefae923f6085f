/*
 * Supplies one page, the marked-course fragment, to a pager; getItem ignores position because
 * getCount is 1.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.MarkCourseFragment;

/**
 * 标记课程: one page, the marked courses.
 */
public class MyMarkCourseListPagerAdapter extends FragmentStatePagerAdapter {

    public MyMarkCourseListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is returned on each call, and the state adapter keeps its saved state.
        return new MarkCourseFragment();
    }
}
