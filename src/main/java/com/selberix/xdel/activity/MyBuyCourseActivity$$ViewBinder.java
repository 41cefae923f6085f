/*
 * Supplies MyBuyCourseActivity's ViewPager and makes the toolbar text button toggle edit mode
 * through clickEdit.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * Binds the pager and the title bar's edit button; unbind drops the pager reference.
 */
public class MyBuyCourseActivity$$ViewBinder<T extends MyBuyCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickEdit'");
    // The listener stays on the button after unbind. The debounce keeps one quick double tap from
    // toggling edit mode twice and ending where it started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
