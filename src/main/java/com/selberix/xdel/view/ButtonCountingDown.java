/*
 * A button that disables itself when startCounting is called, switches to the disabled background
 * and shows the remaining seconds once a second. When the timer ends or endCounting is called, it
 * restores the original text, the enabled background and clickability. The backgrounds and the
 * count length come from XML attributes, and the count defaults to 60 seconds.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.selberix.xdel.R;

/**
 * 计时按钮
 */

public class ButtonCountingDown extends Button {

    /**
     * Captured once, from the XML text or else at the first startCounting; later setText calls do not change it.
     */
    private String originText;
    private int enableDrawableRes = R.drawable.selector_green_round;
    private int disableDrawableRes = R.drawable.selector_gray_round;
    private int countingSecond = 60;

    private CountDownTimer timer;

    public ButtonCountingDown(Context context) {
        this(context, null);
    }

    public ButtonCountingDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonCountingDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // 下标依次为：0 不可用背景，1 可用背景，2 倒计时秒数
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonCountingDown);
        enableDrawableRes = a.getResourceId(1, enableDrawableRes);
        disableDrawableRes = a.getResourceId(0, disableDrawableRes);
        countingSecond = a.getInt(2, countingSecond);
        originText = getText().toString();

        a.recycle();
    }

    /**
     * 结束倒计时
     */
    public void endCounting() {
        // Cancelling stops further onTick calls, so the restored text is not overwritten right
        // away; the restored state matches onFinish.
        if (timer != null) {
            timer.cancel();
        }

        setText(originText);
        setBackgroundResource(enableDrawableRes);
        setEnabled(true);
        setClickable(true);
    }

    /**
     * 开始倒计时
     */
    public void startCounting() {
        // Cancelling any running timer first keeps two timers from writing the text at once when
        // counting is restarted.
        if (timer != null) {
            timer.cancel();
        }

        if (originText == null) {
            originText = getText().toString();
        }

        timer = new CountDownTimer(countingSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left come from integer division, e.g. 59500 ms left shows 59,
                // formatted together with the original text.
                setText(getContext().getString(R.string.seconds_remain, originText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setText(originText);
                setBackgroundResource(enableDrawableRes);
                setEnabled(true);
                setClickable(true);
            }
        };

        // The button is disabled before the timer starts, so a second click cannot restart the
        // count.
        setBackgroundResource(disableDrawableRes);
        setClickable(false);
        setEnabled(false);
        timer.start();
    }

}
