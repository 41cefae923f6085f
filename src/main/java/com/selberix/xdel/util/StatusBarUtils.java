/*
 * Singleton that switches the status bar icons and text between dark and light by setting or
 * clearing the light status bar flag on a window's decor view, keeping every other system UI flag
 * as it was; below Android M or with a null window it does nothing.
 */
package com.selberix.xdel.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏字体颜色
 */
public class StatusBarUtils {

    private static StatusBarUtils instance;

    public static StatusBarUtils getInstance() {
        if (instance == null) {
            instance = new StatusBarUtils();
        }
        return instance;
    }

    /**
     * @param darkMode true:状态栏深色字体图标(浅色背景)，false:浅色字体图标
     */
    public void setStatusBarDarkMode(boolean darkMode, Window window) {
        if (window == null || !VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.M)) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
