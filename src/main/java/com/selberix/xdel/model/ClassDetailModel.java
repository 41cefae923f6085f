/*
 * Holds a class's detail: id and name, grade, subject and teacher names, price, buy count, time
 * range, a URL, a status string, charge and collect flags kept as strings, and its chapters. The
 * constants tie string codes to meanings by name only. Several reuse the same text: "1" is
 * TYPE_BUY, TYPE_CHARGE_CHARGE and TYPE_IS_COLLECT at once, so a code means something only
 * together with the field it is compared to.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class ClassDetailModel extends BaseModel {
    /**
     * TYPE_ORDER, TYPE_BUY, TYPE_KEEP_LEARNING and TYPE_ORDERED hold "0" to "3"; TYPE_ORDERED is
     * declared apart but takes the next value, "3".
     */
    public static final String TYPE_ORDER = "0";
    public static final String TYPE_BUY = "1";
    public static final String TYPE_KEEP_LEARNING = "2";
    /**
     * The charge pair uses "1" for charged and "0" for free. Compare it against charge with
     * equals.
     */
    public static final String TYPE_CHARGE_CHARGE = "1";
    public static final String TYPE_CHARGE_FREE = "0";
    /**
     * The collect pair is meant for isCollect. Its "1" and "0" are the same texts as the charge
     * pair.
     */
    public static final String TYPE_IS_COLLECT = "1";
    public static final String TYPE_IS_NOT_COLLECT = "0";

    public static final String TYPE_ORDERED = "3";

    /**
     * buycount reads 0 until set, so an unset count looks the same as zero sales.
     */
    private int buycount;
    /**
     * chapters stays null until set, and the getter hands back this same list, so callers that
     * change it change the model.
     */
    private ArrayList<ChapterModel> chapters;
    private String charge;
    private String endtime;
    private String feature;
    private String gradename;
    private String id;

    /**
     * isCollect is a String; an unset field is null, which equals neither TYPE_IS_COLLECT nor
     * TYPE_IS_NOT_COLLECT.
     */
    private String isCollect;
    private String name;
    /**
     * price is a binary float, so decimal amounts are held approximately; for example 0.1 is not
     * exact, and display code should round rather than print the raw value.
     */
    private float price;
    private String remark;
    private String starttime;
    /**
     * status is free text here with no constants of its own in this class.
     */
    private String status;
    private String subjectname;
    private String teachername;
    private String url;

    public int getBuycount() {
        return buycount;
    }

    public ArrayList<ChapterModel> getChapters() {
        return chapters;
    }

    public String getCharge() {
        return charge;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFeature() {
        return feature;
    }

    public String getGradename() {
        return gradename;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getUrl() {
        return url;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public void setChapters(ArrayList<ChapterModel> chapters) {
        this.chapters = chapters;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
