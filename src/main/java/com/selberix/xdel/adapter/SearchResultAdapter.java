/*
 * Gives a pager two result pages, each a new fragment: teachers at position 0 and courses at
 * position 1.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.FamouseTeacherFragment;
import com.selberix.xdel.fragment.SearchCourseFragment;

/**
 * The two search result pages: famous teachers first, then courses.
 */
public class SearchResultAdapter extends FragmentStatePagerAdapter {

    public SearchResultAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (0 == position) {
            return new FamouseTeacherFragment();
        } else if (1 == position) {
            return new SearchCourseFragment();
        }
        // Positions other than 0 and 1 return null; a getCount of 2 keeps the pager from asking
        // for them.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
