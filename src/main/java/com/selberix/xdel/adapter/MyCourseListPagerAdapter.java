/*
 * Supplies the pages of a course pager, with a fragment for marked courses at the first position
 * and one for bought courses at the second. Tab titles are taken from the list passed in, and the
 * page count equals the size of that list.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.BuyCourseFragment;
import com.selberix.xdel.fragment.MarkCourseFragment;

import java.util.ArrayList;

public class MyCourseListPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> mLists = new ArrayList<>();

    public MyCourseListPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm);
        mLists = lists;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    /**
     * 标记课程
     */
    public static final int INDEX_ORDER = 0;


    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment, which FragmentStatePagerAdapter requests whenever a
        // page has no live instance.
        switch (position) {
            case 0:
                return new MarkCourseFragment();
            case 1:
                return new BuyCourseFragment();
        }

        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }


}
