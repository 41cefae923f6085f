/*
 * Holds a teacher's name and teacher URL as two plain string fields with accessors.
 */
package com.selberix.xdel.model;

public class OneToOneTeacherModel extends BaseModel {
	private String name;
	private String teacherUrl;

	public String getName() {
		return name;
	}

	public String getTeacherUrl() {
		return teacherUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTeacherUrl(String teacherUrl) {
		this.teacherUrl = teacherUrl;
	}
}
