/*
 * Holds the Alipay order parameters as strings: partner and seller ids, order number, subject,
 * body, total fee, notify URL and signature. Every field except sign has a setter, so the others
 * can be changed after loading. sign can only hold the value the object was filled with.
 */
package com.selberix.xdel.pay.alipay.model;

import com.selberix.xdel.model.BaseModel;

/**
 * 支付宝支付参数
 */
public class AlipayModel extends BaseModel {

    private String partner;
    private String sellerId;
    private String outTradeNo;
    private String subject;
    private String body;
    /**
     * The total is a string, so the amount is passed on exactly as written, with no rounding or
     * number check here.
     */
    private String totalFee;
    private String notifyUrl;
    private String sign;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSign() {
        return sign;
    }

}
