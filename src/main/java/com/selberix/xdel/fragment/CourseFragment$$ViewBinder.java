/*
 * Binds CourseFragment's views and listeners from its layout. Each view is looked up by id, cast
 * to its field type and stored on the target. The two radio buttons get check listeners and the
 * toolbar button a click listener, each calling the fragment's handler method. unbind clears the
 * view fields so the fragment holds no views after they are released.
 */
package com.selberix.xdel.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id bound here must exist.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'viewParent'");
    target.viewParent = view;
    view = finder.findRequiredView(source, R.id.rb_sync, "field 'rbSync' and method 'onCheckSync'");
    target.rbSync = finder.castView(view, R.id.rb_sync, "field 'rbSync'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckSync(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_quality, "field 'rbQuality' and method 'onCheckQuality'");
    target.rbQuality = finder.castView(view, R.id.rb_quality, "field 'rbQuality'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckQuality(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'mLlParent'");
    target.mLlParent = finder.castView(view, R.id.ll_parent, "field 'mLlParent'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_operation, "method 'clickSearch'");
    // DebouncingOnClickListener drops repeat clicks until its posted reset runs, on top of the
    // fragment's own multi-click filter.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickSearch();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fragment's references are cleared; the listeners set in bind stay on the views.
    target.viewParent = null;
    target.rbSync = null;
    target.rbQuality = null;
    target.mViewPager = null;
    target.mLlParent = null;
  }
}
