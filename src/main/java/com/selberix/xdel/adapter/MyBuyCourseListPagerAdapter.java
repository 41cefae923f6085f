package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.BuyCourseFragment;
import com.selberix.xdel.fragment.OrderCourseFragment;

/**
 * 我的课程: the bought courses first, then the booked ones (which can be deleted in edit mode).
 */
public class MyBuyCourseListPagerAdapter extends FragmentStatePagerAdapter {

    public static final int INDEX_BUY = 0;
    public static final int INDEX_ORDER = 1;

    public MyBuyCourseListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return position == INDEX_BUY ? new BuyCourseFragment() : new OrderCourseFragment();
    }
}
