/*
 * Binds the teacher-list fragment's four layout views to its fields by resource id and connects
 * the filter bar's click to the fragment's filter handler. `unbind` clears those same fields.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewFilterTop;

public class FindTeacherFragment$$ViewBinder<T extends FindTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with the quoted field description if the layout lacks this id, so
    // every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    // No cast is needed because `viewEmpty` is declared as a plain `View`.
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.vft_find_class, "field 'viewFilterParent' and method 'clickFilterText'");
    target.viewFilterParent = finder.castView(view, R.id.vft_find_class, "field 'viewFilterParent'");
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap opens only one filter
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickFilterText();
      }
    });
  }

  /**
   * Nulling the fields stops the fragment from holding views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.mListView = null;
    target.viewEmpty = null;
    target.viewFilterParent = null;
  }
}
