package com.selberix.xdel.model;

/**
 * 老师主页的成功案例，TeacherHomeDataBean的caseList
 */
public class CaseListBean extends BaseModel {
}
