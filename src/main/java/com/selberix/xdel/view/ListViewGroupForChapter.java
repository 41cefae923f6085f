/*
 * Shows course chapters as always-open groups with their lessons, sized to its whole content so an
 * outer scrolling page can scroll it. setLists hands both lists to the adapter, opens every group,
 * then measures every row to fix the layout height; lesson taps go to the OnItemClick given to
 * setOnItemClick.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.selberix.xdel.adapter.DetailChapterListAdapter;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.DetailChapterModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The chapters of a course as groups with their lessons beneath, all open, inside a scrolling
 * page: setLists sizes the view to the height of all its rows. A tap on a lesson reports its
 * chapter and place through OnItemClick; chapters themselves do not fold.
 */
public class ListViewGroupForChapter extends ExpandableListView {

    public interface OnItemClick {
        void onClick(int groupPosition, int childPosition);
    }

    private final DetailChapterListAdapter mAdapter = new DetailChapterListAdapter();
    private OnItemClick onItemClick;

    public ListViewGroupForChapter(Context context) {
        this(context, null);
    }

    public ListViewGroupForChapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No group arrow, since groups never collapse.
        setGroupIndicator(null);
        setAdapter(mAdapter);
        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a chapter header never folds its lessons.
                return true;
            }
        });
        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (onItemClick != null) {
                    onItemClick.onClick(groupPosition, childPosition);
                }
                // The tap counts as handled even when no listener is set.
                return true;
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setLists(ArrayList<ChapterModel> parents, HashMap<Integer, ArrayList<DetailChapterModel>> children) {
        mAdapter.setListsParent(parents);
        mAdapter.setListsChild(children);
        // Every group is opened before measuring, so getCount below counts all lesson rows.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            expandGroup(i);
        }
        fitHeight();
    }

    /**
     * Sets the layout height to the sum of all rows, so the page around it scrolls them.
     */
    private void fitHeight() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Before layout the width is 0, so the screen width serves as the upper bound; heights are
        // measured with no limit.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth()
                : getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
        int height = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            // Each row is a fresh view from the adapter, with no convertView, measured only for
            // its height.
            height += measureRow(adapter.getGroupView(group, true, null, this), widthSpec);
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                height += measureRow(adapter.getChildView(group, child, child == adapter.getChildrenCount(group) - 1, null, this), widthSpec);
            }
        }
        int rows = getCount();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Dividers sit only between rows: two chapters with three and one lessons make 6 rows,
            // so 5 divider heights are added. Without layout params, as before the view has a
            // parent, the height is left alone.
            params.height = height + getDividerHeight() * Math.max(0, rows - 1) + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
        }
    }

    private static int measureRow(View row, int widthSpec) {
        row.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row.getMeasuredHeight();
    }
}
