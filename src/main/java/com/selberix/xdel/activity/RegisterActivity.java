/*
 * Runs the registration screen. It collects a name, a phone, an SMS code, a password entered twice
 * and a teacher or student choice, validates them, and asks HttpManager to send a code or to
 * register. Asking for a code first opens a dialog with a captcha image loaded for the typed
 * phone; submitting the captcha text sends the code request and closes that dialog. Results arrive
 * later as event-bus events tagged by outcome. These close the progress dialog, start the
 * countdown on the code button, or finish the screen after a successful registration.
 */
package com.selberix.xdel.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tv_register_user_clause)
    TextView tvClause;

    @Bind(R.id.rg_register_user)
    RadioGroup radioGroup;

    @Bind(R.id.et_register_user_name)
    EditText etName;

    @Bind(R.id.et_register_user_phone)
    EditText etPhone;

    @Bind(R.id.et_register_user_code)
    EditText etCode;

    @Bind(R.id.et_register_user_password)
    EditText etPassword;

    @Bind(R.id.et_register_user_password_again)
    EditText etPasswordAgain;

    @Bind(R.id.btn_register_user_code)
    ButtonCountingDown btnCode;

    /**
     * These values are sent to the server as the user type. userType starts as student, so a user
     * who never touches the radio group registers with 2.
     */
    private final int TYPE_TEACHER = 1;
    private final int TYPE_STUDENT = 2;
    private int userType = TYPE_STUDENT;

    /**
     * builder is created once and reused for every captcha dialog; dialog holds only the most
     * recently created one, which is the one DialogDiss closes.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        initCommonTitleBar(R.string.register_user);
        addTouchOutsideDismissKeyboardListener();

        initView();
    }

    /**
     * Does nothing when no captcha dialog has been created yet.
     */
    private void DialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initView() {
        tvClause.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        tvClause.getPaint().setAntiAlias(true);//抗锯齿

        // Any checked id other than the two known buttons leaves userType as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_register_user_teacher) {
                    userType = TYPE_TEACHER;
                } else if (checkedId == R.id.rb_register_user_student) {
                    userType = TYPE_STUDENT;
                }
            }
        });

        setPasswordHint(etPassword);
        setPasswordHint(etPasswordAgain);
    }

    /**
     * Attaches a watcher that reruns the password check after every edit and marks the field with
     * an error whenever the current text fails it.
     */
    private void setPasswordHint(final EditText editText) {
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(s != null) {
                        if (!StringUtils.isPasswordOk(s.toString())) {
                            editText.setError(getString(R.string.password_invalid));
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_register_user_clause)
    void clickClause() {
        // Returns without acting when the shared click filter reports a repeated tap.
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The clause page opens in WebShowActivity, with its title and address passed in the
        // bundle.
        bundle.putString("KEY_TITLE", getString(R.string.clause));
        bundle.putString("KEY_URL", "http://www.terms-site.example/appterms.html");
        toActivityWithData(this, WebShowActivity.class, bundle);
    }

    @OnClick(R.id.btn_register_user_code)
    void clickGetCode() {
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // Checks run in order and stop at the first failure; only a non-empty phone that passes
        // the phone check opens the captcha dialog.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_phone);
            etPhone.setError(getString(R.string.please_input_phone));
        } else if (!StringUtils.isMaybeAPhoneNumber(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
        } else {
            // A fresh layout is inflated on each click, so the edit text, image and button
            // captured by the listeners below are new each time.
            View dialogLayout = View.inflate(RegisterActivity.this, R.layout.vertifytextcode, null);
            final EditText edit = (EditText) dialogLayout.findViewById(R.id.et_vertifycode);
            final ImageView iv = (ImageView) dialogLayout.findViewById(R.id.iv_vertify);
            ButtonCountingDown button_yzk = (ButtonCountingDown) dialogLayout.findViewById(R.id.btn_vertify_code);
            if (builder == null) {
                builder = new AlertDialog.Builder(this);
            }
            // random suffix makes the image loader fetch a fresh captcha
            ImageLoaderUtils.loadImage(Constant.API_BASE_URL + "authImage?phone=" + etPhone.getText().toString()
                    + "&" + Math.random(), iv);
            button_yzk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty captcha keeps the dialog open. Otherwise the phone, the trimmed
                    // captcha and the "register" purpose go to HttpManager, and the dialog closes
                    // at once without waiting for the result.
                    if (TextUtils.isEmpty(edit.getText().toString())) {
                        DialogManager.getInstance().showAutoDismiss("请输入图片验证码");
                        edit.setError("请输入图片验证码");
                    } else {
                        HttpManager.getInstance().getVerificationCode(etPhone.getText().toString(),
                                edit.getText().toString().trim(), "register");
                        DialogDiss();
                    }
                }
            });

            // Tapping the image reloads it with a new random suffix, for example one ending in
            // "&0.4821", for whatever phone is currently typed in the field.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageLoaderUtils
                            .loadImage(Constant.API_BASE_URL + "authImage?phone=" + etPhone.getText().toString()
                                    + "&" + Math.random(), iv);
                }
            });

            // create builds a new dialog from the shared builder on every call, and its reference
            // replaces the previous one in the field.
            builder.setView(dialogLayout);
            dialog = builder.setTitle("请输入图片的验证码").create();
            dialog.show();
        }

    }


    @OnClick(R.id.btn_register_user_register)
    void clickRegister() {
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // Each branch shows a short auto-dismissing message, and for empty fields also marks the
        // field with an error. Only the first failing check is reported. The password must be
        // non-empty, pass isPasswordOk, and match the repeated entry exactly, with no trimming.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_name);
            etName.setError(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_phone);
            etPhone.setError(getString(R.string.please_input_phone));
        } else if (!StringUtils.isMaybeAPhoneNumber(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_code);
            etCode.setError(getString(R.string.please_input_code));
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_password);
            etPassword.setError(getString(R.string.please_input_password));
        } else if (!StringUtils.isPasswordOk(etPassword.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(getString(R.string.password_invalid));
        } else if (TextUtils.isEmpty(etPasswordAgain.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_password_again);
            etPasswordAgain.setError(getString(R.string.please_input_password_again));
        } else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.password_mismatch);
        } else if (-1 == userType) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_register_type);
        } else {
            // userType is sent as text, so a teacher becomes "1". The showDialog call that follows
            // is paired with hideDialog in the register result handlers.
            HttpManager.getInstance().register(etName.getText().toString(),
                    etPhone.getText().toString(), etPassword.getText().toString(),
                    etCode.getText().toString(), userType + "");
            showDialog();
        }
    }

    /**
     * Receives the event posted under this tag. It starts the countdown on the screen's own code
     * button, not on the button inside the captcha dialog.
     */
    @Subscriber(tag = "HTTP_VERIFICATION_CODE_SUCCESS")
    void onGetCodeSuccess(JSONObject jsonObject) {
        hideDialog();
        btnCode.startCounting();
        DialogManager.getInstance().showAutoDismiss(R.string.verification_code_sent);
    }

    /**
     * The failure message is shown exactly as received.
     */
    @Subscriber(tag = "HTTP_VERIFICATION_CODE_FAIL")
    void onGetCodeFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    /**
     * Shows the success message, then closes the registration screen.
     */
    @Subscriber(tag = "HTTP_REGISTER_SUCCESS")
    void onRegisterSuccess(JSONObject jsonObject) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(getString(R.string.register_success));
        finish();
    }

    /**
     * On failure the screen stays open with the entered values, so the user can correct them and
     * submit again.
     */
    @Subscriber(tag = "HTTP_REGISTER_FAIL")
    void onRegisterFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }
}
