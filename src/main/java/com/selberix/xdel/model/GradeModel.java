/*
 * Holds one grade with its short and full names, a string id, a selected flag and the list of its
 * subjects, so a grade and its subjects travel together.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class GradeModel extends BaseModel {
    private String shortname;
    private String gradename;
    /**
     * gradeid is a String, unlike the long ids used by FindTeacherModel and OtoteachersBean.
     */
    private String gradeid;
    private boolean isSelected;
    /**
     * The subject list is stored and returned as the same ArrayList instance, so edits made
     * through getSubjectList change this model directly.
     */
    private ArrayList<SubjectModel> subjectList;

    public String getGradeid() {
        return gradeid;
    }

    public String getGradename() {
        return gradename;
    }

    public String getShortname() {
        return shortname;
    }

    public ArrayList<SubjectModel> getSubjectList() {
        return subjectList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    /**
     * Only sets this grade's flag; keeping a single grade selected is left to the caller.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setSubjectList(ArrayList<SubjectModel> subjectList) {
        this.subjectList = subjectList;
    }
}
