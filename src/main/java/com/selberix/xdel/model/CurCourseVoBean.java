/*
 * Holds the current course summary that EnterOrderBean keeps in its curCourseVo field, as plain
 * fields with getters and setters and no logic of its own.
 */
package com.selberix.xdel.model;

public class CurCourseVoBean extends BaseModel {
	/**
	 * classLeftNum : 40
	 * classTotalNum : 40
	 * courseName : 小学数学一年级
	 * courseOpenId : 3112
	 * teacherName :
	 */

	private int classLeftNum;
	/**
	 * classLeftNum and classTotalNum are stored independently; nothing here keeps the left count
	 * within the total, and the sample shows both at 40.
	 */
	private int classTotalNum;
	private String courseName;
	/**
	 * Held as a long, while EnterOrderBean stores curCourseOpenId as a String, so comparing the
	 * two needs a conversion; the sample gives 3112 for both.
	 */
	private long courseOpenId;
	/**
	 * May be an empty string, as in the sample, so display code should not assume a teacher name
	 * is present.
	 */
	private String teacherName;

	public int getClassLeftNum() {
		return classLeftNum;
	}

	public int getClassTotalNum() {
		return classTotalNum;
	}

	public String getCourseName() {
		return courseName;
	}

	public long getCourseOpenId() {
		return courseOpenId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setClassLeftNum(int classLeftNum) {
		this.classLeftNum = classLeftNum;
	}

	public void setClassTotalNum(int classTotalNum) {
		this.classTotalNum = classTotalNum;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseOpenId(long courseOpenId) {
		this.courseOpenId = courseOpenId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
