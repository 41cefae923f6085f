/*
 * Binds the image pager by id to ImagesShowActivity's viewPager field, failing with the quoted
 * description if the id is missing; unbind clears the field.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ViewPagerFixed;

public class ImagesShowActivity$$ViewBinder<T extends ImagesShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.<ViewPagerFixed>castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
