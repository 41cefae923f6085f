package com.selberix.xdel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.selberix.xdel.util.ActivityUtils;

/**
 * 应用入口：保存全局Context，初始化各单例，读取服务地址设置。
 */
public class BaseApplication extends Application {

    /** 系统属性：后台服务地址，未设置时使用Constant中的地址 */
    public static final String KEY_API_BASE_URL = "xdel.api.base.url";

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
        if (!TextUtils.isEmpty(apiBaseUrl)) {
            Constant.API_BASE_URL = apiBaseUrl;
        }
    }
}
