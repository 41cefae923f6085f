/*
 * A TextView whose setText override replaces null text with an empty string before passing it to
 * TextView; the constructors chain down to the three-argument form with a null attribute set and
 * zero style.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSafety extends TextView{

    public TextViewSafety(Context context) {
        this(context, null);
    }

    public TextViewSafety(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewSafety(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text != null ? text : "", type);
    }
}
