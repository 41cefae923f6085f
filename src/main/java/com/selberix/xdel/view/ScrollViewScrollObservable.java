/*
 * A ScrollView with no added behaviour: each of its three constructors passes straight to the
 * platform ScrollView, so scrolling and measuring work just as there.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的滚动容器(下拉刷新的 swipe_target)
 */
public class ScrollViewScrollObservable extends ScrollView {

    public ScrollViewScrollObservable(Context context) {
        super(context);
    }

    public ScrollViewScrollObservable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewScrollObservable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
