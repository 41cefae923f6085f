/*
 * Connects RegisterActivity's annotated fields and click methods to the views of its inflated
 * layout. bind looks up each view by id in the given source, stores it in the matching field of
 * the target, and attaches debounced click listeners that call the target's handler methods.
 * unbind clears the stored fields. bind needs the layout already set, because every lookup is
 * required.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ButtonCountingDown;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is absent from source, and castView fails with the
   * quoted description when the view has the wrong type, so the layout must contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves both a field and a click handler, which is why the description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.tv_register_user_clause, "field 'tvClause' and method 'clickClause'");
    target.tvClause = (TextView) finder.castView(view, R.id.tv_register_user_clause, "field 'tvClause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickClause();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rg_register_user, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.rg_register_user, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.et_register_user_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_register_user_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.et_register_user_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_register_user_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_register_user_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_register_user_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.et_register_user_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_register_user_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.et_register_user_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = (EditText) finder.castView(view, R.id.et_register_user_password_again, "field 'etPasswordAgain'");
    view = (View) finder.findRequiredView(source, R.id.btn_register_user_code, "field 'btnCode' and method 'clickGetCode'");
    target.btnCode = (ButtonCountingDown) finder.castView(view, R.id.btn_register_user_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGetCode();
      }
    });
    // The register button gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.btn_register_user_register, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickRegister();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvClause = null;
    target.radioGroup = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnCode = null;
  }
}
