package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的ListView of the teacher homepage: the same as ListViewNoScroll, all rows at full height
 * inside a ScrollView.
 */
public class ListViewNoScrollable extends ListViewNoScroll {

    public ListViewNoScrollable(Context context) {
        super(context);
    }

    public ListViewNoScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewNoScrollable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
