/*
 * Wires OrderCouponListActivity's views to its fields and click handlers. bind looks up the
 * empty-state layout and the list, then attaches debounced listeners: the net-error image reloads
 * the list and the toolbar action confirms the choice. unbind clears the two view fields.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class OrderCouponListActivity$$ViewBinder<T extends OrderCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'getLists'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLists();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewEmpty = null;
    target.mListView = null;
  }
}
