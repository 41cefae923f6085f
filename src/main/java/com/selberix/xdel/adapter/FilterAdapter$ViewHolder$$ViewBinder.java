/*
 * Binds FilterAdapter.ViewHolder's text, selection marker and background views from a filter row.
 * It throws with the quoted field name when an id is missing or the text view has the wrong type,
 * and unbind nulls all three fields.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class FilterAdapter$ViewHolder$$ViewBinder<T extends FilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_popup_filter_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_item_popup_filter_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.view_item_popup_filter_selected, "field 'viewSelected'");
    // The two plain View fields take the found view without a cast.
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
