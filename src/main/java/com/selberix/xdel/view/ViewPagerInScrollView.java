/*
 * A ViewPagerFixed for use inside a vertically scrolling parent: while a touch is in progress it
 * asks its ancestors not to intercept, so horizontal swipes stay with the pager.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerInScrollView extends ViewPagerFixed {

    public ViewPagerInScrollView(Context context) {
        this(context,null);
    }

    public ViewPagerInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(AttributeSet attrs){

    }

    /**
     * ACTION_DOWN sets the disallow flag so the parent cannot take over the later MOVE events; UP
     * and CANCEL clear it so the parent gets the next gesture. Because getAction is not masked,
     * pointer-down and pointer-up actions match no case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
        }

        return super.onTouchEvent(event);
    }
}
