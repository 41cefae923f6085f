/*
 * Serves a pager whose page count and titles come from the given list, with the chat fragment as
 * its first page. That fragment is created once along with the adapter and registered with
 * EventBusUtils in the constructor. It is therefore subscribed before the pager ever displays it.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.PlayChatFragment;
import com.selberix.xdel.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class OneToOneOnlinePlayPagerAdapter extends FragmentStatePagerAdapter {

    List<String> mLists = new ArrayList<>();


    Fragment fragmentChat = new PlayChatFragment();


    public OneToOneOnlinePlayPagerAdapter(FragmentManager fm, List<String> lists) {
        super(fm);
        mLists = lists;
        EventBusUtils.addSubscriber(fragmentChat);
    }

    @Override
    public int getCount() {
        return mLists.size();
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The same chat instance registered in the constructor is returned on every call
                // for position 0.
                return fragmentChat;
        }

        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }


}
