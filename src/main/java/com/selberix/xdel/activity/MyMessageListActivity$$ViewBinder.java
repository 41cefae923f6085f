/*
 * Binds the tab strip and view pager of a MyMessageListActivity layout, looked up by the
 * pager_slide_order_list and vp_order_list ids, and clears both on unbind. Both lookups are
 * required, so bind fails if either id is missing.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.PagerSlidingTabStrip;

public class MyMessageListActivity$$ViewBinder<T extends com.selberix.xdel.activity.MyMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_slide_order_list, "field 'tabStrip'");
    target.tabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.pager_slide_order_list, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.vp_order_list, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.vp_order_list, "field 'viewPager'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
