/*
 * ButterKnife binder for the chapter fragment. bind looks up the required view
 * elv_play_list_chapter, casts it to ExpandableListView and stores it in mListView, and unbind
 * sets that field back to null so the fragment no longer holds the view.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class PlayChapterFragment$$ViewBinder<T extends PlayChapterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_play_list_chapter, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.elv_play_list_chapter, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
