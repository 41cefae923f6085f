/*
 * Sets up process-wide state at startup, in this order: it stores the application context for
 * static access, initializes the activity helper singleton, lets a system property replace the API
 * and debug image base URLs, then registers Tinker with server reporters. Setting the global
 * context first makes it available to everything created after it.
 */
package com.selberix.xdel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selberix.xdel.util.ActivityUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.tordavex.sdk.tinker.report.ServerLoadReporter;
import com.tordavex.sdk.tinker.report.ServerPatchReporter;

/**
 * 应用入口：保存全局Context，初始化各单例，读取服务地址设置。
 */
public class BaseApplication extends Application {

    /** 系统属性：后台服务地址(也是图片地址)，未设置时使用Constant中的地址 */
    public static final String KEY_API_BASE_URL = "xdel.api.base.url";

    /**
     * Assigned in onCreate, so getGlobalContext returns null before the application has been
     * created.
     */
    private static Context globalContext;

    public static Context getGlobalContext() {
        return globalContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = getApplicationContext();
        ActivityUtils.initInstance(this);
        String apiBaseUrl = System.getProperty(KEY_API_BASE_URL);
        // TextUtils.isEmpty treats null and "" alike, so an unset or empty property leaves
        // Constant's defaults untouched.
        if (!TextUtils.isEmpty(apiBaseUrl)) {
            Constant.API_BASE_URL = apiBaseUrl;
            Constant.IMAGE_BASE_URL_DEBUG = apiBaseUrl;
        }
        installTinker();
    }

    /**
     * 热修复：把补丁加载和合成的上报交给Tinker（每个进程只创建一次）。本应用不是TinkerApplication，
     * 启动时不加载补丁，交给Tinker的加载结果即为未启用。
     */
    private void installTinker() {
        // Returns early if an instance already exists, so the build, create and install below run
        // only for the first caller in the process.
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        Tinker tinker = new Tinker.Builder(this)
                .loadReport(new ServerLoadReporter(this))
                .patchReporter(new ServerPatchReporter(this))
                .build();
        Tinker.create(tinker);
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_DISABLE);
        // install reads its return code from the intent, so the code must be set before this call.
        tinker.install(loadResult);
    }
}
