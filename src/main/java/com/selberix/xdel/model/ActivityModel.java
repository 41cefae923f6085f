/*
 * Holds the four string fields of an activity entry, hreftype, hrefvalue, phonephotourl and
 * photourl, each with a getter and setter. Serializable and the JSON toString come from BaseModel.
 */
package com.selberix.xdel.model;

public class ActivityModel extends BaseModel {

    /**
     * hreftype and hrefvalue are stored independently, and no check ties the value to the type.
     */
    private String hreftype;
    private String hrefvalue;
    /**
     * phonephotourl and photourl are separate fields, so filling one leaves the other null.
     */
    private String phonephotourl;
    private String photourl;

    public String getHreftype() {
        return hreftype;
    }

    public void setHreftype(String hreftype) {
        this.hreftype = hreftype;
    }

    public String getHrefvalue() {
        return hrefvalue;
    }

    public void setHrefvalue(String hrefvalue) {
        this.hrefvalue = hrefvalue;
    }

    public String getPhonephotourl() {
        return phonephotourl;
    }

    public void setPhonephotourl(String phonephotourl) {
        this.phonephotourl = phonephotourl;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
