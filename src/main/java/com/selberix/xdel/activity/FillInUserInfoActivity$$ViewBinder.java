/*
 * Connects the views of the fill-in-user-info layout to FillInUserInfoActivity's fields and its
 * three click handlers. bind looks each view up by resource id, casts it to the field's type and
 * assigns it, then attaches debounced click listeners. unbind clears the same fields, so views
 * cannot be used again until bind runs once more.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * T is bounded by FillInUserInfoActivity so the binder can assign the activity's package-private
 * fields and call its package-private click methods directly.
 */
public class FillInUserInfoActivity$$ViewBinder<T extends FillInUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error quoting the given description when the id is missing from
    // the inflated layout, so removing a view from the layout fails here at bind time rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.et_register_user_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_register_user_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_register_user_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_register_user_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_register_user_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_register_user_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_register_user_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_register_user_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_register_user_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_register_user_password_again, "field 'etPasswordAgain'");
    // One view both fills btnCode and gets a click listener, so the description names both the
    // field and the method for the error message.
    view = finder.findRequiredView(source, R.id.btn_register_user_code, "field 'btnCode' and method 'clickGetCode'");
    target.btnCode = finder.castView(view, R.id.btn_register_user_code, "field 'btnCode'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so
    // clickGetCode is not started twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_grade, "field 'vnvGrade' and method 'clickGrade'");
    target.vnvGrade = finder.castView(view, R.id.vnv_grade, "field 'vnvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGrade();
      }
    });
    // The register button gets a listener but no field, because the activity declares no field for
    // it.
    view = finder.findRequiredView(source, R.id.btn_register_user_register, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields assigned in bind are nulled; the click listeners stay on the views.
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnCode = null;
    target.vnvGrade = null;
  }
}
