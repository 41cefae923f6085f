/*
 * Holds one course entry: ids for course, subject, teacher and type, display names, photo and
 * teacher head URLs, time strings, price, buy count and a boolean isSelected. ClassGridModel keeps
 * lists of these per grade. name and coursename are separate string fields, so which one is filled
 * depends entirely on the data that populated the object.
 */
package com.selberix.xdel.model;

public class CourseItemModel extends BaseModel {

    /**
     * courseid, subjectid and teacherid are strings, unlike the long ids in AllCourseBean and
     * ClassGridModel, so matching across those models needs conversion.
     */
    private String courseid;
    private String createtime;
    private String endtime;
    private String feature;
    private String name;
    private String photourl;
    //课程价格
    private float price;
    private String starttime;
    private String subjectid;
    private String subjectname;
    private String teacherheadurl;
    private String teacherid;
    private String teachername;
    /**
     * coursename is independent of name; setting one leaves the other untouched and possibly null.
     */
    private String coursename;
    private String gradename;
    /**
     * buycount reads 0 until set.
     */
    private int buycount;
    /**
     * isSelected is serialized with the rest, since it is neither transient nor static.
     */
    private boolean isSelected;

    /**
     * typeId and updateTime are camelCase while most other fields are lowercase. Under Gson's
     * default field naming, JSON keys must match each spelling exactly.
     */
    private String typeId;
    private String updateTime;
    private String url;

    /**
     * validate and yuyueid are plain strings kept as given, with no parsing here.
     */
    private String validate;
    private String yuyueid;

    public int getBuycount() {
        return buycount;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFeature() {
        return feature;
    }

    public String getGradename() {
        return gradename;
    }

    public String getName() {
        return name;
    }

    public String getPhotourl() {
        return photourl;
    }

    /**
     * price is a float here but a String in CourseListBean, so moving a value between the two
     * requires formatting or parsing.
     */
    public float getPrice() {
        return price;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getTeacherheadurl() {
        return teacherheadurl;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getValidate() {
        return validate;
    }


    public String getYuyueid() {
        return yuyueid;
    }

    /**
     * The accessors are isSelected() and setSelected(), matching the usual bean naming for a
     * boolean with an is-prefix.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public void setTeacherheadurl(String teacherheadurl) {
        this.teacherheadurl = teacherheadurl;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setYuyueid(String yuyueid) {
        this.yuyueid = yuyueid;
    }
}
