/*
 * Formats dates as strings and turns server date strings into Calendar values or display ranges.
 * Every parse goes through parse, which trims the text and returns null on empty or bad input.
 * Each range formatter falls back to joining the raw texts with a dash when either end fails to
 * parse. A new SimpleDateFormat is made on every call, so no formatter is shared between threads.
 */
package com.selberix.xdel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。服务端时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_NO_LINE = "yyyyMMdd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatDateToString(Date date) {
        return formatDateToString(date, PATTERN_DATE);
    }

    public static String formatDateToStringNoLine(Date date) {
        return formatDateToString(date, PATTERN_DATE_NO_LINE);
    }

    public static String formatDateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** yyyy-MM-dd(或带时间)转为Calendar，不能解析时返回null */
    public static Calendar strToCalendar(String text) {
        // Parsing stops after the date part, so a text that also has a time still parses and gives
        // midnight of that day.
        Date date = parse(text, PATTERN_DATE);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** 上课时间段：同一天为 yyyy-MM-dd HH:mm-HH:mm，否则为两个完整时间 */
    public static String formatTimeRange(String start, String end) {
        Date startDate = parse(start, PATTERN_DATE_TIME);
        Date endDate = parse(end, PATTERN_DATE_TIME);
        if (startDate == null || endDate == null) {
            // If either end cannot be parsed, both raw texts are joined with a dash, each passed
            // through getSafetyText.
            return joinRange(start, end);
        }
        String startText = formatDateToString(startDate, "yyyy-MM-dd HH:mm");
        // The same-day check compares the yyyy-MM-dd forms. So 08:00 to 09:30 on one day prints
        // the start date and time followed by "-09:30", while a class ending after midnight prints
        // the full end date.
        if (formatDateToString(startDate).equals(formatDateToString(endDate))) {
            return startText + "-" + formatDateToString(endDate, "HH:mm");
        }
        return startText + "-" + formatDateToString(endDate, "yyyy-MM-dd HH:mm");
    }

    /** 日期段：yyyy.MM.dd-yyyy.MM.dd */
    public static String formatDateRange(String start, String end) {
        Date startDate = parse(start, PATTERN_DATE);
        Date endDate = parse(end, PATTERN_DATE);
        if (startDate == null || endDate == null) {
            return joinRange(start, end);
        }
        return formatDateToString(startDate, "yyyy.MM.dd") + "-" + formatDateToString(endDate, "yyyy.MM.dd");
    }

    private static String joinRange(String start, String end) {
        return StringUtils.getSafetyText(start) + "-" + StringUtils.getSafetyText(end);
    }

    /** 按格式解析文本的开头部分，不能解析时返回null */
    private static Date parse(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            // SimpleDateFormat.parse reads from the start of the text and ignores anything after
            // the match, which lets date-only patterns accept full timestamps.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
