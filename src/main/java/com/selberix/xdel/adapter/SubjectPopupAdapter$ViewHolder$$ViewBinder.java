package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Binds the popup row's three views. Two stay plain View, so no castView type check applies to
 * them.
 */
public class SubjectPopupAdapter$ViewHolder$$ViewBinder<T extends com.selberix.xdel.adapter.SubjectPopupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_popup_filter_text, "field 'tvText'");
    target.tvText = (TextView) finder.castView(view, R.id.tv_item_popup_filter_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.view_item_popup_filter_selected, "field 'viewSelected'");
    target.viewSelected = view;
    view = finder.findRequiredView(source, R.id.rl_item_popup_filter_parent, "field 'viewBackground'");
    target.viewBackground = view;
  }

  /**
   * Clears every field set in bind.
   */
  @Override public void unbind(T target) {
    target.tvText = null;
    target.viewSelected = null;
    target.viewBackground = null;
  }
}
