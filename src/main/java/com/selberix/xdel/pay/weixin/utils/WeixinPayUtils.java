/*
 * Converts a server-issued payment model into a WeChat SDK PayReq and wraps several SDK queries:
 * app registration, whether WeChat is installed, whether it supports payment, and launching it.
 * Every method is static and builds its own IWXAPI through WXAPIFactory, so no SDK state is shared
 * between calls.
 */
package com.selberix.xdel.pay.weixin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selberix.xdel.pay.weixin.model.PayReqModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付相关辅助类
 */

public class WeixinPayUtils {


    /**
     * 获取微信支付参数
     * @param payInfo
     * @return
     */
    public static PayReq getPayReq(PayReqModel payInfo){
        // The request is created before the null check, so a null payInfo still yields a PayReq,
        // with every field left at its default.
        PayReq request = new PayReq();
        if (null != payInfo) {
            request.appId = payInfo.getAppid();
            request.partnerId = payInfo.getPartnerid();
            request.prepayId = payInfo.getPrepayid();
            request.nonceStr = payInfo.getNoncestr();
            request.timeStamp = payInfo.getTimestamp();
            request.packageValue = payInfo.getPackagevalue();
            request.sign = payInfo.getSign();
            // extData is copied only when non-empty, so an empty string from the model leaves the
            // request's extData at its default.
            if(!TextUtils.isEmpty(payInfo.getExtdata())) {
                request.extData = payInfo.getExtdata();
            }
        }
        return request;
    }

    /**
     * 注册应用
     * @param context
     * @param appId
     * @return
     */
    public static boolean registerApp(Context context, String appId) {
        // A null context or empty appId returns false without touching the SDK; otherwise the
        // result is whatever the SDK registration reports.
        if (null != context && !TextUtils.isEmpty(appId)) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
            return msgApi.registerApp(appId);
        }
        return false;
    }

    /**
     * 是否已安装微信
     * @param context
     * @return
     */
    public static boolean isWeiXinInstalled(Context context) {
        // Unlike registerApp, a null context throws here instead of returning false.
        if (null == context) {
            throw new NullPointerException("really? null context is not accepted.please check your code");
        }
        // A null appId is passed because this API object is used only to query the installed
        // client.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        return wxApi.isWXAppInstalled();
    }

    /**
     * 微信支付是否支持
     * @param context
     * @return
     */
    public static boolean isWeiXinPaySupport(Context context) {
        if (null == context) {
            throw new NullPointerException("really? null context is not accepted.please check your code");
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        // Payment counts as supported only when the API level reported by the installed WeChat
        // client is at least this fixed threshold.
        return wxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 打开微信APP
     * @param context
     * @return
     */
    public static boolean openWeixinApp(Context context) {
        // A null context throws here, as in the other query methods.
        if (null == context) {
            throw new NullPointerException("really? null context is not accepted.please check your code");
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        return wxApi.openWXApp();
    }

}
