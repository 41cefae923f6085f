/*
 * Pages the three coupon tab fragments and takes the tab titles from the list passed to the
 * constructor, so that list's order must match positions 0, 1 and 2.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selberix.xdel.fragment.CouponAvailableFragment;
import com.selberix.xdel.fragment.CouponReceiveFragment;
import com.selberix.xdel.fragment.CouponUsedFragment;

import java.util.ArrayList;

public class CouponListPagerAdapter extends BaseFragmentStatePagerAdapter<String>{

    public CouponListPagerAdapter(FragmentManager fm, ArrayList<String> lists) {
        super(fm, lists);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment, and any position other than 0, 1 or 2 returns null.
        if (position == 0) {
            return new CouponAvailableFragment();
        } else if (1 == position) {
            return new CouponReceiveFragment();
        } else if (2 == position) {
            return new CouponUsedFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or an out-of-range position gives an empty title.
        if (mLists != null && position >= 0 && position < mLists.size()) {
            return mLists.get(position);
        }
        return "";
    }
}
