/*
 * Plain holder for one history entry: cover url, title, chapter and watched time. All four are
 * strings with getters and setters and no checks, so the time stays as the text it was set with
 * rather than a number.
 */
package com.selberix.xdel.model;

/**
 * One watched video: cover url, course title, chapter and how far it was watched.
 */
public class VideoHistoryModel extends BaseModel {

    private String url;
    private String title;
    private String chapter;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
