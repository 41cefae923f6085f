/*
 * Binds MyClassActivity's list view to lv_my_class as a required view and clears the reference on
 * unbind.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class MyClassActivity$$ViewBinder<T extends MyClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_class, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_my_class, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
