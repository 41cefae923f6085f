/*
 * Collects a name, phone number, SMS code, password (twice) and grade, then submits them together
 * with a login code received from the starting intent. Button handlers validate input, start
 * requests through HttpManager and show a progress dialog. Results come back as event-bus events
 * matched by tag to the @Subscriber methods, which hide that dialog. On success the activity
 * returns the phone, the plain password and the returned UserModel through setResult and finishes.
 */
package com.selberix.xdel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.FillInUserInfoModel;
import com.selberix.xdel.model.SimpleListModel;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.MD5Utils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ButtonCountingDown;
import com.selberix.xdel.view.ListViewDialog;
import com.selberix.xdel.view.ViewNameValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class FillInUserInfoActivity extends BaseActivity {

    /**
     * Extra keys used on the result intent built in onActivitySuccess.
     */
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_MODEL = "KEY_MODEL";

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
     * Extra key for the incoming login code; when it is absent, loginCode stays null and is sent
     * as null in the model.
     */
    public static final String KEY_LOGIN_CODE = "KEY_LOGIN_CODE";
    private String loginCode;

    @Bind(R.id.vnv_grade)
    ViewNameValue vnvGrade;

    /**
     * The typeId of the chosen grade, from "0" to "11"; it stays null until a grade is picked, and
     * clickRegister refuses to submit while it is empty.
     */
    private String grade;

    /**
     * Snapshots taken when the registration request is sent; the success handler returns these
     * instead of rereading the edit texts.
     */
    private String password;

    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_user_info);
        initCommonTitleBar(R.string.fill_in_info);
        // Each step of the chain is null-checked, so launching without extras leaves loginCode
        // null instead of crashing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString(KEY_LOGIN_CODE) != null) {
            loginCode = getIntent().getExtras().getString(KEY_LOGIN_CODE);
        }
    }

    @OnClick(R.id.vnv_grade)
    void clickGrade() {
        // Twelve grades are listed from highest to lowest, and each typeId equals its list index
        // as a string: for example, 初三 sits at index 3 with typeId "3".
        final List<SimpleListModel> models = new ArrayList<>();
        SimpleListModel s3 = new SimpleListModel();
        s3.setTypeName("高三");
        s3.setTypeId("0");
        models.add(s3);
        SimpleListModel s2 = new SimpleListModel();
        s2.setTypeName("高二");
        s2.setTypeId("1");
        models.add(s2);
        SimpleListModel s1 = new SimpleListModel();
        s1.setTypeName("高一");
        s1.setTypeId("2");
        models.add(s1);

        SimpleListModel sj9 = new SimpleListModel();
        sj9.setTypeName("初三");
        sj9.setTypeId("3");
        models.add(sj9);
        SimpleListModel sj8 = new SimpleListModel();
        sj8.setTypeName("初二");
        sj8.setTypeId("4");
        models.add(sj8);
        SimpleListModel sj7 = new SimpleListModel();
        sj7.setTypeName("初一");
        sj7.setTypeId("5");
        models.add(sj7);
        SimpleListModel sx6 = new SimpleListModel();
        sx6.setTypeName("六年级");
        sx6.setTypeId("6");
        models.add(sx6);
        SimpleListModel sx5 = new SimpleListModel();
        sx5.setTypeName("五年级");
        sx5.setTypeId("7");
        models.add(sx5);
        SimpleListModel sx4 = new SimpleListModel();
        sx4.setTypeName("四年级");
        sx4.setTypeId("8");
        models.add(sx4);
        SimpleListModel sx3 = new SimpleListModel();
        sx3.setTypeName("三年级");
        sx3.setTypeId("9");
        models.add(sx3);
        SimpleListModel sx2 = new SimpleListModel();
        sx2.setTypeName("二年级");
        sx2.setTypeId("10");
        models.add(sx2);
        SimpleListModel sx1 = new SimpleListModel();
        sx1.setTypeName("一年级");
        sx1.setTypeId("11");
        models.add(sx1);
        ListViewDialog.Builder builder=new ListViewDialog.Builder(FillInUserInfoActivity.this);
        builder.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {

            @Override
            public void onItemSelect(List<Integer> selectIndexList) {
                // An empty selection returns early and leaves the previously chosen grade and
                // label unchanged.
                if(models==null||models.size()==0||selectIndexList.size()==0){
                    return;
                }
                // Only the first selected index is used; it supplies both the label shown in
                // vnvGrade and the id stored in grade.
                vnvGrade.setValueText(models.get(selectIndexList.get(0)).getName());
                grade=models.get(selectIndexList.get(0)).getTypeId();
            }
        });
        // Both dialog buttons are hidden, so a grade can only be chosen by selecting an item.
        builder.setIsShowCancelButton(false);
        builder.setIsShowOKButton(false);
        builder.create(models);
    }

    @OnClick(R.id.btn_register_user_code)
    void clickGetCode() {
        // The phone must be non-empty and pass isMaybeAPhoneNumber. Only then is the keyboard
        // hidden, the code requested and the progress dialog shown, which onGetCodeSuccess or
        // onGetCodeFail later hides.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_phone);
            etPhone.setError(getString(R.string.please_input_phone));
        } else if (!StringUtils.isMaybeAPhoneNumber(etPhone.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
        } else {
            KeyboardUtils.hideKeyboard(etPhone);
            HttpManager.getInstance().getVerificationCode(etPhone.getText().toString());
            showDialog();
        }
    }

    /**
     * The countdown on btnCode starts only after the server confirms sending, so a failed request
     * leaves the button usable at once.
     */
    @Subscriber(tag = "HTTP_VERIFICATION_CODE_SUCCESS")
    void onGetCodeSuccess(JSONObject response) {
        hideDialog();
        btnCode.startCounting();
        DialogManager.getInstance().showAutoDismiss(R.string.verification_code_sent);
    }

    @Subscriber(tag = "HTTP_VERIFICATION_CODE_FAIL")
    void onGetCodeFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    @OnClick(R.id.btn_register_user_register)
    void clickRegister() {
        // The checks run in a fixed order and stop at the first failure: name, phone, phone
        // format, code, password, password rule, repeat, exact match, then grade. Only if all pass
        // is the request sent.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_input_really_name);
            etName.setError(getString(R.string.please_input_really_name));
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
        } else if (TextUtils.isEmpty(grade)) {
            DialogManager.getInstance().showAutoDismiss(R.string.please_select_grade);
        } else {
            FillInUserInfoModel model = new FillInUserInfoModel();
            model.setName(etName.getText().toString());
            model.setAccount(etPhone.getText().toString());
            // The password is sent as MD5Utils.parseStrToMd5L16 of the entry, while the plain
            // entry is kept separately below for the result intent.
            model.setPassword(MD5Utils.parseStrToMd5L16(etPassword.getText().toString()));
            model.setGrade(grade);
            model.setLoginCode(loginCode);
            model.setCode(etCode.getText().toString());

            HttpManager.getInstance().fillInUserInfo(model);
            password = etPassword.getText().toString();
            phone = etPhone.getText().toString();
            showDialog();
        }
    }

    @Subscriber(tag = "HTTP_FILL_IN_USER_INFO_SUCCESS")
    void onActivitySuccess(UserModel userModel) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(getString(R.string.user_activity_success));
        Intent intent = new Intent();
        intent.putExtra(KEY_PASSWORD, password);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_MODEL, userModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscriber(tag = "HTTP_FILL_IN_USER_INFO_FAIL")
    void onActivityFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

}
