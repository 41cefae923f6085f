/*
 * Pairs an int code with a data object behind plain accessors.
 */
package com.selberix.xdel.model;

public class TeacherHomeModel extends BaseModel {

    private int code;
    /**
     * Inside this class the name TeacherHomeDataBean resolves to the empty nested class declared
     * below, not to the package-level class of the same name.
     */
    private TeacherHomeDataBean data;

    public int getCode() {
        return code;
    }

    public TeacherHomeDataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TeacherHomeDataBean data) {
        this.data = data;
    }

    public static class TeacherHomeDataBean {

    }

}
