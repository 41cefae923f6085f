/*
 * Shows a Toast through the caller's context for the given duration and does nothing when the
 * context is null; the constants repeat Toast's two lengths for callers.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static void showToast(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
