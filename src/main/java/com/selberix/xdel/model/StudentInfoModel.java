/*
 * Carries a student's profile as strings: identity, contact details, school and grade. It also
 * holds two NameNumberModel option lists, one for grade and one for sex. Most fields have both a
 * getter and a setter, so a screen can edit a loaded profile in place. studentid and the two
 * option lists have getters only, so nothing in this class ever sets them.
 */
package com.selberix.xdel.model;

import java.util.List;

/**
 * 学生信息(studetail、savestu)。grade:年级编号，gradelist/sexlist:可选的年级和性别
 */
public class StudentInfoModel extends BaseModel {

    /**
     * Only a getter exists, so the id keeps whatever value the object was filled with.
     */
    private String studentid;
    private String studentname;
    private String account;
    private String nickname;
    private String headUrl;
    private String sex;
    private String birthday;
    /**
     * Grade is held three ways, as grade, gradeId and gradeName, each set on its own. Nothing here
     * keeps the three in step.
     */
    private String grade;
    private String gradeId;
    private String gradeName;
    private String school;
    private String address;
    private String email;
    private String qq;
    private String weixin;
    private String content;
    /**
     * These are the option lists for the grade and sex choices, and they stay null if never
     * filled. The getters return the list object itself, so a caller's changes to it show in this
     * model.
     */
    private List<NameNumberModel> gradelist;
    private List<NameNumberModel> sexlist;

    public String getStudentid() {
        return studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<NameNumberModel> getGradelist() {
        return gradelist;
    }

    public List<NameNumberModel> getSexlist() {
        return sexlist;
    }

}
