/*
 * Attaches the coupon list activity's views and click handlers once its layout exists. bind looks
 * up each view by id as a required view and stores the empty-state view and the list in the
 * target's fields. It also makes the network-error icon call getLists to reload and the toolbar
 * action call clickOk to confirm. unbind clears only the two fields.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;

public class OneToOneOrderCouponListActivity$$ViewBinder<T extends OneToOneOrderCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    // The found view is cast to RecyclerViewEmptySupport; the description string names the field
    // in the error raised when the view is missing or of another type.
    target.mListView = (RecyclerViewEmptySupport) finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'getLists'");
    // The debouncing listener ignores rapid repeated taps, so one burst of taps starts only one
    // reload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getLists();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickOk();
        }
      });
  }

  /**
   * The click listeners set in bind are left on their views; only the field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.viewEmpty = null;
    target.mListView = null;
  }
}
