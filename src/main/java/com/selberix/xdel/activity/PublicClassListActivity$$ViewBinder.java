/*
 * Binds the public class list screen's views and click handlers by resource id. bind looks up each
 * required view in the source and stores it in a field of the target. It also attaches click
 * listeners that call the target's filter and net-error handlers. unbind sets the four view fields
 * back to null; the click listeners stay registered on their views.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewFilterTop;

public class PublicClassListActivity$$ViewBinder<T extends com.selberix.xdel.activity.PublicClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vft_public_class_list_filter_top, "field 'viewFilterParent' and method 'clickFilterText'");
    target.viewFilterParent = finder.castView(view, R.id.vft_public_class_list_filter_top, "field 'viewFilterParent'");
    // The filter bar is looked up once and used twice: it fills viewFilterParent, and clicking it
    // opens the filter popup through clickFilterText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFilterText();
      }
    });
    target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'"), R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'"), R.id.recycler_view, "field 'mListView'");
    target.viewEmpty = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    // The net-error icon is looked up only to attach its listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNetError();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewFilterParent = null;
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
