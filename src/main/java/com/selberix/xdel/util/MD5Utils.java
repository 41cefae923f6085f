/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns lowercase hex, either all 32 characters
 * or the middle 16; null input or a failing digest gives null.
 */
package com.selberix.xdel.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为小写十六进制
 */
public class MD5Utils {

    /** 32位小写MD5 */
    public static String parseStrToMd5L32(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0-255 so %02x prints two digits, e.g. byte
                // -1 -> ff, byte 10 -> 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 16位小写MD5(32位结果的第9到24位) */
    public static String parseStrToMd5L16(String str) {
        String md5 = parseStrToMd5L32(str);
        // substring(8, 24) keeps characters 8 through 23.
        return md5 == null ? null : md5.substring(8, 24);
    }
}
