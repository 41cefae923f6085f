/*
 * A ViewPagerFixed that sizes its height to the selected page. A page-change listener stores the
 * selected position and requests layout. onMeasure then measures a matching child with unbounded
 * height and forces that height, at least MIN_HEIGHT, on the pager. Only positions 0 and 1 are
 * handled, and each is matched by child type.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 可以根据内容调整高度
 */
public class ViewPagerWrapContentHeight extends ViewPagerFixed {

    /**
     * Lower bound, in pixels, for the measured height.
     */
    public static final int MIN_HEIGHT = 500;

    /**
     * The height is kept between measure passes, so for any position other than 0 or 1 the
     * previous height is reused.
     */
    private int height = 0;
    private int position = 0;

    public ViewPagerWrapContentHeight(Context context) {
        this(context, null);
    }

    public ViewPagerWrapContentHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Page 1 matches a ScrollView child and page 0 a RelativeLayout child. Each matching child
        // is measured with UNSPECIFIED height to get its full content height; if several children
        // match, the last in child order sets the height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (position == 1 && child instanceof ScrollView) {
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            } else if (position == 0 && child instanceof RelativeLayout) {
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
        }
        // For example, a content height of 320 becomes 500, while 800 stays as it is; the result
        // is passed down as EXACTLY.
        if (MIN_HEIGHT > height) {
            height = MIN_HEIGHT;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 记录当前页并重新布局
     *
     * @param position 当前页
     */
    public void requestLayout(int position) {
        this.position = position;
        requestLayout();
    }
}
