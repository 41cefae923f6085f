/*
 * Supplies the two order-list pages to a pager: position 0 gets a new MyOrderUndoneFragment and
 * position 1 a new MyOrderDoneFragment. The page count and the page titles both come from the list
 * passed in, so that list sets how many positions the pager asks for.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.MyOrderDoneFragment;
import com.selberix.xdel.fragment.MyOrderUndoneFragment;

import java.util.ArrayList;

public class OrderListPagerAdapter extends FragmentStatePagerAdapter{
    ArrayList<String> mLists = new ArrayList<>();

    public OrderListPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm);
        mLists = lists;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 and 1 produce a fragment; any other position returns null.
        if(position == 0){
            fragment = new MyOrderUndoneFragment();
        }else if(1 == position){
            fragment = new MyOrderDoneFragment();
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLists.get(position);
    }
}
