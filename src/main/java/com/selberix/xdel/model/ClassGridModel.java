/*
 * Groups course items under one grade: the grade label, its numeric gradeId and the list of
 * CourseItemModel entries shown for it.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class ClassGridModel extends BaseModel {
    private String grade;
    private long gradeId;
    /**
     * Null until set. The getter hands out this same list, so items added or removed by a caller
     * change the grid.
     */
    private ArrayList<CourseItemModel> models;

    public String getGrade() {
        return grade;
    }

    public long getGradeId() {
        return gradeId;
    }

    public ArrayList<CourseItemModel> getModels() {
        return models;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public void setModels(ArrayList<CourseItemModel> models) {
        this.models = models;
    }
}
