/*
 * Wires SettingsActivity's views to its fields and click handlers. bind looks up each view by id
 * in source through the finder, casts four of them into the target's fields, and gives eight views
 * a debouncing click listener that calls the matching target method. unbind clears only those four
 * fields, and the listeners stay on the views. bind needs the layout already inflated, because
 * findRequiredView fails when an id is missing and puts the description string into its error
 * message.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class SettingsActivity$$ViewBinder<T extends com.selberix.xdel.activity.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.cb_settings_mobile, "field 'cbMobile'");
    target.cbMobile = finder.castView(view, R.id.cb_settings_mobile, "field 'cbMobile'");
    // When a view backs both a field and a method, the same found view is cast into the field and
    // also gets the listener.
    view = finder.findRequiredView(source, R.id.btn_settings_logout, "field 'btnLogout' and method 'clickLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_settings_logout, "field 'btnLogout'");
    // DebouncingOnClickListener ignores clicks repeated before the main loop resets its flag, so a
    // quick double tap calls clickLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_settings_edit_password, "field 'vliPassword' and method 'clickEditPassword'");
    target.vliPassword = finder.castView(view, R.id.vli_settings_edit_password, "field 'vliPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_settings_cleanup, "field 'vliCleanup' and method 'clickCleanup'");
    target.vliCleanup = finder.castView(view, R.id.vli_settings_cleanup, "field 'vliCleanup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCleanup();
      }
    });
    // From here down, views are bound only to methods, not fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.vli_settings_about_us, "method 'clickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_settings_update, "method 'clickUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_settings_feedback, "method 'clickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_settings_help, "method 'clickHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelp();
      }
    });
    // A tap anywhere on the mobile row reaches clickMobileParent, which toggles the checkbox.
    view = finder.findRequiredView(source, R.id.rl_settings_mobile_parent, "method 'clickMobileParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobileParent();
      }
    });
  }

  /**
   * Nulls the same four fields that bind assigned; the click listeners are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.cbMobile = null;
    target.btnLogout = null;
    target.vliPassword = null;
    target.vliCleanup = null;
  }
}
