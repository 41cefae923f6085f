/*
 * Connects GradeClassListActivity's layout to its fields. bind looks up each view by id, casts it
 * to the field's type and stores it, then attaches debounced click listeners that call
 * clickFilterText and clickNetError. unbind nulls the four fields again. bind must run once the
 * layout exists, because each lookup is required and fails with the quoted field or method
 * description when the id is missing.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewFilterTop;

public class GradeClassListActivity$$ViewBinder<T extends GradeClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vft_public_class_list_filter_top, "field 'viewFilterParent' and method 'clickFilterText'");
    target.viewFilterParent = finder.<ViewFilterTop>castView(view, R.id.vft_public_class_list_filter_top, "field 'viewFilterParent'");
    // The filter header is both a stored field and a click target, so one lookup serves both. The
    // debouncing listener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.clickFilterText();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayoutEmptySupport>castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.<RecyclerViewEmptySupport>castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    target.viewEmpty = view;
    // The network-error image is only a click target, so it is not stored in a field.
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.clickNetError();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewFilterParent = null;
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
