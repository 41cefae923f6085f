/*
 * Connects a WeekCourseFragment to its inflated layout. bind looks up each view by resource ID,
 * casts it into the matching field of the target, and attaches debounced click listeners that
 * forward to the fragment's onClick. It also gathers three fixed seven-view lists, and unbind
 * later clears the same fields. Every lookup is required, so a layout missing any of these IDs
 * fails during bind, with the quoted field or method name in the error, instead of leaving a null
 * field.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * Generic over the fragment type so a subclass of WeekCourseFragment can reuse the same bindings;
 * the fields it writes must stay non-private for this direct assignment.
 */
public class WeekCourseFragment$$ViewBinder<T extends com.selberix.xdel.fragment.WeekCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent; castView then converts the found View to the
    // field's declared type, so a layout whose view has a different class fails here.
    view = finder.findRequiredView(source, R.id.ll_weekView, "field 'courseTableLayout'");
    target.courseTableLayout = finder.castView(view, R.id.ll_weekView, "field 'courseTableLayout'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.ll_time, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.rl_courses, "field 'courseLayout'");
    target.courseLayout = finder.castView(view, R.id.rl_courses, "field 'courseLayout'");
    view = finder.findRequiredView(source, R.id.gv, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.rl_user_courses, "field 'mUserCourseLayout'");
    target.mUserCourseLayout = finder.castView(view, R.id.rl_user_courses, "field 'mUserCourseLayout'");
    view = finder.findRequiredView(source, R.id.scroll_body, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_body, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.sure_width, "field 'mSureWidth'");
    target.mSureWidth = finder.castView(view, R.id.sure_width, "field 'mSureWidth'");
    // The next-week arrow is the only view bound both as a field and as a click target; the
    // fragment keeps the field so it can measure the arrow's width.
    view = finder.findRequiredView(source, R.id.iv_next_week_class, "field 'mIvNextWeekClass' and method 'onClick'");
    target.mIvNextWeekClass = finder.castView(view, R.id.iv_next_week_class, "field 'mIvNextWeekClass'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the tapped view so onClick can switch on its ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The order button and the previous-week arrow are looked up only to attach listeners; no
    // field keeps them.
    view = finder.findRequiredView(source, R.id.tv_enter_to_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_last_week_class, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // List order sets the index: Monday's view is element 0 and Sunday's element 6.
    target.mWeekViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_monday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_tuesday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_wednesday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_thursday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_friday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_saturday_course, "field 'mWeekViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_sunday_course, "field 'mWeekViews'"));
    // Element k of mLayouts and element k of mTextViews belong to the same day slot; drawCells
    // indexes both with the same cell index, so these two lists must stay in step.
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
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.courseTableLayout = null;
    target.timeLayout = null;
    target.courseLayout = null;
    target.mGridView = null;
    target.mUserCourseLayout = null;
    target.scrollView = null;
    target.mOrderTime = null;
    target.mSureWidth = null;
    target.mIvNextWeekClass = null;
    target.mWeekViews = null;
    target.mLayouts = null;
    target.mTextViews = null;
  }
}
