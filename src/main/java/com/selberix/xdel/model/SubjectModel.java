/*
 * Holds a subject's id and name plus a mutable selection flag, all through plain getters and
 * setters.
 */
package com.selberix.xdel.model;

public class SubjectModel extends BaseModel {

	/**
	 * isSelected starts false and changes only through setSelected; its getter uses the boolean
	 * form isSelected().
	 */
	private boolean isSelected;
	
	private String subjectid;
	
	private String subjectname;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}
	
}
