/*
 * ButterKnife binder for the document list fragment. bind looks up two required views:
 * lv_play_doc_timestamp_list, cast to RecyclerViewEmptySupport, and emptyLayout, kept as a plain
 * View. unbind sets both fields back to null.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;

public class PlayDocListFragment$$ViewBinder<T extends PlayDocListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_play_doc_timestamp_list, "field 'mListView'");
    target.mListView = (RecyclerViewEmptySupport) finder.castView(view, R.id.lv_play_doc_timestamp_list, "field 'mListView'");
    // findRequiredView fails when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
    target.viewEmpty = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.viewEmpty = null;
  }
}
