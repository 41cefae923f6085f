/*
 * Holds the values of a WeChat pay request as strings: app and partner ids, prepay id, nonce,
 * timestamp, package value, signature and extra data, plus the order code. Only getters are
 * declared, so the values are those the object was filled with. The timestamp stays as text and is
 * not parsed here.
 */
package com.selberix.xdel.pay.weixin.model;

import com.selberix.xdel.model.BaseModel;

/**
 * 微信支付参数，ordercode:订单号
 */
public class PayReqModel extends BaseModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packagevalue;
    private String sign;
    private String extdata;
    private String ordercode;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getSign() {
        return sign;
    }

    public String getExtdata() {
        return extdata;
    }

    public String getOrdercode() {
        return ordercode;
    }

}
