package com.selberix.xdel.model;

/**
 * 月课程表中某一天的一节课，MonthCourseBean的classList。time:上课时间段
 */
public class MonthCourseListBean extends BaseModel {

    private String time;
    private String courseName;
    private String teacherName;

    public String getTime() {
        return time;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
