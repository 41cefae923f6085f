/*
 * Holds read-only id, name and number strings. StudentInfoModel carries lists of these for its
 * grade and sex choices.
 */
package com.selberix.xdel.model;

/**
 * 名称和编号，如学生信息中的年级、性别列表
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
