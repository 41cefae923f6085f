/*
 * Finds the three views that a MyCourseActivity layout must contain and stores them in the
 * activity's package-visible fields. unbind clears those fields again. Each lookup is required, so
 * bind works only on a source whose content view is already set. The quoted field name is the text
 * used to report a lookup that fails.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;

public class MyCourseActivity$$ViewBinder<T extends com.selberix.xdel.activity.MyCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when the id is absent, and castView checks
   * the found view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayoutEmptySupport>castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.<RecyclerViewEmptySupport>castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    // viewEmpty is a plain View, so it is assigned without a cast.
    target.viewEmpty = view;
  }

  /**
   * Nulls every bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
  }
}
