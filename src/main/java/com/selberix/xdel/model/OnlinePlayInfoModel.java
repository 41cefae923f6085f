/*
 * Holds the details needed to join an online room: chapter and course names, a room id, a student
 * client token and a student join URL. All of them are strings with plain accessors.
 */
package com.selberix.xdel.model;

public class OnlinePlayInfoModel extends BaseModel {
	private String	chaptername;
	private String	coursename;
	private String	roomid;
	/**
	 * The token is kept as a plain String and returned as is; this class never expires it or
	 * clears it.
	 */
	private String	studentclienttoken;
	/**
	 * The join URL is stored exactly as received and is not checked.
	 */
	private String	studentjoinurl;

	public String getChaptername() {
		return chaptername;
	}

	public String getCoursename() {
		return coursename;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getStudentclienttoken() {
		return studentclienttoken;
	}

	public String getStudentjoinurl() {
		return studentjoinurl;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}

	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setStudentclienttoken(String studentclienttoken) {
		this.studentclienttoken = studentclienttoken;
	}

	public void setStudentjoinurl(String studentjoinurl) {
		this.studentjoinurl = studentjoinurl;
	}
}
