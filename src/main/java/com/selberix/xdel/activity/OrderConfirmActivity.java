/*
 * Shows an unpaid order, lets the user apply a coupon and choose WeChat Pay or Alipay, and carries
 * the payment through. getOrderInfo picks one of three server requests based on the launch extras,
 * and tagged event-bus subscriptions receive the answers and either fill the views or show the
 * error state. Paying first requests payment parameters from the server and hands them to the
 * matching payment SDK. The SDK's result comes back as another tagged event that ends in
 * paySuccess or a cancel call to the server. Order id, order number and chosen coupon are shared
 * fields read by these handlers, so the order must load before paying.
 */
package com.selberix.xdel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.model.OrderDetailModel;
import com.selberix.xdel.pay.alipay.model.AlipayModel;
import com.selberix.xdel.pay.alipay.utils.AlipayUtils;
import com.selberix.xdel.pay.weixin.model.PayReqModel;
import com.selberix.xdel.pay.weixin.utils.WeixinPayUtils;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ViewNameValue;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.simple.eventbus.Subscriber;

/**
 * desc: 订单确认页
 */
public class OrderConfirmActivity extends BaseLoadingActivity{


    /**
     * onRequestPermissionsResult matches CODE_PHONE_STATE, and onActivityResult matches
     * CODE_COUPON for the coupon picker.
     */
    public static  final int CODE_PHONE_STATE = 23;
    public static  final int CODE_COUPON = 24;
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static  final String TAG_WEIXIN_RESULT = "TAG_WEIXIN_RESULT";
    /**
     * The payment thread uses this tag to post the Alipay SDK result string, and onAlipayResult
     * subscribes to it.
     */
    public static  final String TAG_ALI_RESULT = "TAG_ALI_RESULT";

    @Bind(R.id.tv_order_confirm_name)TextView tvName;
    @Bind(R.id.tv_order_confirm_total)TextView tvTotal;
    @Bind(R.id.tv_order_confirm_id)TextView tvNumber;
    @Bind(R.id.tv_order_confirm_time)TextView tvTime;
    @Bind(R.id.tv_order_confirm_should_pay)TextView tvShouldPay;
    @Bind(R.id.cb_order_confirm_weixin)CheckBox cbWeixin;
    @Bind(R.id.rl_order_confirm_weixin)RelativeLayout rlWeixin;
    @Bind(R.id.cb_order_confirm_alipay)CheckBox cbAlipay;
    @Bind(R.id.rl_order_confirm_alipay)RelativeLayout rlAlipay;
    @Bind(R.id.btn_order_confirm_pay)Button btnPay;
    @Bind(R.id.vnv_coupon) ViewNameValue vnvCoupon;
    @Bind(R.id.tv_order_confirm_desc)RelativeLayout mTvOrderConfirmDesc;

    Dialog dialog;

    /**
     * model holds the loaded order and supplies the base prices for coupon recalculation.
     * modelCoupon is the chosen coupon, or null when there is none, and its relation id is sent
     * with each pay request.
     */
    OrderDetailModel model;
    CouponListModel modelCoupon;
    /**
     * orderId identifies the order in query, pay and Alipay-cancel calls. orderNumber is the order
     * code used by WeChat cancel calls, and a WeChat prepay response can replace it.
     */
    String orderId;
    private String orderNumber;
    /**
     * getOrderInfo stores the launch extras here. onOrderDetailSuccess reads them again to decide
     * whether the one-to-one description shows.
     */
    private Bundle mData;//传递
    private String courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        initCommonTitleBar(R.string.order_info);

