/*
 * Base class for expandable-list adapters that keep groups in a list and each group's children in
 * a map keyed by group index. The setters copy the caller's entries into the adapter's own
 * collections and notify the view; a null argument is treated as empty. Lookups return null or
 * zero for a group index outside the group list or for a group with no map entry. Ids are plain
 * positions.
 */
package com.selberix.xdel.adapter;

import android.widget.BaseExpandableListAdapter;

import com.selberix.xdel.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <h1>BaseExpandableListViewAdapter</h1>
 *
 */
public abstract class BaseExpandableListViewAdapter<P extends BaseModel, C extends BaseModel> extends BaseExpandableListAdapter {

    private ArrayList<P> mListsParent = new ArrayList<>();
    /**
     * Keys must be positions in mListsParent; a child list stored under a key at or beyond the
     * group count is never read.
     */
    private HashMap<Integer, ArrayList<C>> mListsChild = new HashMap<>();

    /**
     * 设置父对象
     *
     * @param mListsParent
     */
    public void setListsParent(ArrayList<P> mListsParent) {
        this.mListsParent.clear();
        if (mListsParent != null) {
            this.mListsParent.addAll(mListsParent);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置子对象
     *
     * @param mListsChild
     */
    public void setListsChild(HashMap<Integer, ArrayList<C>> mListsChild) {
        this.mListsChild.clear();
        if (mListsChild != null) {
            this.mListsChild.putAll(mListsChild);
        }
        notifyDataSetChanged();
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        C child = null;
        if (mListsParent != null && groupPosition >= 0 && groupPosition < mListsParent.size()) {
            // A group with no map entry has no children, so null is returned.
            if (mListsChild.get(groupPosition) != null) {
                if (mListsChild.get(groupPosition).get(childPosition) != null) {
                    child = mListsChild.get(groupPosition).get(childPosition);
                }
            }
        }
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with three groups and a map holding only key 0 with two children, group 0 gives
        // 2, groups 1 and 2 give 0, and index 3, being out of range, also gives 0.
        int size = 0;
        if (mListsParent != null && groupPosition >= 0 && groupPosition < mListsParent.size()) {
            if (mListsChild.get(groupPosition) != null) {
                size = mListsChild.get(groupPosition).size();
            }
        }
        return size;
    }

    @Override
    public P getGroup(int groupPosition) {
        P parent = null;
        if (mListsParent != null && groupPosition >= 0 && groupPosition < mListsParent.size()) {
            parent = mListsParent.get(groupPosition);
        }
        return parent;
    }

    @Override
    public int getGroupCount() {
        return mListsParent == null ? 0 : mListsParent.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the lists are replaced, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
