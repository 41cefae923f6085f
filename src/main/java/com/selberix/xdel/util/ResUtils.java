/*
 * Singleton that reads colors and bitmaps from app resources through the application context, so
 * callers need no Context of their own.
 */
package com.selberix.xdel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.selberix.xdel.BaseApplication;

/**
 * 读取资源
 */
public class ResUtils {

    private static ResUtils instance;

    public static ResUtils getInstance() {
        if (instance == null) {
            instance = new ResUtils();
        }
        return instance;
    }

    public int getColor(int colorResId) {
        // ContextCompat resolves the color the same way on old and new API levels.
        return ContextCompat.getColor(BaseApplication.getGlobalContext(), colorResId);
    }

    public Bitmap getBitmap(int drawableResId) {
        // Decodes a new Bitmap on every call; nothing is cached.
        return BitmapFactory.decodeResource(BaseApplication.getGlobalContext().getResources(), drawableResId);
    }
}
