/*
 * Gathers the values of one user-info completion request: old login name, phone account, password,
 * verification code, name and grade. It declares only setters and applies no checks, so whatever
 * is set, null included, is kept as is.
 */
package com.selberix.xdel.model;

/**
 * 完善用户信息(perfectInfo)的请求体。loginCode:原登录名，account:手机号，password:16位MD5密码，code:验证码
 */
public class FillInUserInfoModel extends BaseModel {

    private String loginCode;
    private String account;
    private String password;
    private String code;
    private String name;
    private String grade;

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

}
