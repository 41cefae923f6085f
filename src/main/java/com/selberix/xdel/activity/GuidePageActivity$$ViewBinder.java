/*
 * Binds the guide pager and the dot bar to GuidePageActivity's fields by id, failing with the
 * quoted field description if either id is missing; unbind nulls both fields.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide_page, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.vp_guide_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_guide_page_bottom, "field 'llBottom'");
    target.llBottom = finder.<LinearLayout>castView(view, R.id.ll_guide_page_bottom, "field 'llBottom'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.llBottom = null;
  }
}
