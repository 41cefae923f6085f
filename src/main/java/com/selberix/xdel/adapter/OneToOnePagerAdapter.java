/*
 * Maps the three pager positions to the week, month and all-lessons fragments.
 * FragmentPagerAdapter keeps the created fragments in the fragment manager, so getItem runs only
 * the first time a position is shown.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selberix.xdel.fragment.AllCourseFragment;
import com.selberix.xdel.fragment.MonthCourseFragment;
import com.selberix.xdel.fragment.WeekCourseFragment;

/**
 * 一对一课程的三页: position 0 the week, 1 the month, 2 all lessons (rb_week, rb_month, rb_all).
 */
public class OneToOnePagerAdapter extends FragmentPagerAdapter {

    public OneToOnePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new WeekCourseFragment();
        } else if (position == 1) {
            return new MonthCourseFragment();
        }
        // Any position other than 0 or 1 gets the all-lessons fragment.
        return new AllCourseFragment();
    }
}
