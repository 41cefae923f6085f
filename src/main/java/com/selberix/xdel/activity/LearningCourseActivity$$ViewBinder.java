/*
 * Connects the view_pager view of a LearningCourseActivity layout to its viewPager field in bind,
 * failing through findRequiredView if the id is absent, and clears the field again in unbind.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class LearningCourseActivity$$ViewBinder<T extends LearningCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
