package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selberix.xdel.fragment.ClassDetailChapterFragment;
import com.selberix.xdel.fragment.ClassDetailFragment;

import java.util.ArrayList;

/**
 * The two tabs of the course detail: position 0 the catalog of chapters, position 1 the summary.
 * Tab titles come from the list.
 */
public class ClassDetailPagerAdapter extends BaseFragmentStatePagerAdapter<String> {

    public ClassDetailPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm, lists);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ClassDetailChapterFragment.newInstance(position);
        }
        return ClassDetailFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mLists != null && position >= 0 && position < mLists.size()) {
            return mLists.get(position);
        }
        return "";
    }
}
