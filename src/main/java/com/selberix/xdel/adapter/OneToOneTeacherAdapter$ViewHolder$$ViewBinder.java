/*
 * Fills each view field of an OneToOneTeacherAdapter.ViewHolder from the row's view and clears
 * those fields again. bind looks up each id in source, casts the result to the field's declared
 * type and assigns it, and unbind sets all twelve fields back to null. The quoted field name
 * passed with each id lets a missing view or a view of the wrong type be reported against the
 * field it was meant for.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class OneToOneTeacherAdapter$ViewHolder$$ViewBinder<T extends OneToOneTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not found under source, so
    // every id bound here must exist in the teacher row layout.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    // castView converts the found view to the field's type, such as RoundedImageView for ivHeader;
    // a view of another type with the same id fails at this point.
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.iv_label, "field 'ivLabel'");
    target.ivLabel = finder.castView(view, R.id.iv_label, "field 'ivLabel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'");
    target.tvSpecial = finder.castView(view, R.id.tv_special, "field 'tvSpecial'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views, so the holder must be
    // bound again before any field is read.
    target.ivHeader = null;
    target.ivLabel = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvSatisfaction = null;
    target.tvTime = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvSpecial = null;
    target.tvPrice = null;
    target.tvAsk = null;
    target.tvOrder = null;
  }
}
