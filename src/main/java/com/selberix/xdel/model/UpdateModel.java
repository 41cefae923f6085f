/*
 * Holds read-only update info. number and status are ints, so if they are never set they read as
 * 0, which is below any positive version code and is not the forced value 1. The rest are strings.
 */
package com.selberix.xdel.model;

/**
 * 升级信息。number:版本号(与versionCode比较)，version:版本名称，softsize:大小(MB)，url:安装包地址，status:1强制升级
 */
public class UpdateModel extends BaseModel {

    private String version;
    private int number;
    private String softsize;
    private String content;
    private String url;
    private int status;

    public String getVersion() {
        return version;
    }

    public int getNumber() {
        return number;
    }

    public String getSoftsize() {
        return softsize;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

}
