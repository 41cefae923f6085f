/*
 * Backs a ViewPager with three fragments that it holds in fields and titles from a list of
 * strings. All three are created with the adapter and registered on the event bus in the
 * constructor, so they receive events before the pager first shows them. getItem returns these
 * same instances every time the pager asks for one.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.OnlinePlaySummaryFragment;
import com.selberix.xdel.fragment.PlayChapterFragment;
import com.selberix.xdel.fragment.PlayChatFragment;
import com.selberix.xdel.util.EventBusUtils;

import java.util.ArrayList;

public class OnlinePlayPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> mLists = new ArrayList<>();
    Fragment fragmentPlayChapter = PlayChapterFragment.newInstance(0);
    Fragment fragmentDetail = OnlinePlaySummaryFragment.newInstance(1);
    Fragment fragmentChat = new PlayChatFragment();
    public OnlinePlayPagerAdapter(FragmentManager fm,ArrayList<String> lists) {
        super(fm);
        mLists = lists ;
        EventBusUtils.addSubscriber(fragmentDetail);
        EventBusUtils.addSubscriber(fragmentPlayChapter);
        EventBusUtils.addSubscriber(fragmentChat);
    }

    @Override
    public int getCount() {
        // The page count is the size of the title list, while getItem maps only positions 0 to 2
        // to fragments and returns null for any other position.
        return mLists.size() ;
    }

    @Override
    public Fragment getItem(int position) {
        if (0 == position){
            return fragmentPlayChapter;
        }else if (1 == position){
            return fragmentDetail;
        }else if (2 == position){
            return fragmentChat;
        }else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }
}
