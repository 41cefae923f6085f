/*
 * Holds one order in a list, with the same fields as OrderDetailModel plus an ordertype. Here
 * paytype is a String rather than an int. All fields are plain, with getters and setters and no
 * checks, so any field never set stays null or 0.
 */
package com.selberix.xdel.model;

public class OrderListModel extends BaseModel {
    /**
     * Both prices are floats, so amounts such as 3.6 are not stored exactly; comparing prices
     * exactly can fail.
     */
    private float  actualprice;
    private String courseid;
    private String ordercode;
    private String orderid;
    private String ordername;
    private String createtime;
    /**
     * paytype is a String here and an int in OrderDetailModel, so code shared between the two
     * models has to convert it.
     */
    private String paytype;
    private float  price;
    private String status;
    /**
     * ordertype exists only in this model; OrderDetailModel has no matching field.
     */
    private String ordertype;

    public float getActualprice() {
        return actualprice;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdername() {
        return ordername;
    }

    /**
     * Returns null if the input had no ordertype, because there is no default value.
     */
    public String getOrdertype() {
        return ordertype;
    }

    public String getPaytype() {
        return paytype;
    }

    public float getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public void setActualprice(float actualprice) {
        this.actualprice = actualprice;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
