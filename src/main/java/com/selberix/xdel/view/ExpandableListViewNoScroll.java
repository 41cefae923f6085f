package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableListViewNoScroll extends ExpandableListView {


	public ExpandableListViewNoScroll(Context context) {
		super(context);
	}

	public ExpandableListViewNoScroll(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ExpandableListViewNoScroll(Context context, AttributeSet attrs,int defStyle) 
    {
        super(context, attrs, defStyle);
    }


    // Measure with an unbounded AT_MOST height so all items are laid out and the list does not scroll itself
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted right by two because a measure spec keeps its mode in the top two
        // bits. A larger size would spill into the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }
}
