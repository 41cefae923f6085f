/*
 * Resets a forgotten password in three steps: the phone is checked, an image code is entered in a
 * dialog to request an SMS code, then the SMS code and the new password (twice) are submitted.
 * Requests go through HttpManager, and their outcomes arrive as tagged event-bus events handled by
 * the @Subscriber methods. The builder and dialog fields are shared across repeated clickGetCode
 * calls so the dialog can later be dismissed from its own button. A successful reset shows a
 * confirmation, and the activity finishes only when that confirmation is acknowledged.
 */
package com.selberix.xdel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ButtonCountingDown;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class ForgetPasswordActivity extends BaseActivity {


    @Bind(R.id.et_forget_password_phone_number)
    EditText etPhoneNumber;

    @Bind(R.id.et_forget_password_code)
    EditText etCode;

    @Bind(R.id.btn_forget_password_code)
    ButtonCountingDown btnCode;

    @Bind(R.id.et_forget_password_new)
    EditText etPasswordNew;

    @Bind(R.id.et_forget_password_new_again)
    EditText etPasswordNewAgain;
    /**
     * The builder is created on first use and then reused; dialog holds the most recently created
     * dialog and is null until the first one is shown.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog = null;
    private void DialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initCommonTitleBar(R.string.forget_password);
        addTouchOutsideDismissKeyboardListener();
        setPasswordHint(etPasswordNew);
        setPasswordHint(etPasswordNewAgain);
    }

    /**
     * After every edit, text that fails isPasswordOk gets an inline error; null editText arguments
     * are ignored.
     */
    private void setPasswordHint(final EditText editText) {
        if (null != editText) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (null != s) {
                        if (!StringUtils.isPasswordOk(s.toString())) {
                            editText.setError(getString(R.string.password_invalid));
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_forget_password_code)
    public void clickGetCode() {
        // Rapid repeat clicks return here before any validation or dialog creation.
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            etPhoneNumber.setError(etPhoneNumber.getHint());
            DialogManager.getInstance().showAutoDismiss(etPhoneNumber.getHint().toString());
        } else if (!StringUtils.isMaybeAPhoneNumber(etPhoneNumber.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
        } else {

            // These locals shadow the etCode and btnCode fields, so inside the dialog listeners
            // they mean the image-code input and its button, not the screen's SMS code field and
            // countdown button.
            View layout = View.inflate(ForgetPasswordActivity.this, R.layout.vertifytextcode, null);
            final EditText etCode=(EditText)layout.findViewById(R.id.et_vertifycode);
            final ImageView ivVertify = (ImageView) layout.findViewById(R.id.iv_vertify);
            final ButtonCountingDown btnCode = (ButtonCountingDown) layout.findViewById(R.id.btn_vertify_code);
            // setView below replaces the layout each time, so the reused builder yields a dialog
            // with fresh views on every call.
            if (builder == null) {
                builder = new AlertDialog.Builder(ForgetPasswordActivity.this);
            }

            // The phone number is put in the query, and Math.random() is appended so each load
            // uses a different URL instead of a cached image.
            ImageLoaderUtils.loadImage(Constant.API_BASE_URL+"authImage?phone="+etPhoneNumber.getText().toString()+"&" + Math.random(), ivVertify);

            btnCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty image code keeps the dialog open. Otherwise the phone, the trimmed
                    // image code and "resetpwd" are sent, and the dialog is dismissed at once
                    // without waiting for the result.
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        DialogManager.getInstance().showAutoDismiss("请输入图片验证码");
                        etCode.setError("请输入图片验证码");
                    } else {
                        HttpManager.getInstance().getVerificationCode(etPhoneNumber.getText().toString(), etCode.getText().toString().trim(),"resetpwd");
                        DialogDiss();
                    }
                }
            });

            // Tapping the image loads a new one for the phone number currently entered.
            ivVertify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageLoaderUtils.loadImage(Constant.API_BASE_URL+"authImage?phone="+etPhoneNumber.getText().toString()+"&" + Math.random(), ivVertify);
                }
            });

            builder.setView(layout);
            // dialog is overwritten with each new dialog, so DialogDiss only dismisses the latest
            // one.
            dialog = builder.setTitle("请输入图片的验证码").create();
            dialog.show();
        }
    }

    @Subscriber(tag = "HTTP_VERIFICATION_CODE_FAIL")
    void onGetCodeFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    /**
     * This uses the btnCode field, so the countdown runs on the screen's button and not on the one
     * inside the dialog.
     */
    @Subscriber(tag = "HTTP_VERIFICATION_CODE_SUCCESS")
    void onGetCodeSuccess(JSONObject response) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(R.string.verification_code_sent);
        btnCode.startCounting();

    }

    @OnClick(R.id.btn_forget_password_confirm)
    void clickConfirm() {
        // Validation stops at the first failure, in this order: phone, phone format, SMS code, new
        // password, password rule, repeat, then exact match.
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            etPhoneNumber.setError(etPhoneNumber.getHint());
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_phone);
        } else if (!StringUtils.isMaybeAPhoneNumber(etPhoneNumber.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            etCode.setError(etCode.getHint());
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_code);
        } else if (TextUtils.isEmpty(etPasswordNew.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_password);
            etPasswordNew.setError(etPasswordNew.getHint());
        } else if (!StringUtils.isPasswordOk(etPasswordNew.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.password_invalid);
        } else if (TextUtils.isEmpty(etPasswordNewAgain.getText().toString())) {
            etPasswordNewAgain.setError(etPasswordNewAgain.getHint());
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_password_again);
        } else if (!etPasswordNew.getText().toString().equals(etPasswordNewAgain.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.password_mismatch);
        } else {
            // Sends the phone, the new password as entered and the SMS code, then shows the
            // progress dialog that the result handlers hide.
            HttpManager.getInstance().forgetPassword(etPhoneNumber.getText().toString(), etPasswordNew.getText().toString(), etCode.getText().toString());
            showDialog();
        }
    }


    /**
     * The activity finishes only when the confirm dialog's button is pressed.
     */
    @Subscriber(tag = "HTTP_FORGET_PASSWORD_SUCCESS")
    void onResetPasswordSuccess(JSONObject response) {
        hideDialog();
        DialogManager.getInstance().showConfirmDialog(this, getString(R.string.tips), getString(R.string.password_reset_success),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Subscriber(tag = "HTTP_FORGET_PASSWORD_FAIL")
    void onResetPasswordFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }


}
