/*
 * A ViewPager whose touch input can be switched off through setCanScroll. Its intercept and touch
 * handlers catch IllegalArgumentException from the base ViewPager, print it, and report the event
 * as unhandled instead of letting the exception propagate.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager，触摸处理中的IllegalArgumentException会被忽略
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isCanScroll = true;

    /**
     * With scrolling off, returning false here stops every touch event before it reaches the pager
     * or any of its pages, so child views get no touches either.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return isCanScroll && super.dispatchTouchEvent(ev);
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
