/*
 * Both sizes are read afresh on every call from the display metrics of the context's resources, in
 * pixels, with nothing cached.
 */
package com.selberix.xdel.weekclass;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 课程表使用的屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
