/*
 * Holds one course listing entry: account and teacher identity, course ids and texts, class
 * counts, a price with a price unit, a subject and a suitable grade. It does not extend BaseModel,
 * unlike the other model classes here. So it is not Serializable, and its toString is Object's
 * default rather than JSON.
 */
package com.selberix.xdel.model;

public class CourseListBean {

    private String account;
    /**
     * classLeftNum and classTotalNum are unrelated ints with no check between them; setting left
     * to 5 and total to 3 is accepted as is.
     */
    private int classLeftNum;
    private int classTotalNum;
    private String courseId;
    private String courseInstruct;
    private String courseName;
    /**
     * courseOpenId is a separate id from courseId, and neither setter checks the other.
     */
    private String courseOpenId;
    /**
     * numList is one String, not a collection, so any splitting into items is up to the caller.
     */
    private String numList;
    /**
     * price is text here while priceUnit is an int that reads 0 until set. No constants for
     * priceUnit are defined in this class.
     */
    private String price;
    private int priceUnit;
    private String subjectId;
    private String suitGrade;
    /**
     * teacherId, teacherName, userName and account are four independent strings, and nothing ties
     * a name to an id.
     */
    private String teacherId;
    private String teacherName;
    private String userName;

    public String getAccount() {
        return account;
    }

    public int getClassLeftNum() {
        return classLeftNum;
    }

    public int getClassTotalNum() {
        return classTotalNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseInstruct() {
        return courseInstruct;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getNumList() {
        return numList;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSuitGrade() {
        return suitGrade;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClassLeftNum(int classLeftNum) {
        this.classLeftNum = classLeftNum;
    }

    public void setClassTotalNum(int classTotalNum) {
        this.classTotalNum = classTotalNum;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseInstruct(String courseInstruct) {
        this.courseInstruct = courseInstruct;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setNumList(String numList) {
        this.numList = numList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSuitGrade(String suitGrade) {
        this.suitGrade = suitGrade;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
