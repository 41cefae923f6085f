/*
 * Holds a set of course search criteria as plain mutable fields, each with a matching getter and
 * setter, and declares three string constants; no method here checks or combines the values.
 */
package com.selberix.xdel.model;

public class SearchCourseParamModel extends BaseModel {

	/**
	 * These are three public constants with lower-case text values; orderby is a free String, and
	 * no code in this class limits it to them.
	 */
	public static final String ORDRE_UPDATE_TIME="updatetime";
	public static final String ORDRE_STORE_COUNT="storecount";
	public static final String ORDRE_CLICK_COUNT="clickcount";
	
	private String coursename;
	private String gradeid;
	private String livescene;
	/**
	 * offset is kept as a String while pagesize is an int, so an unset offset reads back as null
	 * but an unset pagesize reads back as 0.
	 */
	private String offset;
	private String orderby;
	private int pagesize;
	private String subjectid;
	private String type;
	private String typeid;
	private String classify;
	
	public String getClassify() {
		return classify;
	}
	public void setClassify(String classify) {
		this.classify = classify;
	}
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public String getGradeid() {
		return gradeid;
	}
	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}
	public String getLivescene() {
		return livescene;
	}
	public void setLivescene(String livescene) {
		this.livescene = livescene;
	}
	public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	public String getSubjectid() {
		return subjectid;
	}
	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	 
}
