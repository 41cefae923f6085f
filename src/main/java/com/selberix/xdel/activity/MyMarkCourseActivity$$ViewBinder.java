/*
 * Binds the one required view pager of a MyMarkCourseActivity layout to its field, and clears it
 * on unbind.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class MyMarkCourseActivity$$ViewBinder<T extends com.selberix.xdel.activity.MyMarkCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Releases the pager reference.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
