/*
 * Holds one teacher's summary: a course count, grade and subject names, a head URL, a numeric id,
 * a name, a remark and a score. It has only plain fields with accessors, and fields that are never
 * set keep Java defaults (null for strings, 0 for numbers).
 */
package com.selberix.xdel.model;

public class FindTeacherModel extends BaseModel {
    /**
     * coursecount : 13
     * gradename : 小学
     * headUrl : 13
     * id : 13
     * name : 13
     * remark : 13
     * score : 6
     * subjectname : 13
     */

    private int    coursecount;
    /**
     * In the sample, gradename holds a school level name (primary school) rather than a grade
     * number.
     */
    private String gradename;
    /**
     * headUrl is kept as a plain String and is not checked as a URL.
     */
    private String headUrl;
    /**
     * id is a long, while most other models here keep ids as strings.
     */
    private long   id;
    private String name;
    private String remark;
    /**
     * score is a float, so a sample value of 6 comes back as 6.0 and needs formatting before
     * display.
     */
    private float  score;
    private String subjectname;

    /**
     * coursecount is an int; in the sample it is 13.
     */
    public int getCoursecount() {
        return coursecount;
    }

    public String getGradename() {
        return gradename;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public float getScore() {
        return score;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setCoursecount(int coursecount) {
        this.coursecount = coursecount;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
}
