/*
 * Generated ButterKnife binder for ImageButtonH: bind fetches the required iv_image_view_h and
 * tv_image_view_h views from the source and assigns them to ivh and tvh, and unbind nulls both
 * fields.
 */
package com.selberix.xdel.view;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ImageButtonH$$ViewBinder<T extends ImageButtonH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image_view_h, "field 'ivh'");
    target.ivh = finder.castView(view, R.id.iv_image_view_h, "field 'ivh'");
    view = finder.findRequiredView(source, R.id.tv_image_view_h, "field 'tvh'");
    target.tvh = finder.castView(view, R.id.tv_image_view_h, "field 'tvh'");
  }

  @Override public void unbind(T target) {
    target.ivh = null;
    target.tvh = null;
  }
}
