/*
 * Builds and shows a modal dialog that asks for one line of text, using a hinted input field and a
 * confirm and a cancel button from a single inflated layout. Builder collects optional texts,
 * colors, a cancel flag and a callback. create() applies them to the layout's views, wires both
 * buttons, shows the dialog and sizes its window to 80% of the screen width. Confirm passes
 * non-empty input to the callback and closes the dialog; empty input shows an error and leaves it
 * open. Every dismissal hides the soft keyboard first.
 */
package com.selberix.xdel.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.ScreenUtils;

public class EditTextDialog extends AlertDialog {


    protected EditTextDialog(Context context) {
        super(context);
    }

    protected EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the decor view's window token before super.dismiss()
        // removes the window; the check skips this when there is no window or decor view.
        if (getWindow() != null && getWindow().getDecorView() != null){
            KeyboardUtils.hideKeyboard(getWindow().getDecorView().getWindowToken());
        }
        super.dismiss();
    }

    /**
     * Setters return the builder for chaining; no view is touched until create(), which reads
     * every field once.
     */
    public static class Builder {

        /**
         * Host for the dialog and its inflater; when it is null, create() builds nothing and
         * returns null.
         */
        Activity activity;

        // -1 (Color.WHITE) means the layout's own text color is kept
        int positiveButtonTextColor = Color.WHITE;
        int negativeButtonTextColor = Color.WHITE;

        boolean isCancelable = true;

        /**
         * Null button and hint texts leave the layout's own texts in place.
         */
        String positiveButtonText;
        String negativeButtonText;

        String hintText;
        String title;

        OnEditTextBack onEditTextBackListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * The resource id is resolved at once through the application context, not the activity;
         * the other int-id setters work the same way.
         */
        public Builder setHintText(int stringId){
            return setHintText(BaseApplication.getGlobalContext().getString(stringId));
        }
        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setNegativeButtonText(int stringId) {
            return setNegativeButtonText(BaseApplication.getGlobalContext().getString(stringId));
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setNegativeButtonTextColor(int color) {
            this.negativeButtonTextColor = color;
            return this;
        }

        public Builder setOnEditTextBackListener(OnEditTextBack onEditTextBackListener) {
            this.onEditTextBackListener = onEditTextBackListener;
            return this;
        }

        public Builder setPositiveButtonText(int stringId) {
            return setPositiveButtonText(BaseApplication.getGlobalContext().getString(stringId));
        }
        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setPositiveButtonTextColor(int color) {
            this.positiveButtonTextColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The dialog is shown before it is returned, so callers get a visible dialog and need not
         * call show(); without an activity the result is null.
         */
        public EditTextDialog create() {
            if (activity != null) {
                final EditTextDialog dialog = new EditTextDialog(activity, 0);
                LayoutInflater inflater = LayoutInflater.from(activity);

                View view = inflater.inflate(R.layout.layout_receive_coupon_code, null);

                dialog.setView(view);

                // This block only runs if the inflated view carries layout params; the window
                // width set after show() applies either way. On a 1080-pixel-wide screen, 0.8 ×
                // 1080 gives 864 pixels.
                if (view.getLayoutParams() != null){
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (int) (0.8 * ScreenUtils.getInstance().getScreenWidth());

                    view.setLayoutParams(layoutParams);
                }

                // The layout must contain views with ids et, til, btn_ok and btn_cancel of these
                // types, or the casts and setter calls below fail.
                final EditText editText = (EditText) view.findViewById(R.id.et);

                final TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.til);

                if (hintText != null){
                    textInputLayout.setHint(hintText);
                }

                Button positiveButton = (Button) view.findViewById(R.id.btn_ok);

                if (positiveButtonText != null) positiveButton.setText(positiveButtonText);

                if (-1 != positiveButtonTextColor)
                    positiveButton.setTextColor(positiveButtonTextColor);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without a listener the confirm button does nothing and the dialog stays
                        // open.
                        if (onEditTextBackListener != null && editText != null){
                            // Only zero-length input counts as empty, so a string of spaces is
                            // passed to the callback.
                            if (TextUtils.isEmpty(editText.getText().toString())){
                                textInputLayout.setError(BaseApplication.getGlobalContext().getString(R.string.please_input_content_first));
                            } else {
                                onEditTextBackListener.onEditTextBack(editText.getText().toString());
                                // This goes through the overridden dismiss(), so the keyboard
                                // closes as well.
                                dialog.dismiss();
                            }
                        }

                    }
                });

                Button negativeButton = (Button) view.findViewById(R.id.btn_cancel);

                if (negativeButtonText != null) negativeButton.setText(negativeButtonText);

                if (-1 != negativeButtonTextColor)
                    negativeButton.setTextColor(negativeButtonTextColor);

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                });

                // One flag governs both cancelling with the back key and cancelling by a tap
                // outside the dialog.
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);

                dialog.show();

                // The view is inflated without a parent and has no params, so the width is set on
                // the window.
                dialog.getWindow().setLayout((int) (0.8 * ScreenUtils.getInstance().getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);

                return dialog;
            }
            return null;
        }

        /**
         * Called with the input as typed, and only when it is non-empty.
         */
        public interface OnEditTextBack{
            void onEditTextBack(String text);
        }

    }


}
