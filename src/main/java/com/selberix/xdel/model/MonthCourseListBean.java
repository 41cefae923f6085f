package com.selberix.xdel.model;

/**
 * One class on a day of the month view: its time, course and teacher.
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
