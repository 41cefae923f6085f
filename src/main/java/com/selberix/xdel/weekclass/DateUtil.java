package com.selberix.xdel.weekclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers of the week views. Weeks run Monday to Sunday.
 */
public class DateUtil {

    /**
     * Days of a month (1 to 12); 0 is December of the year before and 13 January of the next, so
     * callers may pass month - 1 or month + 1.
     */
    public static int getMonthDays(int year, int month) {
        if (month < 1) {
            month += 12;
            year--;
        } else if (month > 12) {
            month -= 12;
            year++;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(CustomDate date) {
        Calendar today = Calendar.getInstance();
        return date != null && date.year == today.get(Calendar.YEAR)
                && date.month == today.get(Calendar.MONTH) + 1 && date.day == today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The end of this week: the day after its Sunday. The week views show the seven days before
     * it, Monday to Sunday.
     */
    public static CustomDate getNextSunday() {
        Calendar calendar = Calendar.getInstance();
        int daysToSunday = (Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, daysToSunday + 1);
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Hour and minute of a time such as "09:30" or "2017-07-20 09:30:00"; null when it has none.
     */
    public static int[] getTime(String time) {
        if (time == null) {
            return null;
        }
        String clock = time.trim();
        if (clock.contains(" ")) {
            clock = clock.substring(clock.lastIndexOf(' ') + 1);
        }
        String[] parts = clock.split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Day of the week of a "yyyy-MM-dd" date: 0 for Sunday, 1 for Monday ... 6 for Saturday; -1
     * when it cannot be read.
     */
    public static int getWeekOfDate(String date) {
        if (date == null) {
            return -1;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim()));
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
            return -1;
        }
    }
}
