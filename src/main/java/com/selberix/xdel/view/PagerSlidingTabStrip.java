package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The app's tab strip over a ViewPager: the served com.astuetz strip, with text sizes given in sp
 * as the screens pass them.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTextSize(int textSizeSp) {
        super.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics()));
    }
}
