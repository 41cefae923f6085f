/*
 * Holds playback data for one on-demand course item as plain fields, each with a getter and
 * setter: names, several URLs, a client token, an order number and a transcoding marker. Nothing
 * here checks or derives any value.
 */
package com.selberix.xdel.model;

/**
 * 点播的课程数据
 */
public class VodPlayInfoModel extends BaseModel {

	private String chaptername;
	private String coursename;
	private String coursewareid;
	/**
	 * headurl, footurl and visiturl are three independent String fields; no code here builds one
	 * from another or checks their format.
	 */
	private String footurl;
	private String headurl;
	/**
	 * iscontaintrailer and trysee are Strings rather than booleans, so any text a caller sets,
	 * null included, is kept and returned as it is.
	 */
	private String iscontaintrailer;
	private String name;
	/**
	 * recordorder and transcodefinish are ints that read back as 0 when never set; no code here
	 * limits their range or ties them to other fields.
	 */
	private int recordorder;
	private String studentclienttoken;
	private int transcodefinish;
	private String trysee;
	private String visiturl;
	
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public String getCoursewareid() {
		return coursewareid;
	}
	public void setCoursewareid(String coursewareid) {
		this.coursewareid = coursewareid;
	}
	public String getFooturl() {
		return footurl;
	}
	public void setFooturl(String footurl) {
		this.footurl = footurl;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getIscontaintrailer() {
		return iscontaintrailer;
	}
	public void setIscontaintrailer(String iscontaintrailer) {
		this.iscontaintrailer = iscontaintrailer;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getRecordorder() {
		return recordorder;
	}
	public void setRecordorder(int recordorder) {
		this.recordorder = recordorder;
	}
	public String getStudentclienttoken() {
		return studentclienttoken;
	}
	public void setStudentclienttoken(String studentclienttoken) {
		this.studentclienttoken = studentclienttoken;
	}
	public int getTranscodefinish() {
		return transcodefinish;
	}
	public void setTranscodefinish(int transcodefinish) {
		this.transcodefinish = transcodefinish;
	}
	public String getTrysee() {
		return trysee;
	}
	public void setTrysee(String trysee) {
		this.trysee = trysee;
	}
	public String getVisiturl() {
		return visiturl;
	}
	public void setVisiturl(String visiturl) {
		this.visiturl = visiturl;
	}
	
}
