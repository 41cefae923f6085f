/*
 * Static string helpers for input checks, number and time formatting, and picking parts out of
 * image and play URLs. Validators run precompiled patterns and return false for null, trimming
 * phone and email input but not passwords. Formatters always return display text, never null, and
 * the URL part getters return an empty string for empty input.
 */
package com.selberix.xdel.util;

import android.net.Uri;

import com.selberix.xdel.Constant;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 密码：6到16位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** null时返回空串，避免显示"null" */
    public static String getSafetyText(String text) {
        return text == null ? "" : text;
    }

    /** 价格保留两位小数，如 99.5 -> "99.50" */
    public static String formatPrice(double price) {
        // DecimalFormat rounds half to even by default, e.g. 0.125 -> "0.12".
        return new DecimalFormat("0.00").format(price);
    }

    /** 价格文本保留两位小数，不是数字时原样显示，如 "99.5" -> "99.50"，null -> "" */
    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return getSafetyText(price);
        }
    }

    /** 保留一位小数，如 4.75 -> "4.8" */
    public static String formatSingleDot(double value) {
        // Also half to even, e.g. 0.25 -> "0.2".
        return new DecimalFormat("0.0").format(value);
    }

    /** 毫秒转为 mm:ss，满一小时为 H:mm:ss */
    public static String formatTimeString2(int millis) {
        // Negative input counts as 0; e.g. 3725000 -> 3725 s -> 1 h, 2 min, 5 s -> "1:02:05", and
        // 65000 -> "01:05".
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /** 手机号：1开头的11位数字 */
    public static boolean isMaybeAPhoneNumber(String phone) {
        // Trimming lets surrounding spaces pass.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isPasswordOk(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** 图片地址：完整地址原样返回，相对地址拼上图片服务地址 */
    public static String getFullImagePath(String path) {
        if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A leading slash is dropped before joining onto the base, e.g. "/img/a.png" -> base +
        // "img/a.png".
        return Constant.IMAGE_BASE_URL_DEBUG + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** 播放地址的域名，如 http://school.example/training/site/s/123 -> school.example */
    public static String getDomain(String url) {
        if (isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        // A URL without a host, such as a relative path, gives "".
        return host == null ? "" : host;
    }

    /** 播放地址的服务类型：路径的第一段，如 training、webcast */
    public static String getVideoType(String url) {
        if (isEmpty(url)) {
            return "";
        }
        List<String> segments = Uri.parse(url).getPathSegments();
        return segments.isEmpty() ? "" : segments.get(0);
    }

    /** 播放地址的编号：地址的最后一段 */
    public static String getPlayNumber(String url) {
        if (isEmpty(url)) {
            return "";
        }
        // One trailing slash is cut first so ".../s/123/" still yields "123"; with no slash at all
        // lastIndexOf is -1 and the whole string comes back.
        String path = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
