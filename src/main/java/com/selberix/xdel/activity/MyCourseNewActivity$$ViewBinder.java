/*
 * Binds the tab strip and view pager of a MyCourseNewActivity layout to its fields, and clears
 * both on unbind. Both lookups are required, so a layout missing either id fails in bind instead
 * of leaving a field null.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.PagerSlidingTabStrip;

public class MyCourseNewActivity$$ViewBinder<T extends com.selberix.xdel.activity.MyCourseNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_slide, "field 'tabStrip'");
    target.tabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.pager_slide, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
