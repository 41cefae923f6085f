package com.selberix.xdel.weekclass;

import android.graphics.Color;

/**
 * Fill colours of the lesson blocks on the week grids; the index picks one: 1 a booked or coming
 * lesson, 3 an open or live one.
 */
public class ColorUtils {

    private static final int[] FILL_COLORS = {
            Color.parseColor("#5d5d5d"),
            Color.parseColor("#f5a623"),
            Color.parseColor("#4a90e2"),
            Color.parseColor("#3cb371"),
    };

    public static int getFillColor(int index) {
        return FILL_COLORS[Math.abs(index) % FILL_COLORS.length];
    }
}
