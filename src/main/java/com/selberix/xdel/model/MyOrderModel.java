/*
 * Holds one order entry with an order time, a teacher name, a teacher URL and a title, all strings
 * with plain accessors.
 */
package com.selberix.xdel.model;

public class MyOrderModel extends BaseModel {
	/**
	 * orderTime is a String, so sorting or comparing orders by time needs parsing first.
	 */
	private String orderTime;
	private String teacherName;
	private String teacherUrl;
	private String title;

	public String getOrderTime() {
		return orderTime;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTeacherUrl() {
		return teacherUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTeacherUrl(String teacherUrl) {
		this.teacherUrl = teacherUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
