/*
 * One coupon entry. Its id, type code, status code, deduction amounts, validity data, creation
 * time and relation id are all kept as strings. isSelect is the only field that is not a string.
 * Type codes run from "1000" to "1004" and status codes from "1" to "3", both as text, so
 * comparisons use equals.
 */
package com.selberix.xdel.model;

public class CouponListModel extends BaseModel {

    /**
     * Five consecutive type codes, "1000" to "1004", stored as strings rather than ints; "1000" is
     * not equal to the int 1000.
     */
    public static final String TYPE_FULL_DISCOUNT = "1000";
    public static final String TYPE_CASH = "1001";
    public static final String TYPE_DISCOUNT = "1002";
    public static final String TYPE_EXCHANGE = "1003";
    public static final String TYPE_EXPERIENCE = "1004";

    /**
     * Status codes "1" to "3" are stored as text. A status field that is still null matches none
     * of them.
     */
    public static final String STATUS_AVAILABLE = "1";  //可用
    public static final String STATUS_RECEIVE = "2";    //未使用
    public static final String STATUS_USED = "3";       //使用

    private String couponid;
    private String createtime;
    /**
     * deductcost, deductlimit and discount are text, so arithmetic needs parsing first.
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null.
     */
    private String deductcost;
    private String deductlimit;
    private String discount;
    /**
     * isnearvild keeps its spelling as written; the same name appears as a parameter of
     * getMyCouponList.
     */
    private String isnearvild;
    private String name;
    private String relationid;
    private String status;
    private String type;
    /**
     * validdate and validday are independent strings; nothing keeps them consistent with each
     * other.
     */
    private String validdate;
    private String validday;
    /**
     * isSelect is neither transient nor static, so Gson output and Java serialization both include
     * it along with the coupon data.
     */
    private boolean isSelect;

    public String getCouponid() {
        return couponid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDeductcost() {
        return deductcost;
    }

    public String getDeductlimit() {
        return deductlimit;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIsnearvild() {
        return isnearvild;
    }

    public String getName() {
        return name;
    }

    public String getRelationid() {
        return relationid;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getValiddate() {
        return validdate;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * The accessors drop the field's is-prefix, giving isSelect() and setSelect(). Bean tools that
     * look for isIsSelect will not find them.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDeductcost(String deductcost) {
        this.deductcost = deductcost;
    }

    public void setDeductlimit(String deductlimit) {
        this.deductlimit = deductlimit;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsnearvild(String isnearvild) {
        this.isnearvild = isnearvild;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }
}
