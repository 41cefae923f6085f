package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Binds only the pager; unbind drops that reference.
 */
public class MyBuyCourseActivity$$ViewBinder<T extends MyBuyCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
