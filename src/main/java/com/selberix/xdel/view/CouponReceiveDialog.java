/*
 * Builds and shows a coupon-receiving dialog. The Builder collects an amount text, a usage
 * description, a receive click listener and a cancel setting. create inflates the coupon layout,
 * fills in whichever of these were set, and shows the dialog at 80% of the screen width. Only the
 * close view dismisses the dialog unless outside-touch dismissal is enabled.
 */
package com.selberix.xdel.view;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ScreenUtils;

/**
 * 优惠卷领取弹窗
 */

public class CouponReceiveDialog extends AlertDialog {

    private CouponReceiveDialog(Activity context) {
        this(context, 0);
    }

    public CouponReceiveDialog(Activity context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Activity activity;
        /**
         * Off by default, which makes the dialog cancelable neither by back nor by touching
         * outside, leaving the close view as the way out.
         */
        private boolean isTouchOutsideDismiss = false;

        private View.OnClickListener onReceiveClickListener;

        private String money;
        private String useDesc;


        public Builder(Activity activity) {
            this.activity = activity;
        }

        public CouponReceiveDialog create() {
            if (activity == null) {
                // With no activity there is nothing to inflate or show, so null is returned and
                // callers must check for it.
                return null;
            }
            final CouponReceiveDialog dialog = new CouponReceiveDialog(activity);

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon, null);
            ImageView iv_receive = (ImageView) contentView.findViewById(R.id.iv_receive);
            TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
            TextView tv_use_desc = (TextView) contentView.findViewById(R.id.tv_use_desc);
            View iv_close = contentView.findViewById(R.id.iv_close);

            // Each view or value may be absent; a missing one is skipped and the layout's own
            // content stays.
            if (iv_receive != null && onReceiveClickListener != null) {
                iv_receive.setOnClickListener(onReceiveClickListener);
            }
            if (tv_money != null && money != null) {
                tv_money.setText(money);
            }
            if (tv_use_desc != null && useDesc != null) {
                tv_use_desc.setText(useDesc);
            }
            if (iv_close != null) {
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            View view_parent = contentView.findViewById(R.id.view_parent);
            ViewGroup.LayoutParams layoutParams = view_parent.getLayoutParams();
            // E.g. a 1080-pixel-wide screen gives 864 pixels.
            layoutParams.width = (int) (ScreenUtils.getInstance().getScreenWidth() * 0.8);
            view_parent.setLayoutParams(layoutParams);

            dialog.setCancelable(isTouchOutsideDismiss);
            dialog.setCanceledOnTouchOutside(isTouchOutsideDismiss);
            // show() comes before setting the window content, since the AlertDialog installs its
            // own layout when first shown and would replace a view set earlier.
            dialog.show();

            Window dialogWindow = dialog.getWindow();
            // The transparent window background leaves only the inflated layout visible.
            dialogWindow.setBackgroundDrawableResource(R.color.color_transparent);
            dialogWindow.setContentView(contentView);

            return dialog;
        }

        public CouponReceiveDialog.Builder setIsTouchOutsideDismiss(boolean isTouchOutsideDismiss) {
            this.isTouchOutsideDismiss = isTouchOutsideDismiss;
            return this;
        }

        public CouponReceiveDialog.Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public CouponReceiveDialog.Builder setOnReceiveListener(View.OnClickListener onReceiveClickListener) {
            this.onReceiveClickListener = onReceiveClickListener;
            return this;
        }

        public CouponReceiveDialog.Builder setUseDesc(String useDesc) {
            this.useDesc = useDesc;
            return this;
        }

    }

}
