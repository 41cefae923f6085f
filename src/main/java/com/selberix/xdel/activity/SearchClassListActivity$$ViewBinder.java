/*
 * Wires SearchClassListActivity's views and click handlers. bind looks up four required views by
 * id and stores them in the activity's fields, casting where the field type needs it. It then
 * attaches debounced click listeners that call clickNetError, clickFilterOrder and
 * clickFilterText. unbind sets the four fields back to null.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class SearchClassListActivity$$ViewBinder<T extends SearchClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method and is used in the error raised when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.vft_search_class_filter_top, "field 'viewFilterParent'");
    target.viewFilterParent = finder.castView(view, R.id.vft_search_class_filter_top, "field 'viewFilterParent'");
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    // viewEmpty is declared as a plain View, so it is assigned without a cast.
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetError();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_view_order, "method 'clickFilterOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_view_text, "method 'clickFilterText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterText();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.viewFilterParent = null;
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
