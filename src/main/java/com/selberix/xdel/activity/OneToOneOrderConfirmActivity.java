package com.selberix.xdel.activity;

import android.os.Bundle;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.pay.alipay.model.AlipayModel;
import com.selberix.xdel.pay.weixin.model.PayReqModel;
import com.selberix.xdel.pay.weixin.utils.WeixinPayUtils;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;

import org.simple.eventbus.Subscriber;

/**
 * 一对一订单确认页: a one-to-one package's order, opened with the package chosen on a teacher's page
 * (ORDER_CONFIM_CLASS_NUM and ORDER_CONFIM_SUBJECT_ID) or with an unpaid order (KEY_ORDER_ID) as
 * OrderConfirmActivity is. Its coupons are those that fit the package's course, and it pays
 * through the one-to-one payment paths; the payment results are handled as for other orders.
 */
public class OneToOneOrderConfirmActivity extends OrderConfirmActivity {

    @Override
    public void clickBtnConfirm() {
        if (!ClickFilterUtil.isMultiClick()) {
            String relationId = modelCoupon == null ? null : modelCoupon.getRelationid();
            if (!cbAlipay.isChecked() && !cbWeixin.isChecked()) {
                DialogManager.getInstance().showAutoDismiss(R.string.no_payment_select);
            } else if (cbWeixin.isChecked()) {
                if (!WeixinPayUtils.isWeiXinInstalled(BaseApplication.getGlobalContext())) {
                    DialogManager.getInstance().showAutoDismiss(R.string.weixin_uninstalled);
                } else if (!WeixinPayUtils.isWeiXinPaySupport(BaseApplication.getGlobalContext())) {
                    DialogManager.getInstance().showAutoDismiss(R.string.weixin_unsupported);
                } else {
                    showLockDialog();
                    HttpManager.getInstance().payByWeixinOneToOne(getUid(), orderId, relationId);
                }
            } else {
                showLockDialog();
                HttpManager.getInstance().payByAlipayOneToOne(getUid(), orderId, relationId);
            }
        }
    }

    /**
     * 选择优惠券: the coupons for this order's course, the chosen one marked.
     */
    @Override
    void clickCoupon() {
        if (!ClickFilterUtil.isMultiClick() && model != null) {
            Bundle data = new Bundle();
            data.putString(OneToOneOrderCouponListActivity.KEY_ONE_TO_ONE_CONFIRM, model.getCourseid());
            if (modelCoupon != null && modelCoupon.getCouponid() != null) {
                data.putString(OneToOneOrderCouponListActivity.KEY_SELECTED_COUPON_ID, modelCoupon.getCouponid());
            }
            toActivityWithDataForResult(this, OneToOneOrderCouponListActivity.class, data, CODE_COUPON);
        }
    }

    @Subscriber(tag = "HTTP_PAY_BY_ALI_OTO_SUCCESS")
    void onPayByAliOtoSuccess(AlipayModel payModel) {
        onPayByAliSuccess(payModel);
    }

    @Subscriber(tag = "HTTP_PAY_BY_ALI_OTO_FAIL")
    void onPayByAliOtoFail(String msg) {
        onPayByAliFail(msg);
    }

    @Subscriber(tag = "HTTP_PAY_BY_WEIXIN_OTO_SUCCESS")
    void onPayByWeixinOtoSuccess(PayReqModel payModel) {
        onPayByWeixinSuccess(payModel);
    }

    @Subscriber(tag = "HTTP_PAY_BY_WEIXIN_OTO_FAIL")
    void onPayByWeixinOtoFail(String msg) {
        onPayByWeixinFail(msg);
    }
}
