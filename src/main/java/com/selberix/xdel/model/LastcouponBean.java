/*
 * Exposes three string values through getters only, and nothing in the class ever sets them.
 */
package com.selberix.xdel.model;

/**
 * 首页可领取的优惠券，HomeIndexModel的lastcoupon。profit:金额，relId:领取时的relationid，status:领取时的status
 */
public class LastcouponBean extends BaseModel {

    private String profit;
    private String relId;
    private String status;

    public String getProfit() {
        return profit;
    }

    public String getRelId() {
        return relId;
    }

    public String getStatus() {
        return status;
    }

}
