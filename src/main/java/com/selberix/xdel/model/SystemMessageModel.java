/*
 * Declares an empty subclass of BaseModel with no fields or methods of its own.
 */
package com.selberix.xdel.model;

public class SystemMessageModel extends BaseModel {

}
