package com.selberix.xdel.model;

/**
 * A child option of a FilterModel.
 */
public class FilterChildModel extends BaseModel {
}
