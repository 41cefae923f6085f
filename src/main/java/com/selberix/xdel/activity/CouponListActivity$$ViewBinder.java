/*
 * Binds the tab strip and view pager fields and attaches click handlers to two views. The toolbar
 * operation text calls clickShare and the add image calls clickAdd. Both listeners are debouncing
 * ones, so a burst of taps fires one call. Unbind clears only the two fields; the click listeners
 * stay on their views.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.PagerSlidingTabStrip;

public class CouponListActivity$$ViewBinder<T extends com.selberix.xdel.activity.CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_slide, "field 'pagerSlider'");
    target.pagerSlider = finder.castView(view, R.id.pager_slide, "field 'pagerSlider'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickShare();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'clickAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickAdd();
        }
      });
  }

  @Override public void unbind(T target) {
    target.pagerSlider = null;
    target.viewPager = null;
  }
}
