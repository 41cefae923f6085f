/*
 * Text field that extends EditTextClear and treats a tap on its left compound drawable as a click
 * for a separate left-action listener. init() keeps the XML-supplied left drawable, or a search
 * icon when there is none, and onTouchEvent uses that drawable's width as the hit area.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;

public class EditTextLeftAction extends EditTextClear implements TextWatcher, View.OnFocusChangeListener {

    private Drawable       mLeftDrawable;
    private View.OnClickListener onLeftActionClickListener;


    public EditTextLeftAction(Context context) {
        this(context, null);
    }

    public EditTextLeftAction(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextLeftAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Index 0 is the left drawable. The fallback icon is only stored here, while the hit test
        // still requires a left drawable set on the view itself.
        mLeftDrawable = getCompoundDrawables()[0];
        if (mLeftDrawable == null) {
            mLeftDrawable = ContextCompat.getDrawable(BaseApplication.getGlobalContext(), R.mipmap.icon_search_black);
        }
        mLeftDrawable.setBounds(0, 0, mLeftDrawable.getIntrinsicWidth(), mLeftDrawable.getIntrinsicHeight());
    }

    public Drawable getLeftDrawable() {
        return mLeftDrawable;
    }

    public View.OnClickListener getOnLeftActionClickListener() {
        return onLeftActionClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[0] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The bounds are exclusive: with a left padding of 16 and a 48-pixel drawable,
                // only x values strictly between 16 and 64 trigger the action.
                boolean isInnerWidth = event.getX() < (getPaddingLeft() + mLeftDrawable.getIntrinsicWidth()) && event.getX() > getPaddingLeft();
                if (isInnerWidth && onLeftActionClickListener != null) {
                    onLeftActionClickListener.onClick(this);
                }
            }
        }

        // Every event, including one that fired the left action, still reaches the superclass.
        return super.onTouchEvent(event);
    }

    /**
     * Only the stored drawable changes, so the hit width follows it while the drawn drawable and
     * its bounds stay the same.
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        mLeftDrawable = leftDrawable;
    }

    public void setOnLeftActionClickListener(View.OnClickListener onLeftActionClickListener) {
        this.onLeftActionClickListener = onLeftActionClickListener;
    }

}
