/*
 * Attaches the three views of one filter-popup row to an OrderFilterAdapter.ViewHolder and
 * detaches them again. bind looks up each view by id under source, raising an error that names the
 * field if one is absent, and casts the text view to TextView. unbind sets the same three fields
 * back to null.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class OrderFilterAdapter$ViewHolder$$ViewBinder<T extends OrderFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_popup_filter_text, "field 'tvText'");
    target.tvText = finder.<TextView>castView(view, R.id.tv_item_popup_filter_text, "field 'tvText'");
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
