package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * Binds EditPasswordActivity's three password fields and its confirm button through ButterKnife's
 * Finder. bind requires each id to be present, casts each field view into its EditText field, and
 * attaches a debouncing listener that forwards confirm clicks to onClick. unbind nulls only the
 * three field references and leaves the button listener on its view.
 */
public class EditPasswordActivity$$ViewBinder<T extends com.selberix.xdel.activity.EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_password_current, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.et_edit_password_current, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.et_edit_password_new, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_edit_password_new, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_edit_password_new_again, "field 'etNewPasswordAgain'");
    target.etNewPasswordAgain = finder.castView(view, R.id.et_edit_password_new_again, "field 'etNewPasswordAgain'");
    // The description names the handler method in the error reported if the confirm button id is
    // absent.
    view = finder.findRequiredView(source, R.id.btn_edit_password_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
  }
}
