/*
 * Connects MyOrderDoneFragment to its layout. bind looks up the swipe layout, the list and the
 * empty view by id, stores them in the fragment's fields, and sets the network-error image to call
 * clickNetErrorToRefresh. A required lookup fails with the quoted field name when its id is
 * missing from the layout.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class MyOrderDoneFragment$$ViewBinder<T extends MyOrderDoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetErrorToRefresh'");
    // DebouncingOnClickListener drops a click that follows another too closely, so one fast double
    // tap sends one retry, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.clickNetErrorToRefresh();
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
