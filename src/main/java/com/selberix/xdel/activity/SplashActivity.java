/*
 * Launch screen. It records the screen size, device and app version in RequestHeaderModel, then
 * waits for consent to mobile data before moving on. If consent was saved earlier, a two-second
 * timer starts at once. Otherwise a dialog asks: allowing saves the flag, initializes VodManager
 * and starts the timer, and refusing finishes all activities. When the timer fires, the screen
 * opens GuidePageActivity and finishes itself.
 */
package com.selberix.xdel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.selberix.xdel.R;
import com.selberix.xdel.model.RequestHeaderModel;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.VersionUtils;
import com.selberix.xdel.util.VodManager;

/**
 * 功    能: App启动页，用于初始化App
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set when an existing task was brought forward rather than freshly started; finish() does
        // not return early, so onCreate returns right after it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        initFullScreen();
        setContentView(R.layout.activity_splash);
        initFullAndNoTitleBar();
        setRequestHeader();

        enableSwipe(false);

        boolean isMobileDataAllow = SharePreferencesUtils.getInstance().readBoolean("KEY_IS_MOBILE_DATA_ALLOW", false);
        if (isMobileDataAllow) {
            // isUmengEnable becomes true only here, when consent was already stored from an
            // earlier launch.
            isUmengEnable = true;
            startTiming();
        } else {
            // The first listener handles allow and the second handles not allow; no timer runs
            // until allow is chosen.
            DialogManager.getInstance().showChooseDialog(this,
                    getString(R.string.tips),
                    getString(R.string.allow),
                    getString(R.string.not_allow),
                    getString(R.string.mobile_data_alert), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharePreferencesUtils.getInstance().saveBoolean("KEY_IS_MOBILE_DATA_ALLOW", true);

                            VodManager.getInstance().init();

                            startTiming();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityUtils.getInstance().finishAllActivity();
                        }
                    }, false);

            // Set while the dialog is still showing, and the allow listener does not change it, so
            // it stays false for this launch even after consent.
            isUmengEnable = false;
        }
    }

    private void setRequestHeader() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel size of the default display. For example, 1080 by 1920 gives the screen size
        // "1080x1920", and the user agent is the manufacturer followed by the Android release in
        // parentheses.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String swidth = "" + screenWidth;
        String sheight = "" + screenHeight;
        String version = VersionUtils.getVersionName();

        RequestHeaderModel.setScreensize(swidth + "x" + sheight);
        RequestHeaderModel.setUseragent(Build.MANUFACTURER + "(" + Build.VERSION.RELEASE + ")");
        RequestHeaderModel.setVersion(version);
    }

    private void jumpToGuidePageActivity() {
        toActivity(this, GuidePageActivity.class);
        // Finishing after the start means Back from the guide page does not return to the splash.
        finish();
    }

    private void startTiming() {
        // The Handler is created on the main thread in onCreate, and its runnable keeps a
        // reference to the activity until it runs after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToGuidePageActivity();
            }
        }, 2000);
    }
}
