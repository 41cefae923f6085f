/*
 * Feeds a view pager two tabs, a chapter list at position 0 and a document list at position 1. The
 * tab count and titles come from the string list the caller passes in. Both fragments are built
 * once, together with the adapter, and are registered with the event bus before any page is
 * requested.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.PlayChapterFragment;
import com.selberix.xdel.fragment.PlayDocListFragment;
import com.selberix.xdel.util.EventBusUtils;

import java.util.ArrayList;

/**
 * 点播页面的标签页：目录和文档，页数跟随标题列表
 */
public class VodPlayPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> mLists = new ArrayList<>();
    Fragment fragmentPlayChapter = PlayChapterFragment.newInstance(0);
    Fragment fragmentDocList = PlayDocListFragment.newInstance(1);

    public VodPlayPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm);
        // The caller's list reference is kept, not copied, so the count and titles follow later
        // changes to that list.
        mLists = lists;
        EventBusUtils.addSubscriber(fragmentPlayChapter);
        EventBusUtils.addSubscriber(fragmentDocList);
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 return the same fragment instance every time they are asked for.
        if (0 == position) {
            return fragmentPlayChapter;
        } else if (1 == position) {
            return fragmentDocList;
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }
}
