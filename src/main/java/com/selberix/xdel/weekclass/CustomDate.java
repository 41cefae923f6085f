package com.selberix.xdel.weekclass;

import java.io.Serializable;

/**
 * A calendar day of the week views: year, month (1 to 12), day of month, and week, the column
 * that the day takes in its week.
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;
    public int week;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate modifiDayForObject(int year, int month, int day) {
        return new CustomDate(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
