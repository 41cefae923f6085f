/*
 * Holds one day of a schedule: a day number, a today marker, a weekday label and the list of time
 * entries for that day.
 */
package com.selberix.xdel.model;

import java.util.List;

public class TimeListBean extends BaseModel{

	private int day;
	/**
	 * istoday is an int rather than a boolean, read and written through getIsToday and setIsToday;
	 * no code here limits its values.
	 */
	private int istoday;
	private List<TimeDatasBean> timeDatas;

	private String weekday;

	public int getDay() {
		return day;
	}

	public int getIsToday() {
		return istoday;
	}

	public List<TimeDatasBean> getTimeDatas() {
		return timeDatas;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setIsToday(int istoday) {
		this.istoday = istoday;
	}

	public void setTimeDatas(List<TimeDatasBean> timeDatas) {
		this.timeDatas = timeDatas;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

}
