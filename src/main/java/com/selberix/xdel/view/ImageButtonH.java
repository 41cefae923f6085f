/*
 * Compound LinearLayout holding an image and a text label, exposed through two setters that
 * forward to the inner views.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * 一个由imageview和文字组成的合并类
 *
 *
 */
public class ImageButtonH extends LinearLayout {

    @Bind(R.id.iv_image_view_h)
    ImageView ivh;

    @Bind(R.id.tv_image_view_h)
    TextView tvh;

    public ImageButtonH(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
     * ButterKnife.bind then fills ivh and tvh, so both setters work once construction returns.
     */
    public ImageButtonH(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 将布局直接添加到自身
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_imageview_h, this, true);
        ButterKnife.bind(this);
    }



    public void setImageResource(int resId) {
        ivh.setImageResource(resId);
    }

    public void setTextViewText(String str) {
        tvh.setText(str);
    }


}
