/*
 * Holds all the data for the home screen: a banner list, course lists grouped by category and
 * school stage, a one-to-one teacher list, a coupon, a most recent course and one single course.
 * Most accessors are plain, but three of them use names that differ from their fields: activities
 * for bannerList, ototeachers for famouseteachers and lastotocourseBean for lastotocourse. A
 * mapper that reads fields, such as Gson, uses the field names, while one that reads bean
 * accessors would use the accessor names. A field that is never set stays null.
 */
package com.selberix.xdel.model;

import java.util.ArrayList;

public class HomeIndexModel extends BaseModel {
	/**
	 * The type codes are strings, so a check has to use equals against these constants; comparing
	 * them as ints would not match.
	 */
	public static final String	ACTIVITY_CLASS_DETAIL	= "2";
	public static final String	ACTIVITY_WEB_DETAIL		= "4";
	/**
	 * 首页的课程列表 数据模型
	 */
	private ArrayList<ActivityModel>	bannerList;
	private ArrayList<CourseItemModel>	highclickcourses;	// 高清点播
	private ArrayList<CourseItemModel>	hotcourses;			// 热门课程
	private ArrayList<CourseItemModel>	opencourses;		// 名师公开课
	private ArrayList<OtoteachersBean>	famouseteachers;			// 一对一
	private ArrayList<CourseItemModel>	primarycourses;		// 小学
	private ArrayList<CourseItemModel>	middleschcourses;	// 初中
	private ArrayList<CourseItemModel>	highschcourses;		// 高中
	private LastcouponBean lastcoupon; // 最后支持的优惠券
	private LastotocourseBean    lastotocourse; // 最近一刻讲课程
	private ArrayList<CourseItemModel>	lecturecourses;		// 讲师讲课
	private ArrayList<CourseItemModel>	synchrocourses;		// 同步辅导
	private CourseItemModel				learningcourse;		// 一直学习

	/**
	 * Returns the bannerList field under the name activities; setActivities writes the same field.
	 */
	public ArrayList<ActivityModel> getActivities() {
		return bannerList;
	}

	public ArrayList<CourseItemModel> getHighclickcourses() {
		return highclickcourses;
	}

	public ArrayList<CourseItemModel> getHighschcourses() {
		return highschcourses;
	}

	public ArrayList<CourseItemModel> getHotcourses() {
		return hotcourses;
	}

	public LastcouponBean getLastcoupon() {
		return lastcoupon;
	}

	/**
	 * Named getLastotocourseBean, while the field it reads is lastotocourse.
	 */
	public LastotocourseBean getLastotocourseBean() {
		return lastotocourse;
	}

	/**
	 * learningcourse is a single item rather than a list, so callers should check it for null
	 * instead of checking for an empty list.
	 */
	public CourseItemModel getLearningcourse() {
		return learningcourse;
	}

	public ArrayList<CourseItemModel> getLecturecourses() {
		return lecturecourses;
	}

	public ArrayList<CourseItemModel> getMiddleschcourses() {
		return middleschcourses;
	}

	public ArrayList<CourseItemModel> getOpencourses() {
		return opencourses;
	}

	/**
	 * getOtoteachers and setOtoteachers read and write the famouseteachers field.
	 */
	public ArrayList<OtoteachersBean> getOtoteachers() {
		return famouseteachers;
	}

	public ArrayList<CourseItemModel> getPrimarycourses() {
		return primarycourses;
	}

	public ArrayList<CourseItemModel> getSynchrocourses() {
		return synchrocourses;
	}

	public void setActivities(ArrayList<ActivityModel> bannerList) {
		this.bannerList = bannerList;
	}

	public void setHighclickcourses(ArrayList<CourseItemModel> highclickcourses) {
		this.highclickcourses = highclickcourses;
	}

	public void setHighschcourses(ArrayList<CourseItemModel> highschcourses) {
		this.highschcourses = highschcourses;
	}

	public void setHotcourses(ArrayList<CourseItemModel> hotcourses) {
		this.hotcourses = hotcourses;
	}

	public void setLastcoupon(LastcouponBean lastcoupon) {
		this.lastcoupon = lastcoupon;
	}

	public void setLastotocourseBean(LastotocourseBean lastotocourse) {
		this.lastotocourse = lastotocourse;
	}

	public void setLearningcourse(CourseItemModel learningcourse) {
		this.learningcourse = learningcourse;
	}

	public void setLecturecourses(ArrayList<CourseItemModel> lecturecourses) {
		this.lecturecourses = lecturecourses;
	}

	public void setMiddleschcourses(ArrayList<CourseItemModel> middleschcourses) {
		this.middleschcourses = middleschcourses;
	}

	public void setOpencourses(ArrayList<CourseItemModel> opencourses) {
		this.opencourses = opencourses;
	}

	public void setOtoteachers(ArrayList<OtoteachersBean> famouseteachers) {
		this.famouseteachers = famouseteachers;
	}

	public void setPrimarycourses(ArrayList<CourseItemModel> primarycourses) {
		this.primarycourses = primarycourses;
	}

	public void setSynchrocourses(ArrayList<CourseItemModel> synchrocourses) {
		this.synchrocourses = synchrocourses;
	}
}
