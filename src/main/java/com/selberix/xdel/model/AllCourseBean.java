/*
 * Plain holder for one course schedule entry. It keeps course and subject names, a subject id, a
 * user name, live start and end times as strings, three separate int status fields and a weekday.
 * Extending BaseModel makes it Serializable and gives a toString that renders these fields as Gson
 * JSON. Gson's default settings leave out fields that are still null.
 */
package com.selberix.xdel.model;

public class AllCourseBean extends BaseModel {

    private String courseName;
    /**
     * Start and end times stay raw strings, and nothing here parses them or checks that the start
     * precedes the end.
     */
    private String liveEndTime;
    private String liveStartTime;
    /**
     * scheduleStatus, state and status are three independent ints with no constants defined for
     * them here, and each reads 0 until set.
     */
    private int scheduleStatus;
    private int state;
    private int status;
    /**
     * subjectId is a long while subjectname is text, and nothing keeps the two consistent.
     */
    private long subjectId;
    private String subjectname;
    private String userName;
    /**
     * weekday is a bare int that reads 0 until set, and the setter accepts any value without a
     * range check.
     */
    private int weekday;

    public String getCourseName() {
        return courseName;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getUserName() {
        return userName;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
