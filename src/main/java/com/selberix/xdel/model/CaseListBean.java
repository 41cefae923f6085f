/*
 * Holds the title and text of one case through plain getters and setters, with no checks on what
 * is set.
 */
package com.selberix.xdel.model;

/**
 * 老师的成功案例: one success story on the teacher's homepage (TeacherHomeDataBean.caseList).
 */
public class CaseListBean extends BaseModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