        init();
    }

    private void init(){
        getOrderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled coupon picker leaves the current coupon and
        // price unchanged.
        if(-1 == resultCode){
            if(CODE_COUPON == requestCode) onCouponBack(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A result without a KEY_COUPON extra clears the coupon and restores the full price. An extra
     * of another type keeps the previous coupon, and resetRealPay redraws the price in every case.
     */
    private void onCouponBack(Intent data){
        if(data != null && data.getSerializableExtra("KEY_COUPON") != null) {
            if (data.getSerializableExtra("KEY_COUPON") instanceof CouponListModel)
                modelCoupon = (CouponListModel) data.getSerializableExtra("KEY_COUPON");
        }else{
            modelCoupon = null;
        }
        resetRealPay(modelCoupon);
    }

    /**
     * The two checkboxes act as a radio pair: each handler checks its own box and clears the
     * other.
     */
    @OnClick({R.id.cb_order_confirm_weixin, R.id.rl_order_confirm_weixin})
    public void clickWeixin() {
        cbWeixin.setChecked(true);
        cbAlipay.setChecked(false);
    }

    @OnClick({R.id.cb_order_confirm_alipay, R.id.rl_order_confirm_alipay})
    public void clickAlipay(){
        cbAlipay.setChecked(true);
        cbWeixin.setChecked(false);
    }

    @OnClick(R.id.btn_order_confirm_pay)
    public void clickBtnConfirm(){


        // Repeat taps caught by ClickFilterUtil are ignored. The checks run in order: with no
        // method selected a prompt is shown, WeChat needs the app installed and payment supported
        // before its request goes out, and Alipay sends its request directly. Both requests pass
        // the coupon's relation id, or null without a coupon. Both also show a lock dialog that
        // the HTTP success and fail handlers hide.
        if(!ClickFilterUtil.isMultiClick()){
            if(!cbAlipay.isChecked() && !cbWeixin.isChecked()){

                DialogManager.getInstance().showAutoDismiss(R.string.no_payment_select);

            }else if(cbWeixin.isChecked()){
                //微信支付
                if(!WeixinPayUtils.isWeiXinInstalled(BaseApplication.getGlobalContext())){
                    DialogManager.getInstance().showAutoDismiss(R.string.weixin_uninstalled);
                }else{
                    if(!WeixinPayUtils.isWeiXinPaySupport(BaseApplication.getGlobalContext())){
                        DialogManager.getInstance().showAutoDismiss(R.string.weixin_unsupported);
                    }else{
                        showLockDialog();
                        HttpManager.getInstance().payByWeixin(getUid(),orderId,modelCoupon == null ? null : modelCoupon.getRelationid());
                    }
                }

            }else if(cbAlipay.isChecked()){
                //阿里支付
                showLockDialog();
                HttpManager.getInstance().payByAlipay(getUid(),orderId,modelCoupon == null ? null : modelCoupon.getRelationid());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for CODE_PHONE_STATE sends the same Alipay request as the pay button. A denial
        // or an empty result array only shows a message.
        if(CODE_PHONE_STATE == requestCode){
            if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showLockDialog();
                HttpManager.getInstance().payByAlipay(getUid(),orderId,modelCoupon == null ? null : modelCoupon.getRelationid());
            }else{
                DialogManager.getInstance().showAutoDismiss(getString(R.string.phone_state_permission_fail));
            }
        }
    }

    /**
     * 选择优惠券
     */
    @OnClick(R.id.vnv_coupon)
    void clickCoupon(){
        if(!ClickFilterUtil.isMultiClick()){
            // Without a selected coupon id the picker opens with no data; otherwise the current id
            // is passed as KEY_SELECTED_COUPON_ID. Both paths use CODE_COUPON, so onActivityResult
            // routes the answer to onCouponBack.
            if(modelCoupon == null || modelCoupon.getCouponid() == null) toActivityForResult(this,OrderCouponListActivity.class,CODE_COUPON);
            else{
                Bundle data = new Bundle();
                data.putString("KEY_SELECTED_COUPON_ID",modelCoupon.getCouponid());
                toActivityWithDataForResult(this,OrderCouponListActivity.class,data,CODE_COUPON);
            }
        }
    }

    //////// ////////////////////////////////////////////////////////////////////////////////
    ///////////////// ////////支付宝支付////////// /////////////////////////////////////
    ///////////////// ////////////////////////////////////////////////////////////////////

    /**
     * 阿里支付返回后回调
     * @param par 返回参数
     */
    @Subscriber(tag = TAG_ALI_RESULT)
    void onAlipayResult(String par){
        // Handles the string posted by the payment thread. On success the screen finishes through
        // paySuccess, and on user cancellation the server is told to cancel by orderId. Any other
        // result that is not still paying shows the SDK's error message and cancels as well, while
        // a still-paying result does nothing.
        LogUtils.e("OrderConfirmActivity: AliPay result:" + par);

        if(AlipayUtils.isSuccess(par)){
            paySuccess();
        }else if(AlipayUtils.isCancelByUser(par)){

            HttpManager.getInstance().orderPayCancelAli(orderId);

        }else if(!AlipayUtils.isPaying(par)){

            DialogManager.getInstance().showAutoDismiss(AlipayUtils.getErrorMsg(par));
            HttpManager.getInstance().orderPayCancelAli(orderId);

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////支付宝支付成功回调////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Subscriber(tag = "HTTP_PAY_BY_ALI_SUCCESS")
    void onPayByAliSuccess(final AlipayModel model){
        hideDialog();
        if(model != null)
        {
            // The server's total fee decides the path. A fee of 0 or less goes straight to
            // paySuccess without the SDK, and any positive fee starts the Alipay flow.
            float realPay = Float.valueOf(model.getTotalFee());
            if(0 >= realPay){
                DialogManager.getInstance().showAutoDismiss(R.string.buy_success);
                paySuccess();
            }else{
                DialogManager.getInstance().showAutoDismiss(R.string.paying_by_ali_and_hold_on);
                // PayTask.pay runs on a new thread rather than in this handler. It returns the SDK
                // result string, which is posted as TAG_ALI_RESULT so that onAlipayResult receives
                // it through the event bus.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderConfirmActivity.this);
                        String par = AlipayUtils.getPayInfoString(model);
                        LogUtils.e(par);
                        String result = alipay.pay(par, true);

                        EventBusUtils.postEvent(result, TAG_ALI_RESULT);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////支付宝支付获取信息失败回调///////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Subscriber(tag = "HTTP_PAY_BY_ALI_FAIL")
    void onPayByAliFail(String msg){
        // Closes the lock dialog and shows the server's message. Unlike the WeChat failure path,
        // no order cancel is sent.
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    //////// ////////////////////////////////////////////////////////////////////////////////
    ///////////////// ////////微信支付////////// /////////////////////////////////////
    ///////////////// ////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////微信支付支付成功回调////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Subscriber(tag = "HTTP_PAY_BY_WEIXIN_SUCCESS")
    void onPayByWeixinSuccess(PayReqModel model){
        hideDialog();
        if(model != null){

            // A prepay id of "-1" is treated as a purchase that needs no payment, so the screen
            // finishes without contacting WeChat.
            if("-1".equals(model.getPrepayid())) {

                DialogManager.getInstance().showAutoDismiss(R.string.buy_success);
                paySuccess();

            }else{

                //不为-1
                //刷新订单号
                if(model.getOrdercode() != null){
                    // When the server returns an order code, the displayed number, orderNumber and
                    // the loaded model all take it. The pair {orderId, new code} is then posted as
                    // TAG_ORDER_NUMBER_CHANGE, and later WeChat cancel calls use the new code.
                    if(tvNumber != null)
                        tvNumber.setText(getString(R.string.order_number,model.getOrdercode()));
                    orderNumber = model.getOrdercode();
                    OrderConfirmActivity.this.model.setOrdercode(orderNumber);
                    //更新外部订单之前的信息
                    EventBusUtils.postEvent(new String[]{orderId,orderNumber},"TAG_ORDER_NUMBER_CHANGE");
                }
                //正常支付逻辑
                DialogManager.getInstance().showAutoDismiss(R.string.paying_by_weixin_and_hold_on);

                // The app is registered with the returned app id before the PayReq built from this
                // model is sent through an API created for that same id. The outcome arrives later
                // as a TAG_RESULT event.
                WeixinPayUtils.registerApp(BaseApplication.getGlobalContext(),model.getAppid());

                PayReq req = WeixinPayUtils.getPayReq(model);
                IWXAPI api = WXAPIFactory.createWXAPI(this,model.getAppid());
                api.sendReq(req);
            }

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////微信支付获取信息失败回调///////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Subscriber(tag = "HTTP_PAY_BY_WEIXIN_FAIL")
    void onPayByWeixinFail(String msg){
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
        // Unlike the Alipay failure path, this one also asks the server to cancel, using the
        // current orderNumber.
        HttpManager.getInstance().orderPayCancel(orderNumber);
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////微信返回结果回调函数////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Subscriber(tag = "TAG_RESULT")
    void onWeixinResult(String extra){
        // Only the three listed strings have an effect. Success finishes the screen, while cancel
        // and error both cancel by orderNumber, and error also shows a message; any other value is
        // ignored.
        if("RESULT_SUCCESS".equals(extra)){
            paySuccess();

        }else if("RESULT_CANCEL".equals(extra)){
            HttpManager.getInstance().orderPayCancel(orderNumber);

        }else if("RESULT_ERROR".equals(extra)){

            DialogManager.getInstance().showAutoDismiss(R.string.pay_interrupt_cause_error);
            HttpManager.getInstance().orderPayCancel(orderNumber);

        }
    }

    ///////////////////////////// ////////////////////////////////////////////////////////
    ///////////////////// 公用方法////////////////////////////////////////////////
    ///////////////////////////// ///////////////////////////////////////////////////////

    @OnClick(R.id.iv_include_net_error)
    void getOrderInfo(){
        // This method is also bound to the net-error image as a retry. The extras are checked in a
        // fixed order: a course id takes precedence over an order id, which takes precedence over
        // the one-to-one pair of subject id and class count. Each branch sends one request whose
        // success tag ends in onOrderDetailSuccess. With no extras, or none of these keys, the
        // screen stays in the loading state.
        setStateLoading();

        if (getIntent() != null && getIntent().getExtras() != null) {
            mData = getIntent().getExtras();
            if(mData.getString(KEY_COURSE_ID)!=null){
                 LogUtils.e("课程详情页跳转");
                 courseId = mData.getString(KEY_COURSE_ID);
                 HttpManager.getInstance().orderAdd(getUid(),courseId);
            }else if(mData.getString(KEY_ORDER_ID)!=null) {
                 LogUtils.e("未支付页跳转");
                 orderId = mData.getString(KEY_ORDER_ID);
                 HttpManager.getInstance().orderQuery(orderId);
            }else if(mData.getString("ORDER_CONFIM_CLASS_NUM")!=null&&mData.getString("ORDER_CONFIM_SUBJECT_ID")!=null){
                LogUtils.e("一对一下单页跳转");
                String subjectId = mData.getString("ORDER_CONFIM_SUBJECT_ID");
                String classNumber = mData.getString("ORDER_CONFIM_CLASS_NUM");
                HttpManager.getInstance().oToOrderAdd(subjectId,classNumber,getUid());
            }
        }
    }

    /**
     * 加载订单详情失败的回调
     * @param str 返回的信息
     */
    @Subscriber(tag = "HTTP_ORDER_ADD_FAIL")
    void onOrderAddFail(String str){
        // All three failure handlers switch to the net-error state, whose image reruns
        // getOrderInfo, and show the server's text.
        setStateNetError();
        DialogManager.getInstance().showAutoDismiss(str);
    }

    /**
     * 查询订单详情失败的回调
     * @param str 返回的信息
     */
    @Subscriber(tag = "HTTP_ORDER_QUERY_FAIL")
    void onOrderQueryFail(String str){
        setStateNetError();
        DialogManager.getInstance().showAutoDismiss(str);
    }

    /**
     * 一对一下单失败状态
     * @param str 返回的信息
     */
    @Subscriber(tag = "HTTP_OTO_ORDER_ADD_FAIL")
    void onOtoOrderAddFail(String str){
        setStateNetError();
        DialogManager.getInstance().showAutoDismiss(str);
    }



    /**
     * 订单添加成功
     */
    @Subscriber(tag = "HTTP_ORDER_ADD_SUCCESS")
    void onOrderAdd(OrderDetailModel model){
        onOrderDetailSuccess(model);
    }

    /**
     * Shared by the three success tags. It stores the order and takes orderId and orderNumber from
     * it, both of which the pay and cancel calls need. It reads mData, so getOrderInfo must have
     * run with extras first, and the description row shows only for the one-to-one launch. A null
     * model keeps the loading state.
     */
    void onOrderDetailSuccess(OrderDetailModel model){
        if(model != null){
            this.model = model;
            orderId = model.getOrderid();
            orderNumber = model.getOrdercode();

            if(mData.getString("ORDER_CONFIM_CLASS_NUM")!=null&&mData.getString("ORDER_CONFIM_SUBJECT_ID")!=null){
               mTvOrderConfirmDesc.setVisibility(View.VISIBLE);
            }else{
               mTvOrderConfirmDesc.setVisibility(View.GONE);
            }

            tvName.setText(getString(R.string.order_name,model.getOrdername()));
            tvTotal.setText(getString(R.string.order_total,StringUtils.formatPrice(model.getPrice())));
            tvNumber.setText(getString(R.string.order_number,(model.getOrdercode())));
            tvTime.setText(getString(R.string.order_time, model.getCreatetime()));
            tvShouldPay.setText(getString(R.string.order_should_pay,StringUtils.formatPrice(model.getActualprice())));
            setStateSuccess();


        }
    }

    /**
     * 查询订单详情成功
     */
    @Subscriber(tag = "HTTP_ORDER_QUERY_SUCCESS")
    void onOrderQuery(OrderDetailModel model){
        onOrderDetailSuccess(model);
    }

    /**
     * 一对一下单成功
     */
    @Subscriber(tag = "HTTP_OTO_ORDER_ADD_SUCCESS")
    void onOtoOrderAdd(OrderDetailModel model){
        onOrderDetailSuccess(model);
    }

    private void resetRealPay(CouponListModel model){
        if(model == null){
            // With no coupon, the server's actual price is shown unchanged and the coupon label is
            // cleared. Every branch here reads the loaded order, so an order must already be
            // loaded.
            tvShouldPay.setText(getString(R.string.order_should_pay,StringUtils.formatPrice(this.model.getActualprice())));
            vnvCoupon.setValueText("");
        }else{
            // Type "1001" subtracts deductcost from the actual price and clamps the result at 0;
            // for example, 50 - 60 = -10 is shown as 0. An empty deductcost changes nothing,
            // leaving the previous price and label in place.
            if("1001".equals(model.getType())){

                //代金券
                if(!TextUtils.isEmpty(model.getDeductcost())){
                    float realPay = this.model.getActualprice() - Float.valueOf(model.getDeductcost());
                    realPay = realPay < 0 ? 0 : realPay;
                    tvShouldPay.setText(getString(R.string.order_should_pay,StringUtils.formatPrice(realPay)));
                    vnvCoupon.setValueText(StringUtils.getSafetyText(model.getName()));
                }
            }else if("1002".equals(model.getType())){
                //折扣券
                float price = this.model.getActualprice();
                // Type "1002" treats discount as a percentage of the actual price; for example,
                // 200 * 80 / 100 = 160.
                float realPay = price * Float.valueOf(model.getDiscount()) / 100f;
                realPay = realPay < 0 ? 0 : realPay;
                tvShouldPay.setText(getString(R.string.order_should_pay,StringUtils.formatPrice(realPay)));
                vnvCoupon.setValueText(StringUtils.getSafetyText(model.getName()));

            }else if("1000".equals(model.getType())){

                //满减
                if(!TextUtils.isEmpty(model.getDeductlimit()) && !TextUtils.isEmpty(model.getDeductcost())){
                    // Type "1000" applies only when the order's list price is at least
                    // deductlimit, and then subtracts deductcost from the actual price. For
                    // example, price 100 with limit "100", actual 100 and cost "20" gives 80.
                    // Below the limit, and for unknown types, the price and label stay as they
                    // were.
                    if(!(this.model.getPrice() < Float.valueOf(model.getDeductlimit()))) {
                        float realPay = this.model.getActualprice() - Float.valueOf(model.getDeductcost());
                        realPay =  realPay < 0 ? 0 : realPay;
                        tvShouldPay.setText(getString(R.string.order_should_pay,StringUtils.formatPrice(realPay)));
                        vnvCoupon.setValueText(StringUtils.getSafetyText(model.getName()));
                    }
                }

            }
        }
    }

    /**
     * 各种回调后的成功方法合集
     */
    void paySuccess(){
        // Posts TAG_PAY_SUCCESS, with the same string as payload, shows the completion notice and
        // closes the screen. Every success path of both payment methods ends here.
        EventBusUtils.postEvent("TAG_PAY_SUCCESS","TAG_PAY_SUCCESS");
        DialogManager.getInstance().showAutoDismiss(R.string.pay_complete);
        finish();
    }






}
