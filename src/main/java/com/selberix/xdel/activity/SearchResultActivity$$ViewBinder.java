/*
 * Binds the five views of SearchResultActivity's layout to the activity's fields and clears them
 * again. bind looks up each id in the given source as a required view, casts it to the field's
 * type and assigns it. unbind nulls the same five fields, so it undoes one earlier bind.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.search_rb_famouse, "field 'mSearchRbFamouse'");
    target.mSearchRbFamouse = finder.castView(view, R.id.search_rb_famouse, "field 'mSearchRbFamouse'");
    view = finder.findRequiredView(source, R.id.search_rb_class, "field 'mSearchRbClass'");
    target.mSearchRbClass = finder.castView(view, R.id.search_rb_class, "field 'mSearchRbClass'");
    view = finder.findRequiredView(source, R.id.search_rg, "field 'mSearchRg'");
    target.mSearchRg = finder.castView(view, R.id.search_rg, "field 'mSearchRg'");
    view = finder.findRequiredView(source, R.id.search_rl_parent, "field 'mSearchRlParent'");
    target.mSearchRlParent = finder.castView(view, R.id.search_rl_parent, "field 'mSearchRlParent'");
    view = finder.findRequiredView(source, R.id.search_vp, "field 'mSearchVp'");
    target.mSearchVp = finder.castView(view, R.id.search_vp, "field 'mSearchVp'");
  }

  @Override
  public void unbind(T target) {
    target.mSearchRbFamouse = null;
    target.mSearchRbClass = null;
    target.mSearchRg = null;
    target.mSearchRlParent = null;
    target.mSearchVp = null;
  }
}
