/*
 * Plain holder for one lesson's time, chapter, title and date. All four are strings with matching
 * getters and setters and no parsing or checks, so they stay exactly as the text they were set
 * with.
 */
package com.selberix.xdel.model;

/**
 * One lesson of the student's class: time, course (chapter), title and date.
 */
public class MyClassModel extends BaseModel {

    private String time;
    private String chapter;
    private String title;
    private String date;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
