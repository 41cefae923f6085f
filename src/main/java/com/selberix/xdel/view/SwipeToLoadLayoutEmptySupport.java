/*
 * Lets the pull and push gestures of SwipeToLoadLayout start only once the chosen list can scroll
 * no further in the drag's direction. The down point of each gesture is recorded, the parent
 * layout decides first, and its decision is vetoed while the visible target can still scroll that
 * way.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 支持空视图的下拉刷新布局：swipe_target 里同时放着列表和空视图时，由 setTargetView 指定的列表
 * 决定能否继续滚动，列表还能滚动时不拦截手势
 */
public class SwipeToLoadLayoutEmptySupport extends SwipeToLoadLayout {

    private View targetView;
    private float downY;

    public SwipeToLoadLayoutEmptySupport(Context context) {
        super(context);
    }

    public SwipeToLoadLayoutEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeToLoadLayoutEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        boolean intercept = super.onInterceptTouchEvent(event);
        if (intercept && targetView != null && targetView.getVisibility() == VISIBLE) {
            float dy = event.getY() - downY;
            // dy > 0 is a downward drag, e.g. down at 100 and now at 160; while the list can still
            // scroll up, it keeps the gesture instead of refreshing.
            if ((dy > 0 && targetView.canScrollVertically(-1)) || (dy < 0 && targetView.canScrollVertically(1))) {
                return false;
            }
        }
        return intercept;
    }
}
