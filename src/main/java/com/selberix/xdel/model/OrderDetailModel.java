/*
 * Holds the details of one order: its ids and code, its name, a creation time, a pay type, a
 * status and two prices. The fields are plain and have no checks. The fields match OrderListModel
 * except for paytype, which is an int here and a String there.
 */
package com.selberix.xdel.model;

public class OrderDetailModel extends BaseModel {
    /**
     * actualprice and price are floats, which cannot hold most decimal amounts exactly; 17.5 is
     * exact, but 3.6 is not, so money values should be formatted before display.
     */
    private float  actualprice;
    private String courseid;
    private String ordercode;
    private String orderid;
    private String ordername;
    /**
     * createtime is text, so ordering orders by time needs parsing first.
     */
    private String createtime;
    /**
     * paytype is an int here but a String in OrderListModel, so copying values between the two
     * needs a conversion.
     */
    private int    paytype;
    private float  price;
    /**
     * status is a String; the values it can take are not defined in this class.
     */
    private String status;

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

    public int getPaytype() {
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

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
