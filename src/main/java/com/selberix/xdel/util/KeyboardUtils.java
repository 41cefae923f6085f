/*
 * Shows or hides the soft keyboard via the system InputMethodManager, fetched from the application
 * context on each call so no Activity is needed; null arguments are ignored.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selberix.xdel.BaseApplication;

/**
 * Name: com.selberix.xdel.util
 */
public class KeyboardUtils {
    public static void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) BaseApplication.getGlobalContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    public static void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager im = (InputMethodManager) BaseApplication.getGlobalContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getWindowToken is null until the EditText is attached to a window.
            im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * 唤起输入法编辑视图
     * @param editText
     */
    public static void showKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager im = (InputMethodManager) BaseApplication.getGlobalContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput expects the EditText to hold focus; nothing here requests it.
            im.showSoftInput(editText, 0);
        }
    }
}
