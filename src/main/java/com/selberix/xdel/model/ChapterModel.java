/*
 * Describes one chapter of a class with its id, name, start and end times and a trysee string.
 * Play data is held in two fields: livewares for a single live-session info object and recordwares
 * for a list of recorded-video info objects. livetype is the int matched against TYPE_ONLINE or
 * TYPE_VIDEO. ClassDetailModel keeps a list of these chapters, and each chapter can in turn hold a
 * list of DetailChapterModel.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class ChapterModel extends BaseModel {
    /**
     * The NO value is deprecated, leaving TYPE_TRY_SEE_YES as the value to test trysee against.
     * Both are strings, so the comparison needs equals, not ==.
     */
    @Deprecated
    public static final String TYPE_TRY_SEE_NO = "0";
    public static final String TYPE_TRY_SEE_YES = "1";

    // 直播类型
    public static final int TYPE_ONLINE = 1;
    /**
     * TYPE_ONLINE and TYPE_VIDEO reuse the values 1 and 2 that the liveStatus codes also use, so
     * compare each constant only with livetype.
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * Defaults to null until set, so check for null before iterating.
     */
    private ArrayList<DetailChapterModel> chapterModels;
    private String chapterid;
    private String chaptername;
    private String endtime;

    //默认直播状态 1，连接状态 2，开始状态 3，暂停状态 4，错误状态 5
    private int liveStatus;
    //直播类型  1：直播 2：录播
    private int livetype;
    //直播信息
    private OnlinePlayInfoModel livewares;
    //录播信息
    private ArrayList<VodPlayInfoModel> recordwares;
    private String starttime;
    /**
     * trysee is a String to match the TYPE_TRY_SEE constants; an int comparison would not compile.
     */
    private String trysee;

    public ArrayList<DetailChapterModel> getChapterModels() {
        return chapterModels;
    }

    public String getChapterid() {
        return chapterid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLivetype() {
        return livetype;
    }

    public OnlinePlayInfoModel getLivewares() {
        return livewares;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this chapter.
     */
    public ArrayList<VodPlayInfoModel> getRecordwares() {
        return recordwares;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTrysee() {
        return trysee;
    }

    /**
     * Stores the caller's list reference without copying, so the caller and this model share one
     * list.
     */
    public void setChapterModels(ArrayList<DetailChapterModel> chapterModels) {
        this.chapterModels = chapterModels;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
    }

    public void setLivewares(OnlinePlayInfoModel livewares) {
        this.livewares = livewares;
    }

    public void setRecordwares(ArrayList<VodPlayInfoModel> recordwares) {
        this.recordwares = recordwares;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTrysee(String trysee) {
        this.trysee = trysee;
    }
}
