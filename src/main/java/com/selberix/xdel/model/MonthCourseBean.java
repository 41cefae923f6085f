/*
 * Holds one day entry of a month view, as in the sample below: the day label, two int flags and
 * the list of classes on that day. The list is stored and returned as the same instance.
 */
package com.selberix.xdel.model;

import java.util.List;

public class MonthCourseBean extends BaseModel {
    /**
     * classList : [{"acceptTime":"1天","classOpenId":2305,"coverUrl":"","coverurl":"","courseCateId":5,"courseOpenId":247,"courseName":"灯光一对一测试","openTime":"星期十二3:53-3:53","price":3.6}]
     * day : 17
     * hasClass : 1
     * istoday : 1
     */
    
    private String day;
    /**
     * hasClass and istoday are ints (1 in the sample) rather than booleans, so callers test them
     * against 1 or 0.
     */
    private int    hasClass;
    private int    istoday;
    /**
     * In the sample, each class entry carries its own ids, a cover URL, a name, an open time as
     * text and a numeric price.
     */
    private List<MonthCourseListBean> classList;

    public List<MonthCourseListBean> getClassList() {
        return classList;
    }

    public String getDay() {
        return day;
    }

    public int getHasClass() {
        return hasClass;
    }

    /**
     * The accessor is getIsToday with a capital T, but the field is istoday, so a field-based
     * mapper matches the istoday key shown in the sample.
     */
    public int getIsToday() {
        return istoday;
    }

    public void setClassList(List<MonthCourseListBean> classList) {
        this.classList = classList;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHasClass(int hasClass) {
        this.hasClass = hasClass;
    }

    public void setIsToday(int istoday) {
        this.istoday = istoday;
    }
}
