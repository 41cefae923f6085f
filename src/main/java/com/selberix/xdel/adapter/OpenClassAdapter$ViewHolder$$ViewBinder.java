/*
 * Assigns the eight view fields of an OpenClassAdapter.ViewHolder from the open-class row view and
 * clears them on unbind. Each lookup pairs a layout id with the field's quoted name, so a failed
 * lookup or cast names the field it was meant for.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class OpenClassAdapter$ViewHolder$$ViewBinder<T extends OpenClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is not found under source, so all eight ids must exist
    // in the row layout, including the type view.
    view = finder.findRequiredView(source, R.id.iv_item_public_class_header, "field 'ivHeader'");
    // The cast targets the field's declared type, here ImageView.
    target.ivHeader = finder.castView(view, R.id.iv_item_public_class_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_item_public_class_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_item_public_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_item_public_class_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_item_public_class_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_item_public_class_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_public_class_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_public_class_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_item_public_class_grade, "field 'tvGrade'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row views; the holder has to be bound again before its
    // fields are used.
    target.ivHeader = null;
    target.tvTeacherName = null;
    target.tvClassName = null;
    target.tvTime = null;
    target.tvSubject = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvGrade = null;
  }
}
