/*
 * Binds the three text views of a month course row into MonthCourseDetailAdapter.ViewHolder and
 * nulls them on unbind. Each lookup goes through findRequiredView and castView, so a row layout
 * that lacks one of these ids, or holds a view that isn't a TextView under one, fails in the
 * holder's constructor with the quoted field name in the message.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class MonthCourseDetailAdapter$ViewHolder$$ViewBinder<T extends MonthCourseDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_time, "field 'mTvMonthTime'"), R.id.tv_month_time, "field 'mTvMonthTime'");
    target.mTvMonthTime = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_course, "field 'mTvMonthCourse'"), R.id.tv_month_course, "field 'mTvMonthCourse'");
    target.mTvMonthCourse = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_teacher, "field 'mTvMonthTeacher'"), R.id.tv_month_teacher, "field 'mTvMonthTeacher'");
    target.mTvMonthTeacher = (TextView) view;
  }

  @Override public void unbind(T target) {
    target.mTvMonthTime = null;
    target.mTvMonthCourse = null;
    target.mTvMonthTeacher = null;
  }
}
