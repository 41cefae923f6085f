/*
 * Base class for fragment pager adapters whose page count is the size of mLists; subclasses build
 * each position's fragment from that list.
 */
package com.selberix.xdel.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>BaseFragmentStatePagerAdapter</h1>
 *
 */
public abstract class BaseFragmentStatePagerAdapter<M> extends FragmentStatePagerAdapter {

    protected List<M> mLists = new ArrayList<>();

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<M> lists) {
        this(fm);
        setList(lists);
    }

    @Override
    public int getCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * 设置数据集合
     *
     * @param lists
     */
    public void setList(List<M> lists) {
        // A null list leaves the current pages unchanged. Otherwise the contents are replaced by a
        // copy of the caller's entries.
        if (lists != null) {
            if (mLists == null) {
                mLists = new ArrayList<>();
            }
            mLists.clear();
            mLists.addAll(lists);
        }
    }

}
