/*
 * A WebViewBase measured to its full content height instead of a bounded one.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;

public class WebViewNoScroll extends WebViewBase {

	public WebViewNoScroll(Context context) {
		super(context);
	}

	public WebViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按内容完全展开，不在内部滚动
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The size is shifted by two to fit the MeasureSpec size bits; width passes through
		// unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
