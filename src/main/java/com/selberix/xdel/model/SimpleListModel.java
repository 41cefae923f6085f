/*
 * Fits a type id and name into ListViewDialog items. getName, declared by the base type, returns
 * the type name, while the id stays available through getTypeId.
 */
package com.selberix.xdel.model;

import com.selberix.xdel.view.ListViewDialog;

/**
 * 列表选择框的一项：显示的名称和对应的类型id
 */
public class SimpleListModel extends ListViewDialog.ListItemBaseModel {

    private String typeId;
    private String typeName;

    @Override
    public String getName() {
        return typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
