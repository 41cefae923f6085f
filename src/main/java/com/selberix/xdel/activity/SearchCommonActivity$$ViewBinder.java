/*
 * Connects SearchCommonActivity's layout to its fields and handlers. The history ListView gets an
 * item click listener that forwards all four arguments to onItemClick, and the search input is
 * cast into viewSearch. Debounced clicks on the toolbar button and on the clear button call
 * clickCancel and clickClear.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class SearchCommonActivity$$ViewBinder<T extends SearchCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search_input, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.lv_search_input, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.vsi_search_input, "field 'viewSearch'");
    target.viewSearch = finder.castView(view, R.id.vsi_search_input, "field 'viewSearch'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_input_clear, "method 'clickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  /**
   * Only the two field references are cleared; the listeners stay attached.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.viewSearch = null;
  }
}
