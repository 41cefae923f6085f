/*
 * Connects EnterOrderActivity's fields and click handlers to its layout. bind looks up each
 * required view by id in source and casts it into the matching field. It also attaches click
 * listeners that forward to the activity's onClick or clickNetError. unbind then nulls all
 * thirteen fields that bind set and leaves the listeners on the views. The fields and methods are
 * reached directly from this class, so the activity must not declare them private.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class EnterOrderActivity$$ViewBinder<T extends com.selberix.xdel.activity.EnterOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted text names
   * the field or method in that error. castView then converts the found view to the field's type,
   * so a layout view of another type fails here at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_weekView, "field 'courseTableLayout'");
    target.courseTableLayout = finder.castView(view, R.id.ll_weekView, "field 'courseTableLayout'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.ll_time, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.rl_courses, "field 'courseLayout'");
    target.courseLayout = finder.castView(view, R.id.rl_courses, "field 'courseLayout'");
    view = finder.findRequiredView(source, R.id.rl_user_courses, "field 'mUserCourseLayout'");
    target.mUserCourseLayout = finder.castView(view, R.id.rl_user_courses, "field 'mUserCourseLayout'");
    view = finder.findRequiredView(source, R.id.scroll_body, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_body, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    // tv_change fills a field and also feeds the shared onClick, which tells tv_change and the two
    // week arrows apart by view id.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onClick'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_table, "field 'mCourseTable'");
    target.mCourseTable = finder.castView(view, R.id.course_table, "field 'mCourseTable'");
    view = finder.findRequiredView(source, R.id.tv_surplus_course, "field 'mTvSurplusCourse'");
    target.mTvSurplusCourse = finder.castView(view, R.id.tv_surplus_course, "field 'mTvSurplusCourse'");
    view = finder.findRequiredView(source, R.id.iv_next_week_class, "field 'mIvNextWeekClass' and method 'onClick'");
    target.mIvNextWeekClass = finder.castView(view, R.id.iv_next_week_class, "field 'mIvNextWeekClass'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The previous-week arrow gets no field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.iv_last_week_class, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network-error view calls clickNetError, which takes no view argument.
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetError'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNetError();
      }
    });
    // Lists are built in the order their ids are listed, Monday through Sunday here. A missing id
    // throws, as the single lookups do.
    target.mWeekViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_monday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_tuesday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_wednesday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_thursday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_friday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_saturday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_sunday_course, "field 'mWeekViews'"));
    // Row.drawCells indexes mLayouts and mTextViews by day column, so the id order 1 to 7 decides
    // which header cell each column draws into.
    target.mLayouts = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout1, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout2, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout3, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout4, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout5, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout6, "field 'mLayouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.ll_layout7, "field 'mLayouts'"));
    target.mTextViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_day1, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day2, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day3, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day4, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day5, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day6, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_day7, "field 'mTextViews'"));
  }

  /**
   * Clears the view references so the activity stops holding them once onDestroy calls
   * ButterKnife.unbind; the click listeners stay on the views.
   */
  @Override public void unbind(final T target) {
    target.courseTableLayout = null;
    target.timeLayout = null;
    target.courseLayout = null;
    target.mUserCourseLayout = null;
    target.scrollView = null;
    target.mOrderTime = null;
    target.mTvChange = null;
    target.mCourseTable = null;
    target.mTvSurplusCourse = null;
    target.mIvNextWeekClass = null;
    target.mWeekViews = null;
    target.mLayouts = null;
    target.mTextViews = null;
  }
}
