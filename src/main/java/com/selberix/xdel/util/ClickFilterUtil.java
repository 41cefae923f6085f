/*
 * One static timestamp serves every caller, so a click on any button within 500 ms of the last
 * accepted click is refused.
 */
package com.selberix.xdel.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickFilterUtil {

    /** 两次点击的最小间隔(毫秒) */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starting at minus the interval lets the first click pass even when elapsedRealtime is still
     * below 500.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true:距上次点击不足间隔，本次点击忽略
     */
    public static boolean isMultiClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp, so refused clicks never extend the wait.
        lastClickTime = time;
        return false;
    }
}
