/*
 * Pages the message screens between two fragments: position 0 creates an UnreadMessageFragment and
 * position 1 a SystemMessageFragment, each new on request. Page count and tab titles both come
 * from the list given to the constructor, so its order has to match these positions.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.SystemMessageFragment;
import com.selberix.xdel.fragment.UnreadMessageFragment;

import java.util.ArrayList;

public class MessageListPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> mLists = new ArrayList<>();

    public MessageListPagerAdapter(FragmentManager fm, ArrayList<String> mLists) {
        super(fm);
        this.mLists = mLists;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 1 returns null, so the title list has to hold no more than two
        // entries.
        if (0 == position) {
            return new UnreadMessageFragment();
        } else if (1 == position) {
            return new SystemMessageFragment();
        }
        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }
}
