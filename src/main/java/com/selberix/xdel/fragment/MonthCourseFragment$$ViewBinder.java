/*
 * Binds the month calendar fragment's six views at runtime. Each required view is found by id and
 * cast into its matching field on the target, and unbind nulls those same six fields. No click
 * listeners are set here; the fragment attaches its own.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class MonthCourseFragment$$ViewBinder<T extends com.selberix.xdel.fragment.MonthCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so each of these ids
    // must exist in the calendar layout.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    // The cast uses the field's declared type, so a layout view of another class fails here, at
    // bind time.
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.iv_last_month_class_table, "field 'mIvLastMonthClassTable'");
    target.mIvLastMonthClassTable = finder.castView(view, R.id.iv_last_month_class_table, "field 'mIvLastMonthClassTable'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_next_month_class_table, "field 'mIvNextMonthClassTable'");
    target.mIvNextMonthClassTable = finder.castView(view, R.id.iv_next_month_class_table, "field 'mIvNextMonthClassTable'");
    view = finder.findRequiredView(source, R.id.month_course_list, "field 'mMonthCourseList'");
    target.mMonthCourseList = finder.castView(view, R.id.month_course_list, "field 'mMonthCourseList'");
    view = finder.findRequiredView(source, R.id.tv_enter_to_order, "field 'mTvEnterToOrder'");
    target.mTvEnterToOrder = finder.castView(view, R.id.tv_enter_to_order, "field 'mTvEnterToOrder'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is destroyed keeps the fragment from holding the old view
    // hierarchy.
    target.mGridview = null;
    target.mIvLastMonthClassTable = null;
    target.mOrderTime = null;
    target.mIvNextMonthClassTable = null;
    target.mMonthCourseList = null;
    target.mTvEnterToOrder = null;
  }
}
