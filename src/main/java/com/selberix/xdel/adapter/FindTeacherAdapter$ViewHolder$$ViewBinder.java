/*
 * Finds each of the six views of a find-teacher row by resource id inside source and stores it on
 * the holder, cast to the field's declared type. unbind sets the same six fields back to null.
 * ButterKnife's findRequiredView fails when an id is absent, and the quoted field text names the
 * missing view in that failure.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class FindTeacherAdapter$ViewHolder$$ViewBinder<T extends FindTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is what ButterKnife.bind was given, which here is the row view passed in by
   * FindTeacherAdapter.ViewHolder. The single view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_find_teacher_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_item_find_teacher_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_find_teacher_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_find_teacher_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_find_teacher_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_item_find_teacher_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_item_find_teacher_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_item_find_teacher_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_item_find_teacher_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_item_find_teacher_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_item_find_teacher_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_item_find_teacher_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.tvScore = null;
    target.tvInfo = null;
  }
}
