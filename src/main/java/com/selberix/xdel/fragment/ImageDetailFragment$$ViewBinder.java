/*
 * Binds the image detail fragment's views at runtime. It finds the required image view, stores it
 * in the target's imageView field and sends its clicks to clickImage. It then sends clicks on the
 * network-error view to loadImage.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class ImageDetailFragment$$ViewBinder<T extends com.selberix.xdel.fragment.ImageDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names every member that depends on this view, so a missing view's
    // error lists both the field and the click method.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'clickImage'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
    // Only a click handler needs this view, so no field is stored and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'loadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadImage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay attached to their views.
    target.imageView = null;
  }
}
