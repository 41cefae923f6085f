/*
 * Finds the text view, the selection marker and the row's background container of a grade filter
 * row by id and stores them on the holder. The marker and container are kept as plain View, so
 * they need no cast. unbind clears all three.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class GradePopupAdapter$ViewHolder$$ViewBinder<T extends GradePopupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_popup_filter_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_item_popup_filter_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.view_item_popup_filter_selected, "field 'viewSelected'");
    target.viewSelected = view;
    view = finder.findRequiredView(source, R.id.rl_item_popup_filter_parent, "field 'viewBackground'");
    target.viewBackground = view;
  }

  @Override public void unbind(T target) {
    target.tvText = null;
    target.viewSelected = null;
    target.viewBackground = null;
  }
}
