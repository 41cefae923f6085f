/*
 * Pages through a list of image URLs, creating one ImageDetailFragment per URL up front in the
 * constructor and returning those same instances by position. A null list yields zero pages, and
 * every page title is empty.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.ImageDetailFragment;

import java.util.ArrayList;

public class ImageShowPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled only in the constructor, so the page count never changes afterwards.
     */
    private ArrayList<Fragment> mLists=new ArrayList<>();

    public ImageShowPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm);
        if(lists!=null){
            for (String url : lists) {
                mLists.add(ImageDetailFragment.newInstance(url));
            }
        }

    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mLists.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
