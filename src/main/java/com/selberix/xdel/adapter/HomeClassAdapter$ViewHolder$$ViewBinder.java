/*
 * Looks up the five views of a home course row, the LinearLayout parent among them, by id and
 * stores each on the holder, cast to its field's type. unbind sets all five back to null. A
 * missing id makes findRequiredView fail with the quoted field name.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class HomeClassAdapter$ViewHolder$$ViewBinder<T extends HomeClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The parent LinearLayout has to be bound here because HomeClassAdapter rewrites its layout
   * width on every bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_class_item_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_item_class_item_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.iv_item_class_item, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_item_class_item, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_item_class_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_class_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_class_item_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_item_class_item_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_item_class_item_buy_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_item_class_item_buy_num, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.llParent = null;
    target.imageView = null;
    target.tvName = null;
    target.tvTeacher = null;
    target.tvNum = null;
  }
}
