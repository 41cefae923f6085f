/*
 * Extends the Gensee GSDocViewGx document view only to log touch events. The dispatch, intercept
 * and touch handlers each log down, up, move, pointer-down and ACTION_POINTER_INDEX_MASK actions.
 * Each then returns the superclass result, so touch handling itself stays with GSDocViewGx.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selberix.xdel.util.LogUtils;
import com.gensee.view.GSDocViewGx;

public class GSDocViewGxCustom extends GSDocViewGx {

    /**
     * Set from the x position of each down event seen in onInterceptTouchEvent.
     */
    private float downX = 0;

    private final int RANGE = 50;

    public GSDocViewGxCustom(Context context) {
        // The shorter constructors chain to the three-argument one, passing null attributes and a
        // default style of 0.
        this(context, null);
    }

    public GSDocViewGxCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSDocViewGxCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {

        // The switch only logs; actions it does not list, such as cancel, pass through without a
        // line.
        switch (ev.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("Custom dispatchTouchEvent ACTION_DOWN ");
                break;
            //当手指离开的时候
            case MotionEvent.ACTION_UP:
                LogUtils.e("Custom dispatchTouchEvent ACTION_UP");
                break;
            //事件为 挪动
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("Custom dispatchTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtils.e("Custom dispatchTouchEvent ACTION_POINTER_DOWN");
                break;

            case MotionEvent.ACTION_POINTER_INDEX_MASK:
                LogUtils.e("Custom dispatchTouchEvent ACTION_POINTER_INDEX_MASK");
                break;
        }

        // Returning super's result keeps the normal dispatch, which the switch above does not
        // affect.
        return super.dispatchTouchEvent(ev);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture began before delegating; the superclass still decides
                // interception.
                downX = ev.getX();
                LogUtils.e("Custom TOUCH ACTION_DOWN ");
                break;
            //当手指离开的时候
            case MotionEvent.ACTION_UP:
                LogUtils.e("Custom TOUCH ACTION_UP");
                break;
            //事件为 挪动
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("Custom TOUCH ACTION_MOVE");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtils.e("Custom TOUCH ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_INDEX_MASK:
                LogUtils.e("Custom TOUCH ACTION_POINTER_INDEX_MASK");
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("Custom onInterceptTouchEvent ACTION_DOWN");
                break;
            //当手指离开的时候
            case MotionEvent.ACTION_UP:
                LogUtils.e("Custom onInterceptTouchEvent ACTION_UP");
                break;
            //事件为 挪动
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("Custom onInterceptTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtils.e("Custom onInterceptTouchEvent ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_INDEX_MASK:
                LogUtils.e("Custom onInterceptTouchEvent ACTION_POINTER_INDEX_MASK");
                break;
        }

        // Whether the event is consumed is left to GSDocViewGx.
        return super.onTouchEvent(event);
    }
}
