package com.selberix.xdel.model;

import java.util.List;

/**
 * Groups a summary text, one teacher object and two lists of cases and courses as plain fields
 * with getters and setters. Unlike most classes in this package, it does not extend BaseModel.
 */
public class TeacherHomeDataBean {

    private String summary;
    private OtoteachersBean teacherVo;
    /**
     * Both lists are stored and returned by reference and stay null until their setters run, so
     * check for null before iterating.
     */
    private List<CaseListBean> caseList;
    private List<CourseListBean> courseList;

    public String getSummary() {
        return summary;
    }

    public OtoteachersBean getTeacherVo() {
        return teacherVo;
    }

    public List<CaseListBean> getCaseList() {
        return caseList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTeacherVo(OtoteachersBean teacherVo) {
        this.teacherVo = teacherVo;
    }

    public void setCaseList(List<CaseListBean> caseList) {
        this.caseList = caseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }
}
