/*
 * Shows a content view as a focusable popup with an animation and a translucent backdrop, and
 * closes it when a touch is released above getTop() or below getBottom(), which subclasses supply.
 * Subclasses set style, width, height and color, then call setView. setView also binds annotated
 * fields to the view, and dismiss unbinds them, so bound fields are only usable between setView
 * and dismiss.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ScreenUtils;

public abstract class BasePopupWindow extends PopupWindow {

    protected int style = R.style.PopupDropAnim;   // 弹窗动画
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT;     // 弹窗宽度
    /**
     * -404 marks an unset height. setView replaces it with half the screen height, e.g. 960 on a
     * 1920-pixel screen, and keeps that value for later calls.
     */
    protected int height = -404;    // 弹窗高度
    protected int color = 0x55000000;

    private boolean isDismissOnTouch = true;         // 是否在触摸其他区域关闭（默认为true）

    public BasePopupWindow(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    /**
     * 获取最上面的有效区域
     */
    protected abstract int getTop();

    /**
     * 获取最下面的有效区域
     */
    protected abstract int getBottom();

    public boolean isDismissOnTouch() {
        return isDismissOnTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        isDismissOnTouch = dismissOnTouch;
    }

    public void setView(View view) {
        if (view == null) {
            throw new NullPointerException("Oops,null occurs");
        }
        setContentView(view);
        setWidth(width);

        if (-404 == height) {
            height = ScreenUtils.getInstance().getScreenHeight() / 2;   // 默认为屏幕高度的一半
        }
        if (view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
        // The content view gets the chosen height while the window itself fills the screen, so the
        // colored backdrop covers the rest and receives the touches that close the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setAnimationStyle(style);
        setBackgroundDrawable(new ColorDrawable(color));

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isDismissOnTouch) {
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < getTop() || y > getBottom()) {
                            dismiss();
                        }
                    }
                }
                // Every touch is consumed, whether or not it closes the popup.
                return true;
            }
        });

        // bind
        ButterKnife.bind(this, view);
    }

}
