/*
 * Singleton of screen helpers. Screen size and unit conversion read the application's
 * DisplayMetrics, while the status bar, title bar, system UI, keep-on and brightness helpers act
 * on a given Activity's window. The view size setters write LayoutParams, creating plain ones when
 * a view has none. Brightness reads prefer the window's own override and fall back to the system
 * setting.
 */
package com.selberix.xdel.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selberix.xdel.BaseApplication;

/**
 * 屏幕尺寸、单位换算、状态栏、导航栏与亮度
 */
public class ScreenUtils {

    private static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    /**
     * Application resources, so values follow the app's current configuration; getRawWidth reads
     * the full display instead.
     */
    private DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getGlobalContext().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** 屏幕的实际宽度(含导航栏) */
    public int getRawWidth(Activity activity) {
        Point point = new Point();
        // getRealSize needs API level 17 or higher.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10dp at density 1.75 ->
        // 17.5 + 0.5 -> 18px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public int dp2px(float dp) {
        return dip2px(dp);
    }

    public int sp2px(float sp) {
        // scaledDensity also includes the user's font size setting, so text sizes follow it.
        return (int) (sp * getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** 系统资源中的状态栏高度 */
    public int getTitlebarHeight() {
        Resources resources = BaseApplication.getGlobalContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the framework has no such dimen.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /** 界面窗口中状态栏的高度，界面未显示时为0 */
    public int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is where the visible area starts below the status bar.
        return frame.top;
    }

    /** 界面窗口中标题栏的高度(内容区顶部减状态栏)，界面未显示时为0 */
    public int getTitleBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // e.g. content top 210px with status bar 75px gives 135px; with a translucent status bar
        // the content top can be 0, and max turns the negative result into 0.
        int height = content == null ? 0 : content.getTop() - getStatusBarHeight(activity);
        return Math.max(height, 0);
    }

    /** 状态栏透明，内容延伸到状态栏下 */
    public void setStatusBarFlow(Activity activity) {
        // The translucent status flag is used only from KitKat on; older versions and a null
        // activity are left unchanged.
        if (activity != null && VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.KITKAT)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setViewWidthHeight(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet attached has no LayoutParams, so plain ones are created.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Needed even after editing the existing object, because setLayoutParams requests a new
        // layout.
        view.setLayoutParams(params);
    }

    public void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps the current width, or MATCH_PARENT when there are no params yet.
        setViewWidthHeight(view, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, height);
    }

    /** 宽高都按屏幕宽度的比例设置 */
    public void setViewWidthHeightRadio(View view, float widthRadio, float heightRadio) {
        int screenWidth = getScreenWidth();
        // Both sizes are fractions of the width, e.g. width 1080 with 1.0 and 0.5 gives 1080 by
        // 540, so the aspect ratio stays fixed across screens.
        setViewWidthHeight(view, (int) (screenWidth * widthRadio), (int) (screenWidth * heightRadio));
    }

    public void keepScreenAlwaysOn(Activity activity) {
        // Holds only while this window is visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void hideNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORs into the current flags so other flags survive; immersive sticky lets a swipe show
        // the bars for a moment before they hide again.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Clears just the three flags hideNavigationBar sets and keeps the rest.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    /** 亮度(0-255)：窗口设置过亮度时取窗口的，否则取系统的；读取失败为-1 */
    public float getScreenBrightness(Activity activity) {
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window has no override; a window value is 0 to 1, so 0.5
        // becomes 127.5.
        if (windowBrightness >= 0) {
            return windowBrightness * 255f;
        }
        try {
            // The system setting is already an integer 0 to 255.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    public boolean isAutoBrightness(ContentResolver resolver) {
        try {
            return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting counts as manual.
            return false;
        }
    }

    /** 关闭自动亮度(需要修改系统设置的权限，没有时不变) */
    public void stopAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
