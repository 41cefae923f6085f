package com.selberix.xdel.model;

/**
 * 服务器返回的选项（年级、性别）：id、名称和编号
 */
public class NameNumberModel extends BaseModel {

    private String id;
    private String name;
    private String number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
