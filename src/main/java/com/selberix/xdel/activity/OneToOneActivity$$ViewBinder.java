/*
 * Binds the pager field of a OneToOneActivity and sends check changes from three required buttons,
 * rb_week, rb_month and rb_all, to the activity's single onCheckedChanged method. Each button gets
 * its own listener, which passes on the button itself and its new state, so the activity tells the
 * buttons apart by id. unbind clears only the pager field; the listeners stay set on the buttons.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.NoScrollViewPager;

public class OneToOneActivity$$ViewBinder<T extends com.selberix.xdel.activity.OneToOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.<NoScrollViewPager>castView(view, R.id.vp, "field 'viewPager'");
    // The cast to CompoundButton is needed to attach a check listener; the quoted method name is
    // what a failed lookup reports.
    view = finder.findRequiredView(source, R.id.rb_week, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Fires on both check and uncheck; the activity ignores unchecks.
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_month, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_all, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
  }

  /**
   * viewPager is the only field bound; the buttons were never stored.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
