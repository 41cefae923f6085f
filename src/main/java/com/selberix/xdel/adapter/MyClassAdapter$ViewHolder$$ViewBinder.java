/*
 * Binds the time, chapter, title and date texts, the divider view and the parent RelativeLayout of
 * a class row into MyClassAdapter.ViewHolder, and nulls all six on unbind. findRequiredView fails
 * with the quoted field name if an id is missing from the row layout, and castView adds a type
 * check for the typed fields.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class MyClassAdapter$ViewHolder$$ViewBinder<T extends MyClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_class_time, "field 'tvTime'"), R.id.tv_item_my_class_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_class_chapter, "field 'tvChapter'"), R.id.tv_item_my_class_chapter, "field 'tvChapter'");
    target.tvChapter = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_class_title, "field 'tvTitle'"), R.id.tv_item_my_class_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_class_date, "field 'tvDate'"), R.id.tv_item_my_class_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    // The divider is kept as a plain View, so it skips castView; MyClassAdapter later reads and
    // resets its layout params.
    view = finder.findRequiredView(source, R.id.view_item_my_class_divider_v, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rl_item_my_class_parent, "field 'rlIndexParent'"), R.id.rl_item_my_class_parent, "field 'rlIndexParent'");
    target.rlIndexParent = (RelativeLayout) view;
  }

  /**
   * Clears all six fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvChapter = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.viewDivider = null;
    target.rlIndexParent = null;
  }
}
