/*
 * Holds the logged-in user as strings (ids, login name, display name, avatar, grade and status
 * flags) plus an int user type. The message lists send getUsername as the account when fetching
 * pages. userid, haveGrade and userType have getters only, so they keep the values the object was
 * filled with, while the other fields can be updated in place.
 */
package com.selberix.xdel.model;

/**
 * 登录用户。uid:学生id，userid:账号id，username:登录账号(手机号)，haveGrade:"1"已填写年级，status:"1"未完善信息未激活，userType:1老师 0学生
 */
public class UserModel extends BaseModel {

    private String uid;
    private String userid;
    private String username;
    private String name;
    private String headUrl;
    private String gradeId;
    private String gradeName;
    private String haveGrade;
    private String status;
    /**
     * Held as an int, so a user whose type was never set reads 0, the student value.
     */
    private int userType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public String getHaveGrade() {
        return haveGrade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUserType() {
        return userType;
    }

}
