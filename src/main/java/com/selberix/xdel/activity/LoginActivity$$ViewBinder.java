/*
 * Binds LoginActivity's layout: the name and password inputs are looked up with findRequiredView,
 * which fails on a missing id, and cast to their field type. The show-password checkbox forwards
 * each change, with its button and new state, to onCheckChanged. The login, register and
 * forgot-password views get debounced click listeners that call clickBtnLogin, clickRegister and
 * clickForgetPassword. unbind clears only the two input fields; the listeners stay on their views.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.EditTextClear;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    // The checkbox is cast directly to CompoundButton to attach a check listener and is not stored
    // in a field.
    view = finder.findRequiredView(source, R.id.cb_login_show_hide_password, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtnLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "method 'clickForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etLoginName = null;
    target.etLoginPassword = null;
  }
}
