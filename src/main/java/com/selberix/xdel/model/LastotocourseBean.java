/*
 * Holds a recent course summary of the kind HomeIndexModel keeps in its lastotocourse field:
 * course and teacher names, a teacher head URL, and the last start and end times. Every field is a
 * String with a plain getter and setter, and none of the values is parsed or checked.
 */
package com.selberix.xdel.model;

public class LastotocourseBean extends BaseModel {
    
    /**
     * courseName : 13
     * lastEndTime : 13
     * lastStartTime : 13
     * teacherHeadUrl : 13
     * teacherName : 13
     */
    
    private String courseName;
    /**
     * The end and start times are plain text, so this class knows nothing about their order;
     * sorting or comparing them needs parsing first.
     */
    private String lastEndTime;
    private String lastStartTime;
    /**
     * teacherHeadUrl is stored exactly as given and is not checked as a URL.
     */
    private String teacherHeadUrl;
    private String teacherName;
    
    /**
     * Returns null if the course name was never set, because there is no default value.
     */
    public String getCourseName() {
        return courseName;
    }
    
    public String getLastEndTime() {
        return lastEndTime;
    }
    
    public String getLastStartTime() {
        return lastStartTime;
    }
    
    public String getTeacherHeadUrl() {
        return teacherHeadUrl;
    }
    
    public String getTeacherName() {
        return teacherName;
    }
    
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    
    public void setLastEndTime(String lastEndTime) {
        this.lastEndTime = lastEndTime;
    }
    
    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }
    
    public void setTeacherHeadUrl(String teacherHeadUrl) {
        this.teacherHeadUrl = teacherHeadUrl;
    }
    
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
