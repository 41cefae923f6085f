/*
 * Binds CropImageActivity's views and click handlers to a view source through ButterKnife's
 * Finder. bind looks up each required id, stores the crop view as ivImage and the bottom bar as a
 * plain View, and forwards OK and Cancel clicks to clickOk and clickCancel. unbind clears only the
 * two fields, and the click listeners stay attached to their views.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class CropImageActivity$$ViewBinder<T extends com.selberix.xdel.activity.CropImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error the finder reports when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_crop_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_crop_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.ll_crop_image_bottom, "field 'viewBottonParent'");
    target.viewBottonParent = view;
    view = finder.findRequiredView(source, R.id.btn_crop_image_ok, "method 'clickOk'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls clickOk once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.clickOk();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_crop_image_cancel, "method 'clickCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.clickCancel();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.viewBottonParent = null;
  }
}
