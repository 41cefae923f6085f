/*
 * Holds one scheduled time entry as plain fields with getters and setters: course and subject
 * names, several time strings, live and schedule status codes, room and join details, and student,
 * subject and time ids. The fields are declared after the accessors, which Java allows.
 */
package com.selberix.xdel.model;

public class TimeDatasBean extends BaseModel{

	private String courseName;

	public String getCourseName() {
		return courseName;
	}

	public String getDtime() {
		return dtime;
	}

	public String getEtime() {
		return etime;
	}

	public String getLiveEndTime() {
		return liveEndTime;
	}

	public String getLiveStartTime() {
		return liveStartTime;
	}

	/**
	 * liveStatus, scheduleStatus and state are separate ints that default to 0; no code here
	 * relates them to each other or limits their range.
	 */
	public int getLiveStatus() {
		return liveStatus;
	}

	public String getRoomId() {
		return roomId;
	}

	public int getScheduleStatus() {
		return scheduleStatus;
	}

	public String getSjoinUrl() {
		return sjoinUrl;
	}

	public int getState() {
		return state;
	}

	public String getStime() {
		return stime;
	}

	public String getStoken() {
		return stoken;
	}

	/**
	 * studentId, subjectId and timeId are longs, so ids that were never set read back as 0, while
	 * unset string fields read back as null.
	 */
	public long getStudentId() {
		return studentId;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public String getTime() {
		return time;
	}

	public long getTimeId() {
		return timeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setLiveEndTime(String liveEndTime) {
		this.liveEndTime = liveEndTime;
	}

	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}

	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setScheduleStatus(int scheduleStatus) {
		this.scheduleStatus = scheduleStatus;
	}

	public void setSjoinUrl(String sjoinUrl) {
		this.sjoinUrl = sjoinUrl;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStoken(String stoken) {
		this.stoken = stoken;
	}

	public void setStudentId(long studentId) {
		this.studentId = studentId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimeId(long timeId) {
		this.timeId = timeId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * stime is written by this method, spelled setsTime, and by no method named setStime; search
	 * for this name when tracing where stime is set.
	 */
	public void setsTime(String stime) {
		this.stime = stime;
	}

	/**
	 * dtime, etime, stime, time and the live start and end times are kept as raw Strings; nothing
	 * here parses, compares or orders them.
	 */
	private String dtime;

	private String etime;

	private String liveEndTime;

	private String liveStartTime;

	private int liveStatus;

	private String roomId;

	private int scheduleStatus;

	private String sjoinUrl;
	private String stoken;
	private int state;

	private String stime;
	private long studentId;
	private long subjectId;

	private String subjectname;
	private String time;
	private long timeId;
	private String userName;

}
