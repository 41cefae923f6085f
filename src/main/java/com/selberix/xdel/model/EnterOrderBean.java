/*
 * Carries the data for an order entry step: a current course summary, a date range and month, the
 * chosen course id, a list of time slots and a list of courses, shaped like the sample JSON below.
 * Each field has a plain getter and setter with no checks. The lists and the nested
 * CurCourseVoBean are returned as the same references that are stored, so changes made through a
 * returned object show up in this one. Any field never set stays null, because there is no
 * constructor or default value.
 */
package com.selberix.xdel.model;

import java.util.List;

public class EnterOrderBean extends BaseModel {
    /**
     * curCourseVo : {"classLeftNum":40,"classTotalNum":40,"courseName":"小学数学一年级","courseOpenId":3112,"teacherName":""}
     * fromDate : 2017-07-20
     * endDate : 2017-07-24
     * month : 7
     * curCourseOpenId : 3112
     * timeList : [{"classTime":"10:00-10:25","isChose":0,"classOpenId":21},{"classTime":"12:00-12:25","isChose":0,"classOpenId":23},{"classTime":"14:00-14:25","isChose":0,"classOpenId":25},{"classTime":"18:00-18:25","isChose":0,"classOpenId":27},{"classTime":"20:00-20:25","isChose":0,"classOpenId":29},{"classTime":"22:00-22:25","isChose":0,"classOpenId":31}]
     * courseList : [{"acceptTime":"3天","coursename":"小学数学一年级","id":3112,"label":"","openid":3112,"price":"17.5","unit":"元","unitPic":""},{"acceptTime":"2天","coursename":"小学数学二年级","id":3113,"label":"","openid":3113,"price":"17.5","unit":"元","unitPic":""}]
     */

    private CurCourseVoBean       curCourseVo;
    /**
     * fromDate and endDate are kept as text such as 2017-07-20, so date comparison or arithmetic
     * needs parsing first, and nothing checks that the range is in order.
     */
    private String                fromDate;
    private String                endDate;
    /**
     * month is a String even though the sample gives a bare number, 7.
     */
    private String                month;
    /**
     * A String here but a long in CurCourseVoBean.courseOpenId; in the sample both hold 3112, so
     * matching them needs a conversion.
     */
    private String                curCourseOpenId;
    /**
     * Each sample slot has a classTime range, an isChose value (0 in every sample entry) and its
     * own classOpenId.
     */
    private List<TimeListBean>    timeList;
    /**
     * Sample entries carry price as text such as "17.5" with a separate unit, so a price is not a
     * number until it is parsed.
     */
    private List<CourseListBean>  courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public String getCurCourseOpenId() {
        return curCourseOpenId;
    }

    public CurCourseVoBean getCurCourseVo() {
        return curCourseVo;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getMonth() {
        return month;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setCurCourseOpenId(String curCourseOpenId) {
        this.curCourseOpenId = curCourseOpenId;
    }

    public void setCurCourseVo(CurCourseVoBean curCourseVo) {
        this.curCourseVo = curCourseVo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }
}
