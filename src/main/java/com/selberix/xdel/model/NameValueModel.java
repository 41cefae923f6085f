package com.selberix.xdel.model;

/**
 * One choice of a popup list: the name shown, the value sent to the server and whether it is the
 * chosen one.
 */
public class NameValueModel extends BaseModel {
    private String name;
    private String value;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
