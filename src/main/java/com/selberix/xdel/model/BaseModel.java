/*
 * Base for the model classes: it marks them Serializable, and toString renders the object as JSON
 * through a new Gson instance on each call.
 */
package com.selberix.xdel.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
