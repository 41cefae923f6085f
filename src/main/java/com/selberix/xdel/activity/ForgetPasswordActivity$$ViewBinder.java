/*
 * Connects the views of the forget-password layout to ForgetPasswordActivity's fields and its two
 * click handlers. bind finds each view by id, fails if it is missing, casts it and assigns it,
 * then attaches debounced listeners to the code and confirm buttons. unbind clears the five
 * assigned fields.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * T is bounded by ForgetPasswordActivity, which gives access to the package-private fields and
 * handler methods in the same package.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_password_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_forget_password_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_forget_password_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_forget_password_code, "field 'etCode'");
    // This view is both stored as btnCode and given the clickGetCode listener, so the description
    // mentions both for the missing-view error.
    view = finder.findRequiredView(source, R.id.btn_forget_password_code, "field 'btnCode' and method 'clickGetCode'");
    target.btnCode = finder.castView(view, R.id.btn_forget_password_code, "field 'btnCode'");
    // The debounced listener drops rapid repeat clicks; clickGetCode also applies its own
    // ClickFilterUtil check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_password_new, "field 'etPasswordNew'");
    target.etPasswordNew = finder.castView(view, R.id.et_forget_password_new, "field 'etPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_forget_password_new_again, "field 'etPasswordNewAgain'");
    target.etPasswordNewAgain = finder.castView(view, R.id.et_forget_password_new_again, "field 'etPasswordNewAgain'");
    // The confirm button has no field, only a listener that calls clickConfirm.
    view = finder.findRequiredView(source, R.id.btn_forget_password_confirm, "method 'clickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the five fields bound above; the listeners stay attached to their views.
    target.etPhoneNumber = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPasswordNew = null;
    target.etPasswordNewAgain = null;
  }
}
