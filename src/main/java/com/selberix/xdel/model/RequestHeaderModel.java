/*
 * Builds a JSON string of client details for requests from three static values plus a fixed
 * platform entry. The setters must be called before getHeaderJson; any value not yet set goes into
 * the map as null.
 */
package com.selberix.xdel.model;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaderModel extends BaseModel {
    /**
     * These fields are static, so they are shared across the whole process, and every call to
     * getHeaderJson uses the latest values set.
     */
    private static String screensize;
    private static String useragent;
    private static String version;

    public static String getHeaderJson() {
        // HashMap gives no key order, so the order of keys in the JSON text can vary.
        Map<String, String> map = new HashMap<>();
        // The key text is sent exactly as written, so renaming any key here has to match what the
        // receiving side reads.
        map.put("platorm", "android");
        map.put("screensize", screensize);
        map.put("useragent", useragent);
        map.put("version", version);
        // A new Gson instance is created on each call, and the map holds only strings, so the
        // result is a flat JSON object.
        return new Gson().toJson(map);
    }

    public static void setScreensize(String screensize) {
        RequestHeaderModel.screensize = screensize;
    }

    public static void setUseragent(String useragent) {
        RequestHeaderModel.useragent = useragent;
    }

    public static void setVersion(String version) {
        RequestHeaderModel.version = version;
    }

}
