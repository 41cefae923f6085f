/*
 * Zoomable ImageView that shares touch handling with a scrolling parent by counting the fingers on
 * each event. Two or more fingers keep the gesture in this view, while one finger lets the parent
 * take it over for scrolling.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selberix.xdel.util.LogUtils;

/**
 * 这是一个支持滑动嵌套的Zoom ImageView
 */
public class ImageViewZoomNest extends ImageViewZoom {

    public ImageViewZoomNest(Context context) {
        this(context, null, 0);
    }

    public ImageViewZoomNest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewZoomNest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener logs the pointer count for every event; with no parent it just returns
        // false.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean returnValue = false;
                LogUtils.e(event.getPointerCount() + "");
                if (getParent() == null) {
                    returnValue = false;
                } else {
                    if (event.getPointerCount() > 1) {
                        // 多个手指
                        // 禁止父层调用onInterceptTouchEvent(...)方法
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning true marks a multi-finger event as consumed by this listener,
                        // so the view's own onTouchEvent does not receive it.
                        returnValue = true;
                    } else {
                        // 单个手指
                        // 允许父层调用onInterceptTouchEvent(...)方法，以便支持滚动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // Returning false passes the single-finger event on to the view's
                        // onTouchEvent.
                        returnValue = false;
                    }
                }

                return returnValue;
            }
        });
    }
}
