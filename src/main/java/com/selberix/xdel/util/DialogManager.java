/*
 * Builds the app's short auto-dismissing prompts and its confirm, choose and loading dialogs.
 * Prompts share one Toast held by the singleton, so each new prompt cancels the one still showing.
 * The confirm and choose overloads fill in default title, button texts, listener and cancelable
 * flag, and end in one builder call that returns null for a null or finishing Activity, so the
 * dialog is skipped instead of shown on a closed screen. The loading dialog is only built; the
 * caller shows and dismisses it.
 */
package com.selberix.xdel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;

/**
 * 对话框管理：自动消失的提示、确认框、选择框、加载框
 */
public class DialogManager {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static DialogManager instance;

    /**
     * The last Toast shown by showAutoDismiss, kept so the next call can cancel it before showing
     * its own.
     */
    private Toast toast;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /** 自动消失的提示，新的提示替换正在显示的提示 */
    public void showAutoDismiss(String text) {
        // Null or empty text shows nothing and leaves a prompt already on screen in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so a prompt can be shown without an Activity; LENGTH_SHORT
        // makes it vanish by itself.
        toast = Toast.makeText(BaseApplication.getGlobalContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showAutoDismiss(int resId) {
        // Resolves the resource through the application context and follows the same path, so an
        // empty resource string also shows nothing.
        showAutoDismiss(BaseApplication.getGlobalContext().getString(resId));
    }

    /** 对话框构造器，界面已关闭时返回null */
    public AlertDialog.Builder buildDialog(Context context) {
        // A finishing Activity can no longer show a window, so null is returned and both
        // dialog-building show methods below skip the dialog; non-Activity contexts pass this
        // check.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        return new AlertDialog.Builder(context);
    }

    public void showConfirmDialog(Context context, String message) {
        // Title defaults to the tips string; the context is read here before any null check, so
        // this overload needs a non-null context.
        showConfirmDialog(context, context.getString(R.string.tips), message);
    }

    public void showConfirmDialog(Context context, String title, String message) {
        // A null listener still gives an OK button, which then only closes the dialog.
        showConfirmDialog(context, title, message, null);
    }

    public void showConfirmDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener listener) {
        // Cancelable by default, so back dismisses the dialog without calling the listener.
        showConfirmDialog(context, title, message, listener, true);
    }

    /** 只有确定按钮的提示框 */
    public void showConfirmDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = buildDialog(context);
        if (builder != null) {
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, listener)
                    .setCancelable(cancelable)
                    .show();
        }
    }

    /** 确定、取消两个按钮的选择框，取消只关闭 */
    public void showChooseDialog(Context context, String title, String message,
                                 DialogInterface.OnClickListener okListener) {
        showChooseDialog(context, title, message, okListener, null, true);
    }

    /** 确定、取消两个按钮的选择框 */
    public void showChooseDialog(Context context, String title, String message,
                                 DialogInterface.OnClickListener okListener,
                                 DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        // Button texts come from the ok and cancel strings; like the title overload, this needs a
        // non-null context.
        showChooseDialog(context, title, context.getString(R.string.ok), context.getString(R.string.cancel),
                message, okListener, cancelListener, cancelable);
    }

    /** 按钮文字自定的选择框 */
    public void showChooseDialog(Context context, String title, String okText, String cancelText, String message,
                                 DialogInterface.OnClickListener okListener,
                                 DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        // A null cancelListener still shows the cancel button, which then only closes the dialog.
        AlertDialog.Builder builder = buildDialog(context);
        if (builder != null) {
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(okText, okListener)
                    .setNegativeButton(cancelText, cancelListener)
                    .setCancelable(cancelable)
                    .show();
        }
    }

    public Dialog getDialogLoading(Context context) {
        // Shows the loading string and lets back cancel the dialog.
        return getDialogLoading(context, context.getString(R.string.loading), true);
    }

    /** 加载框(未显示)，界面已关闭时返回null */
    public Dialog getDialogLoading(Context context, String message, boolean cancelable) {
        // Same closed-screen check as buildDialog; callers must handle null before calling show.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        // The window look comes from R.style.Dialog, while the content is built in code: a spinner
        // above the message, centred in a vertical layout.
        Dialog dialog = new Dialog(context, R.style.Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp in pixels for the current density, e.g. 32px at density 2.0.
        int padding = ScreenUtils.getInstance().dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(message);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Touching outside never closes it, even when cancelable lets back do so.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
