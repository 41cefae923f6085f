/*
 * Builds request signing fields per instance: a 17-digit millisecond timestamp and an MD5 digest
 * over app key, secret and timestamp.
 */
package com.selberix.xdel.http.utils;

import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.MD5Utils;

import java.util.Date;

public class ParameterEncryption {
    public String app_secret_key = "YOUR_APP_SECRET_KEY";
    public String timestamp= DateUtils.formatDateToString(new Date(),"yyyyMMddHHmmssSSS");
    public String app_key = "YOUR_APP_KEY";
    /**
     * Initializers run top to bottom, so the three fields above are already set when this
     * concatenation is hashed.
     */
    public String sign = MD5Utils.parseStrToMd5L32(app_key + app_secret_key + timestamp);
}
