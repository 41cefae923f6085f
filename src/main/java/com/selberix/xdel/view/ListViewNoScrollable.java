package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不滚动的ListView: measures all its rows, so it shows at full height inside a ScrollView.
 */
public class ListViewNoScrollable extends ListView {

    public ListViewNoScrollable(Context context) {
        super(context);
    }

    public ListViewNoScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewNoScrollable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
