/*
 * Binds the single title field of a DetailChapterListAdapter.ViewHolderParent from a group row
 * view, throwing if the id is missing or is not a TextView, and nulls that field on unbind.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class DetailChapterListAdapter$ViewHolderParent$$ViewBinder<T extends DetailChapterListAdapter.ViewHolderParent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_chapter_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_item_chapter_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
