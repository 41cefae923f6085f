/*
 * Binds the single image view of a home ad row by its id onto the holder, casting it to the
 * field's type, and clears it again on unbind.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class HomeAdAdapter$ViewHolder$$ViewBinder<T extends HomeAdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_item_image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
