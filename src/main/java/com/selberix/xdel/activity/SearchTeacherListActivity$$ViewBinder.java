/*
 * Binds SearchTeacherListActivity's filter bar, swipe layout, list and empty view to its fields,
 * and wires two click handlers. The filter bar is both a field and a click target that calls
 * clickFilterText. The net-error image is bound only for its click, which calls clickNetError, so
 * it has no field and unbind does not touch it. Both handlers use DebouncingOnClickListener, so
 * rapid repeat clicks are dropped.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class SearchTeacherListActivity$$ViewBinder<T extends SearchTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vft_search_teacher_filter_top, "field 'viewFilterParent' and method 'clickFilterText'");
    target.viewFilterParent = finder.castView(view, R.id.vft_search_teacher_filter_top, "field 'viewFilterParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.clickFilterText();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    // viewEmpty is declared as a plain View, so no cast is needed.
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.clickNetError();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears the four fields but leaves the click listeners set on the views.
    target.viewFilterParent = null;
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
