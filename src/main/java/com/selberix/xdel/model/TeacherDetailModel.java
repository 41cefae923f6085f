/*
 * Holds one teacher's detail data as plain fields, each with a getter and setter, including a
 * course count and a list of course items; no method derives or checks any value.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

/**
 * “老师详情” 实体对象
 */
public class TeacherDetailModel extends BaseModel{
	private String headUrl;
	private String teachername;
	private String subjectname;
	private String gradename;
	private String summary;
	/**
	 * coursecount is a separate int set only by its own setter; nothing here keeps it equal to the
	 * size of courses, so the two can differ.
	 */
	private int coursecount;
	private String remark ;
	private String teacherid;
	private String pingjia ;
	/**
	 * setCourses stores the given list by reference and getCourses returns that same list, so
	 * later changes to it show through this object; it stays null until set.
	 */
	private ArrayList<CourseItemModel> courses ;
	
	public String getHeadUrl() {
		return headUrl;
	}
	public String getTeachername() {
		return teachername;
	}
	public String getSubjectname() {
		return subjectname;
	}
	public String getGradename() {
		return gradename;
	}
	public String getSummary() {
		return summary;
	}
	public int getCoursecount() {
		return coursecount;
	}
	public String getRemark() {
		return remark;
	}
	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}
	public void setPingjia(String pingjia) {
		this.pingjia = pingjia;
	}
	public void setCourses(ArrayList<CourseItemModel> courses) {
		this.courses = courses;
	}
	
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}
	public void setGradename(String gradename) {
		this.gradename = gradename;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setCoursecount(int coursecount) {
		this.coursecount = coursecount;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTeacherid() {
		return teacherid;
	}
	public String getPingjia() {
		return pingjia;
	}
	public ArrayList<CourseItemModel> getCourses() {
		return courses;
	}
	
}
