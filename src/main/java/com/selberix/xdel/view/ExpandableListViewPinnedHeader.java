/*
 * An ExpandableListView that draws one extra header view, supplied by a listener, on top of its
 * rows. The list listens to its own scroll: each time it finds the group of the first visible row,
 * has the listener fill the header for that group, and pushes the header up when the next group's
 * row comes within header height. onMeasure and onLayout size and place the header at the current
 * offset, and dispatchDraw paints it after the rows so it covers them.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题悬停的ExpandableListView：第一个可见分组的标题固定在顶部，下一个分组的标题到达时把它顶上去
 */
public class ExpandableListViewPinnedHeader extends ExpandableListView implements AbsListView.OnScrollListener {

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;
    /**
     * Header top, 0 or negative; negative values slide it up past the top edge.
     */
    private int mHeaderOffset;

    public ExpandableListViewPinnedHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself, so a later outside setOnScrollListener stops the header from updating.
        setOnScrollListener(this);
    }

    /**
     * 悬停标题由监听器提供，并在滚动时由它更新内容
     */
    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header is fetched once here; requestLayout gets it measured and placed.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not added as a child, so it is measured here with the list's own
            // specs.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Reapplies the offset from the last scroll after each layout pass.
            mHeaderView.layout(0, mHeaderOffset, mHeaderView.getMeasuredWidth(), mHeaderOffset + mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it sits on top; skipped when there is no adapter or no group.
        if (mHeaderView != null && getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mHeaderView == null || totalItemCount == 0) {
            return;
        }
        // A negative group means the first visible row is neither a group nor a child, such as a
        // list header view.
        int groupPosition = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
        if (groupPosition < 0) {
            return;
        }
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, groupPosition);
        // 下一个分组的标题进入悬停标题的范围时，悬停标题随之上移
        int headerHeight = mHeaderView.getMeasuredHeight();
        // Flat row of the next group; getChildAt takes an index relative to the first visible row
        // and gives null when that row is not on screen.
        int nextGroupPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition + 1));
        View nextGroupView = getChildAt(nextGroupPosition - firstVisibleItem);
        // e.g. header 100px tall and next group top at 60px gives offset -40, so the header's
        // bottom meets the next group's top.
        mHeaderOffset = nextGroupView != null && nextGroupView.getTop() < headerHeight ? nextGroupView.getTop() - headerHeight : 0;
        mHeaderView.layout(0, mHeaderOffset, mHeaderView.getMeasuredWidth(), mHeaderOffset + headerHeight);
        // The header is drawn in dispatchDraw, so the list must redraw to show the new offset.
        invalidate();
    }

    /**
     * 提供并更新悬停标题
     */
    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPosition);
    }
}
