/*
 * Logs a user in with name and password and routes the result. clickBtnLogin keeps the inputs and
 * sends the request, and the HTTP_LOGIN_SUCCESS event then drives onLoginSuccess. That handler
 * stops teacher accounts and sends status "1" accounts to FillInUserInfoActivity for a result. All
 * other accounts get their name, hashed password and model saved, login events posted, and the
 * screen finished, possibly after a grade-info prompt. A RESULT_OK from the form re-enters
 * onLoginSuccess with status forced to "0", so the second pass takes the save path.
 */
package com.selberix.xdel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.MD5Utils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.view.EditTextClear;

import org.simple.eventbus.Subscriber;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    public static final String KEY_USER_MODEL = "KEY_USER_MODEL";
    public static final String KEY_TAG_LOGIN_SUCCESS = "KEY_TAG_LOGIN_SUCCESS";
    /**
     * Tag supplied by the caller; when it is set, an extra event with this tag is posted on
     * successful login.
     */
    private String tagLoginSuccess;

    @Bind(R.id.et_login_name)
    EditTextClear etLoginName;

    @Bind(R.id.et_login_password)
    EditTextClear etLoginPassword;

    /**
     * Request code 0, matching the literal 0 passed when FillInUserInfoActivity is started.
     */
    private final int CODE_ACTIVITY_ACCOUNT = 0;

    private String name;
    private String password;

    private UserModel model;


    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";

    @OnClick(R.id.btn_login)
    public void clickBtnLogin() {
        // Skips the tap when ClickFilterUtil reports a repeated click.
        if (!ClickFilterUtil.isMultiClick()) {
            String inputName = etLoginName.getText().toString();
            String inputPassword = etLoginPassword.getText().toString();

            if (TextUtils.isEmpty(inputName) || TextUtils.isEmpty(inputPassword)) {
                DialogManager.getInstance().showAutoDismiss(getString(R.string.please_input_name_password));
            } else {
                // Kept for onLoginSuccess, which saves them only after the server reports success.
                name = inputName;
                password = inputPassword;
                HttpManager.getInstance().login(inputName, inputPassword, UserModel.class);
                KeyboardUtils.hideKeyboard(etLoginName);
                KeyboardUtils.hideKeyboard(etLoginPassword);
                showDialog();
            }
        }
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_login_forget_password)
    void clickForgetPassword() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(LoginActivity.this, ForgetPasswordActivity.class);
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_login_register)
    void clickRegister() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(LoginActivity.this, RegisterActivity.class);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CODE_ACTIVITY_ACCOUNT:
                    onActivitySuccessBack(data);
                    break;
            }
        }
    }

    void onActivitySuccessBack(Intent data) {
        // Values returned by the form, when present, replace the typed ones, so the saved
        // credentials follow the form.
        if (data != null && data.getStringExtra("KEY_PASSWORD") != null) {
            password = data.getStringExtra("KEY_PASSWORD");
        }

        if (data != null && data.getStringExtra("KEY_PHONE") != null) {
            name = data.getStringExtra("KEY_PHONE");
        }

        if (data != null && data.getSerializableExtra("KEY_MODEL") != null
                && data.getSerializableExtra("KEY_MODEL") instanceof UserModel) {
            model = (UserModel) data.getSerializableExtra("KEY_MODEL");
        }
        // If the result carries no model, the one kept from the first login pass is reused. Status
        // "0" makes onLoginSuccess skip the form branch.
        model.setStatus("0");
        onLoginSuccess(model);
    }

    @OnCheckedChanged(R.id.cb_login_show_hide_password)
    void onCheckChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            //显示密码；
            etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码；
            etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the transformation changes, but only when there is
        // text.
        if (etLoginPassword.getText().toString().length() > 0)
            etLoginPassword.setSelection(etLoginPassword.getText().toString().length());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initCommonTitleBar(R.string.login);
        if (getIntent() != null && getIntent().getStringExtra(KEY_TAG_LOGIN_SUCCESS) != null) {
            tagLoginSuccess = getIntent().getStringExtra(KEY_TAG_LOGIN_SUCCESS);
        }
        addTouchOutsideDismissKeyboardListener();
    }

    @Subscriber(tag = "HTTP_LOGIN_FAIL")
    void onLoginFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
        // Broadcasts the failure under TAG_LOGIN_FAIL with an empty payload.
        EventBusUtils.postEvent("", "TAG_LOGIN_FAIL");
    }

    @Subscriber(tag = "HTTP_LOGIN_SUCCESS")
    void onLoginSuccess(UserModel model) {
        hideDialog();
        if (model != null) {
            this.model = model;

            // 判断当前是老师还是学生，目前登录只支持学生
            if (1 == model.getUserType()) {
                DialogManager.getInstance().showConfirmDialog(this, getString(R.string.teacher_login_coming_soon));
            } else {
                // Status "1" sends the user to FillInUserInfoActivity with the login name as
                // KEY_LOGIN_CODE; the result comes back through onActivityResult with code 0.
                if ("1".equals(model.getStatus())) {
                    DialogManager.getInstance().showAutoDismiss(R.string.please_fill_in_user_info_and_activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_LOGIN_CODE", etLoginName.getText().toString());
                    toActivityWithDataForResult(this, FillInUserInfoActivity.class, bundle, 0);
                }
                else {
                    SharePreferencesUtils.getInstance().saveString(KEY_NAME, name);
                    // Stores the password as returned by MD5Utils.parseStrToMd5L16, not as typed.
                    SharePreferencesUtils.getInstance().saveString(KEY_PASSWORD, MD5Utils.parseStrToMd5L16(password));
                    // Saved synchronously in the model's toString form.
                    SharePreferencesUtils.getInstance().saveObjectSync(KEY_USER_MODEL, model.toString());
                    // The caller's tag is posted before the general TAG_LOGIN_SUCCESS event.
                    if (!TextUtils.isEmpty(tagLoginSuccess)) {
                        EventBusUtils.postEvent("", tagLoginSuccess);
                    }
                    EventBusUtils.postEvent("", "TAG_LOGIN_SUCCESS");
                    // A haveGrade value other than "1" prompts for grade info, while a null value
                    // skips the prompt and finishes directly.
                    if (model.getHaveGrade() != null && !"1".equals(model.getHaveGrade())) {
                        // Both buttons finish the login screen, and the first one opens
                        // StudentInfoActivity before finishing.
                        DialogManager.getInstance().showChooseDialog(this,
                                getString(R.string.tips),
                                getString(R.string.need_grade_info),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        toActivity(LoginActivity.this, StudentInfoActivity.class);
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }, false);

                    } else {
                        finish();
                    }
                }
            }
        }
    }
}
