package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Binds the title, time and operation views. The operation view stays a plain View, so any widget
 * type fits that id.
 */
public class UnreadMessageAdapter$ViewHolder$$ViewBinder<T extends com.selberix.xdel.adapter.UnreadMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_item_operation, "field 'viewOperation'");
    target.viewOperation = view;
  }

  /**
   * Clears the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.viewOperation = null;
  }
}
