/*
 * Draws a filter header with two text labels, each with a triangle icon on its right that points
 * down when closed and up when opened. The layout is inflated once in the constructor, and the
 * main label and the order label are looked up from it. open and close act on the main label,
 * while openOrder and closeOrder act on the order label. The overloads that take text also replace
 * the label text unless they are given null. The order area keeps the visibility the layout
 * declares until setShowOrder(true) makes it visible.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;

public class ViewFilterTop extends RelativeLayout {

    /**
     * Set only through setShowOrder; passing false clears the flag but leaves the order area's
     * visibility as it was.
     */
    private boolean isShowOrder = false;
    private TextView tvOrder;
    private TextView tvText;
    private View viewOrderParent;

    public ViewFilterTop(Context context) {
        this(context, null);
    }

    public ViewFilterTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFilterTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view itself, so the three lookups search the children just added. Any id
     * missing from the layout leaves its field null, and the null checks in the other methods
     * allow for that.
     */
    private void initView(Context context) {
        inflate(context, R.layout.include_filter_view, this);
        tvText = (TextView) findViewById(R.id.tv_filter_view_text);
        tvOrder = (TextView) findViewById(R.id.tv_filter_view_order);
        viewOrderParent = findViewById(R.id.view_order_parent);

    }

    public void close() {
        close(null);
    }

    public void close(String text) {
        if (tvText != null) {
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.getGlobalContext(), R.mipmap.icon_triangle_down);
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing for a drawable that has no bounds. The minimum size is used
            // as the drawn size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvText.setCompoundDrawables(null, null, drawable, null);
            if (text != null) {
                tvText.setText(text);
            }
        }
    }

    public void closeOrder() {
        closeOrder(null);
    }

    public void closeOrder(String text) {
        if (tvOrder != null) {
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.getGlobalContext(), R.mipmap.icon_triangle_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOrder.setCompoundDrawables(null, null, drawable, null);
            if (text != null) {
                tvOrder.setText(text);
            }
        }
    }

    public boolean isShowOrder() {
        return isShowOrder;
    }

    /**
     * Unlike the other toggles, this one has no text overload and never changes the label text.
     */
    public void open() {
        if (tvText != null) {
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.getGlobalContext(), R.mipmap.icon_triangle_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvText.setCompoundDrawables(null, null, drawable, null);
        }

    }

    public void openOrder() {
        openOrder(null);
    }

    public void openOrder(String text) {
        if (tvOrder != null) {
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.getGlobalContext(), R.mipmap.icon_triangle_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOrder.setCompoundDrawables(null, null, drawable, null);
            if (text != null) {
                tvOrder.setText(text);
            }
        }
    }

    public void setShowOrder(boolean showOrder) {
        isShowOrder = showOrder;
        if (isShowOrder && viewOrderParent != null) {
            viewOrderParent.setVisibility(VISIBLE);
        }
    }
}
