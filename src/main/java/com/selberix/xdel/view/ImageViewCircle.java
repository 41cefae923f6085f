/*
 * Draws its picture clipped to an oval, a circle when the view is square; both shorter
 * constructors chain to the three-argument one, which turns on oval mode.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆形图片控件（头像）
 */
public class ImageViewCircle extends RoundedImageView {

    public ImageViewCircle(Context context) {
        this(context, null);
    }

    public ImageViewCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }
}
