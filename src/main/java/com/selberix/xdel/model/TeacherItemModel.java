package com.selberix.xdel.model;

/**
 * 描述:老师item
 */
public class TeacherItemModel extends BaseModel{

}
