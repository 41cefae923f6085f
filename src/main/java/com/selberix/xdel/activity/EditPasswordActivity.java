/*
 * Lets a logged-in user change their password. onClick validates the three fields in a fixed order
 * and shows the first failing message, then sends the username with the current and new passwords
 * through HttpManager and shows a progress dialog. The reply arrives as event-bus messages tagged
 * for success or failure, and both handlers hide that dialog. On success, the stored user,
 * password and name are cleared and the user is sent to LoginActivity after confirming.
 */
package com.selberix.xdel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class EditPasswordActivity extends BaseActivity {
	@Bind(R.id.et_edit_password_current)
	EditText etCurrentPassword;
	@Bind(R.id.et_edit_password_new)
	EditText etNewPassword;
	@Bind(R.id.et_edit_password_new_again)
	EditText etNewPasswordAgain;

	@OnClick(R.id.btn_edit_password_confirm)
	public void onClick() {
		// Ignores taps that ClickFilterUtil counts as a repeated click, so a double tap sends one
		// request.
		if (ClickFilterUtil.isMultiClick()) {
			return;
		}
		// Checks run in order: current empty, new empty, new fails isPasswordOk, repeat empty,
		// repeat differs. For example, "abc123" against "abc124" reaches the mismatch message only
		// if "abc123" passes isPasswordOk.
		if (TextUtils.isEmpty(etCurrentPassword.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.input_current_password);
		} else if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.input_new_password);
		} else if (!StringUtils.isPasswordOk(etNewPassword.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.password_invalid);
		} else if (TextUtils.isEmpty(etNewPasswordAgain.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.input_new_password_again);
		} else if (!etNewPassword.getText().toString().equals(etNewPasswordAgain.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.new_password_mismatch);
		} else {
			KeyboardUtils.hideKeyboard(etCurrentPassword);
			// Without a user model no request is sent, and the user is asked to log in instead.
			if (getUserModel() != null) {
				HttpManager.getInstance().resetPassword(getUserModel().getUsername(), etCurrentPassword.getText().toString(), etNewPassword.getText().toString());
				// The progress dialog is hidden only when one of the two subscriber methods
				// receives a reply.
				showDialog();
			} else {
				DialogManager.getInstance().showAutoDismiss(R.string.login_please);
			}
		}
	}

	/**
	 * Adds a watcher that marks the field with the invalid-password error after each edit whose
	 * text fails isPasswordOk.
	 */
	private void setPasswordHint(final EditText editText) {
		if (editText != null) {
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (editable != null && !StringUtils.isPasswordOk(editable.toString())) {
						editText.setError(getString(R.string.password_invalid));
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_password);
		initCommonTitleBar(R.string.edit_password);
		addTouchOutsideDismissKeyboardListener();
		setPasswordHint(etNewPassword);
		setPasswordHint(etNewPasswordAgain);
	}

	/**
	 * Delivered by the event bus for this tag. The stored credentials are cleared right after the
	 * dialog is shown, before the user presses its button.
	 */
	@Subscriber(tag = "HTTP_RESET_PASSWORD_SUCCESS")
	void onResetPasswordSuccess(JSONObject model) {
		hideDialog();
		DialogManager.getInstance().showConfirmDialog(this, getString(R.string.tips), getString(R.string.reset_password_success), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes this screen and then opens LoginActivity so that the user signs in again
				// with the new password.
				finish();
				toActivity(EditPasswordActivity.this, LoginActivity.class);
			}
		}, false);
		SharePreferencesUtils.getInstance().saveObject("KEY_USER_MODEL", null);
		SharePreferencesUtils.getInstance().saveObject("KEY_PASSWORD", null);
		SharePreferencesUtils.getInstance().saveObject("KEY_NAME", null);
	}

	@Subscriber(tag = "HTTP_RESET_PASSWORD_FAIL")
	void onResetPasswordFail(final String errString) {
		hideDialog();
		DialogManager.getInstance().showAutoDismiss(errString);
	}
}
