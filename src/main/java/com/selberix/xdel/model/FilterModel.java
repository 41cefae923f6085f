/*
 * Holds one filter option: its display text, a selected flag and a list of child options, with no
 * logic of its own.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class FilterModel extends BaseModel {
    private String                   text;
    private boolean                  isSelected;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that concrete type; the list
     * is stored and returned as the same instance.
     */
    private ArrayList<FilterChildModel> childModels;

    public ArrayList<FilterChildModel> getChildModels() {
        return childModels;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChildModels(ArrayList<FilterChildModel> childModels) {
        this.childModels = childModels;
    }

    /**
     * Only stores the flag; clearing the other options' flags is left to the caller.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setText(String text) {
        this.text = text;
    }
}
