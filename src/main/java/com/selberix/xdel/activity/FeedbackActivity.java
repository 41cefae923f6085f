/*
 * Collects a feedback issue and a contact entry. onCreate shows the toolbar operation text
 * labelled as commit, and taps on it reach clickCommit. That method checks the issue first, then
 * the contact, and shows a message for the first empty one.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.EditTextClear;

public class FeedbackActivity extends BaseActivity {
	@Bind(R.id.et_feedback_issue)
	EditText etIssue;
	@Bind(R.id.et_feedback_contact)
	EditTextClear etContact;

	@OnClick(R.id.tv_toolbar_operation)
	void clickCommit() {
		if (TextUtils.isEmpty(etIssue.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.input_feedback);
		} else if (TextUtils.isEmpty(etContact.getText().toString())) {
			DialogManager.getInstance().showAutoDismiss(R.string.feedback_contact);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initCommonTitleBar(R.string.feedback);
		// The inherited toolbar text is made visible and relabelled here, because it serves as
		// this screen's commit button.
		tvOperationText.setVisibility(View.VISIBLE);
		tvOperationText.setText(R.string.commit);
	}
}
