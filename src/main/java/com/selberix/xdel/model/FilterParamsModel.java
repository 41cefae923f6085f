/*
 * Groups five string filter parameters (classify, studysection, two tags and typeid) as plain
 * fields with getters and setters and no validation.
 */
package com.selberix.xdel.model;

public class FilterParamsModel extends BaseModel {
    private String classify;
    private String studysection;
    /**
     * tagFail and tagSuccess are separate strings; nothing here relates them or checks that either
     * one is set.
     */
    private String tagFail;
    private String tagSuccess;
    /**
     * typeid is a String like the other fields, so a caller holding a numeric id has to convert it
     * before calling setTypeid.
     */
    private String typeid;

    public String getClassify() {
        return classify;
    }

    public String getStudysection() {
        return studysection;
    }

    public String getTagFail() {
        return tagFail;
    }

    public String getTagSuccess() {
        return tagSuccess;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setStudysection(String studysection) {
        this.studysection = studysection;
    }

    public void setTagFail(String tagFail) {
        this.tagFail = tagFail;
    }

    public void setTagSuccess(String tagSuccess) {
        this.tagSuccess = tagSuccess;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
