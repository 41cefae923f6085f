/*
 * Booking form for a free class: the user picks a grade and a subject, enters phone, name and SMS
 * code, and submits. onCreate binds the views, and init fetches the grade list whose entries carry
 * the subjects for the subject popup; replies come back over the event bus by tag. Asking for the
 * SMS code first opens a dialog with an image captcha, and the server's SMS reply starts the
 * countdown on the code button. Submission checks grade, subject, phone and code before calling
 * addOrderClass, and a success reply closes the screen.
 */
package com.selberix.xdel.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.util.ToastUtils;
import com.selberix.xdel.view.ButtonCountingDown;
import com.selberix.xdel.view.GradePopup;
import com.selberix.xdel.view.SubjectPopup;
import com.selberix.xdel.view.ViewSpinner;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 预定课程页面
 */
public class OrderFreeClassActivity extends BaseActivity {
    /**
     * Classify value sent with the grade and subject request in getFilterList.
     */
    public static final String KEY_SYNC = "sync";
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_order_class_phone_code)
    EditText mEtPhoneCode;
    @Bind(R.id.btn_order_class_code)
    ButtonCountingDown mBtnOrderClassCode;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.sp_grade)
    ViewSpinner mSpGrade;
    @Bind(R.id.sp_subject)
    ViewSpinner mSpSubject;
    /**
     * These are filled from the inputs only when the booking is submitted.
     */
    private String mPhoneNum;
    private String mPhoneCode;
    private String mName;
    /**
     * mGradeNum and mSubjectNum stay null until chosen and gate submission; mGradeNum is the
     * chosen popup position as a string, and mPosition is the same index into modes.
     */
    private String mSubjectNum;
    private String mGradeNum;
    private int mPosition;
    /**
     * Grades from the filter reply, each holding its own subject list.
     */
    ArrayList<GradeModel> modes = new ArrayList<>();
    /**
     * builder is created once and reused, while a new dialog is created on each code request;
     * dialog keeps the latest one so DialogDiss can close it.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog = null;

    /**
     * A null array leaves modes unchanged; otherwise modes is replaced and its first element
     * removed, so a reply of three grades leaves two, and popup position 0 maps to the reply's
     * second grade.
     */
    @Subscriber(tag = "HTTP_ORDER_INFO_SUCCESS")
    void onFilterListSuccess(GradeModel[] list) {
        if (list != null) {
            modes.clear();
            modes.addAll(Arrays.asList(list));
            if (!modes.isEmpty()) {
                modes.remove(0);
            }
        }
    }

    @Subscriber(tag = "HTTP_ORDER_INFO_FAIL")
    void onFilterListFail(String message) {
        DialogManager.getInstance().showAutoDismiss(message);
    }

    /**
     * The countdown starts only once the server accepts the SMS request, not when the dialog
     * button is pressed.
     */
    @Subscriber(tag = "HTTP_VERIFICATION_CODE_SUCCESS")
    void onShortMessageSuccess(JSONObject jsonObject) {
        mBtnOrderClassCode.startCounting();
        DialogManager.getInstance().showAutoDismiss(R.string.verification_code_sent);
    }

    @Subscriber(tag = "HTTP_VERIFICATION_CODE_FAIL")
    void onShortMessageFail(String message) {
        DialogManager.getInstance().showAutoDismiss(message);
    }

    /**
     * Closes the form once the booking is accepted.
     */
    @Subscriber(tag = "HTTP_ADD_ORDER_CLASS_SUCCESS")
    void onAddOrderSuccess(JSONObject jsonObject) {
        DialogManager.getInstance().showAutoDismiss("预约成功");
        finish();
    }

    @Subscriber(tag = "HTTP_ADD_ORDER_CLASS_FAIL")
    void onAddOrderFail(String message) {
        DialogManager.getInstance().showAutoDismiss(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_get_order);
        // Views must be bound before init, which uses mBtnOrderClassCode and mEtPhone.
        ButterKnife.bind(this);
        initCommonTitleBar("示例在线课堂欢迎您！");
        init();
    }

    private void init(){
        addTouchOutsideDismissKeyboardListener();
        // This listener is set directly on the code button, apart from the ButterKnife bindings;
        // clicks flagged by ClickFilterUtil.isMultiClick are ignored.
        mBtnOrderClassCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFilterUtil.isMultiClick()) {
                    // The phone is checked before the captcha dialog opens because the captcha
                    // image URL includes the number.
                    if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                        DialogManager.getInstance().showAutoDismiss(R.string.
                                please_input_phone);
                        mEtPhone.setError(getString(R.string.please_input_phone));
                    } else if (!StringUtils.isMaybeAPhoneNumber(mEtPhone.getText().toString())) {
                        DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
                    } else {
                        final View layout = View.inflate(OrderFreeClassActivity.this, R.layout.vertifytextcode, null);
                        final EditText etCode = (EditText) layout.findViewById(R.id.et_vertifycode);
                        final ImageView ivVertify = (ImageView) layout.findViewById(R.id.iv_vertify);
                        final ButtonCountingDown btnVertifyCode = (ButtonCountingDown) layout.findViewById(R.id.btn_vertify_code);
                        if (builder == null) {
                            builder = new AlertDialog.Builder(OrderFreeClassActivity.this);
                        }
                        // Math.random is appended so the URL differs on every load, giving a new
                        // captcha image; tapping the image reloads it with the same URL form.
                        ImageLoaderUtils.loadImage(Constant.API_BASE_URL + "authImage?phone=" + mEtPhone.getText().toString() + "&" + Math.random(), ivVertify);
                        btnVertifyCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty captcha entry keeps the dialog open and flags the
                                // field.
                                if (TextUtils.isEmpty(etCode.getText().toString())) {
                                    DialogManager.getInstance().showAutoDismiss("请输入图片验证码");
                                    etCode.setError("请输入图片验证码");
                                } else {
                                    // The dialog closes as soon as the request is sent; the
                                    // outcome arrives on HTTP_VERIFICATION_CODE_SUCCESS or
                                    // HTTP_VERIFICATION_CODE_FAIL.
                                    HttpManager.getInstance().getVerificationCode(mEtPhone.getText().toString(), etCode.getText().toString().trim(), "allauth");
                                    DialogDiss();
                                }
                            }
                        });
                        ivVertify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageLoaderUtils.loadImage(Constant.API_BASE_URL + "authImage?phone=" + mEtPhone.getText().toString() + "&" + Math.random(), ivVertify);
                            }
                        });
                        // Setting the freshly inflated layout on the reused builder gives each
                        // request new inputs and a new image.
                        builder.setView(layout);
                        dialog = builder.setTitle("请输入图片的验证码").create();
                        dialog.show();
                    }
                }
            }
        });
        // Grades are fetched once per screen; until the reply arrives, the grade popup is given an
        // empty modes.
        getFilterList();
    }
//获取年级和科目
    private void getFilterList() {
        // These tags name the success and fail events handled by onFilterListSuccess and
        // onFilterListFail.
        FilterParamsModel paramsModel = new FilterParamsModel();
        paramsModel.setTagSuccess("HTTP_ORDER_INFO_SUCCESS");
        paramsModel.setTagFail("HTTP_ORDER_INFO_FAIL");
        paramsModel.setClassify(KEY_SYNC);
        HttpManager.getInstance().getFilterListsCustom(paramsModel);
    }
//点击spinner选择年级/科目
    @OnClick({R.id.sp_grade, R.id.sp_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sp_grade:
                // The popup is sized to the grade spinner and lists modes; choosing a grade resets
                // the subject label and mSubjectNum because the subject list depends on the grade.
                final GradePopup gradePopup = new GradePopup(OrderFreeClassActivity.this, modes,
                        mSpGrade.getWidth(), mSpGrade.getHeight());
                gradePopup.showAsDropDown(mSpGrade, 0, 0);
                gradePopup.setOnResultListener(new GradePopup.OnResultListener() {
                    @Override
                    public void onResult(GradeModel model, int position) {
                        mSpGrade.setText(model.getShortname());
                        mSpSubject.setText("科目");
                        mSubjectNum = null;
                        mGradeNum = position + "";
                        mPosition = position;
                    }
                });
                // The arrow points up while the popup is open and is reset when it is dismissed.
                mSpGrade.setIndicat(R.drawable.icon_green_arrow_up);
                gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSpGrade.setIndicat(R.drawable.icon_green_arrow_down);
                    }
                });
                break;
            case R.id.sp_subject:
                // Subjects come from modes.get(mPosition), so a grade must be chosen first.
                if (mGradeNum == null) {
                    ToastUtils.showToast(this, "请先选择年级", ToastUtils.LENGTH_SHORT);
                    return;
                } else {
                    // The popup takes the spinner's width and the full screen height.
                    final SubjectPopup subjectPopup = new SubjectPopup(OrderFreeClassActivity.this,
                            modes.get(mPosition).getSubjectList(), mSpSubject.getWidth(),
                            ScreenUtils.getInstance().getScreenHeight());
                    subjectPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                    subjectPopup.showAsDropDown(mSpSubject, 0, 0);
                    subjectPopup.setOnResultListener(new SubjectPopup.OnResultListener() {
                        @Override
                        public void onResult(SubjectModel model, int position) {
                            mSpSubject.setText(model.getSubjectname());
                            mSubjectNum = model.getSubjectid();
                        }
                    });
                    mSpSubject.setIndicat(R.drawable.icon_green_arrow_up);
                    subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mSpSubject.setIndicat(R.drawable.icon_green_arrow_down);
                        }
                    });
                }
                break;
        }
    }

    @OnClick(R.id.tv_add_order)
    public void onClick() {
        // Checks run in this order and stop at the first failure: grade, subject, phone present,
        // phone format, SMS code; the name is not checked and may be empty.
        if (!ClickFilterUtil.isMultiClick()) {
            if (mGradeNum==null){
                ToastUtils.showToast(this,"请选择年级",0);
            }else if (mSubjectNum==null){
                ToastUtils.showToast(this,"请选择科目",0);
            } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                DialogManager.getInstance().showAutoDismiss(R.string.please_input_phone);
                mEtPhone.setError(getString(R.string.please_input_phone));
            } else if (!StringUtils.isMaybeAPhoneNumber(mEtPhone.getText().toString())) {
                DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_phone);
            } else if (TextUtils.isEmpty(mEtPhoneCode.getText().toString())) {
                DialogManager.getInstance().showAutoDismiss(R.string.please_input_code);
                mEtPhoneCode.setError(getString(R.string.please_input_code));
            } else {
                // Values are trimmed only here; the checks above test the untrimmed text.
                mPhoneNum = mEtPhone.getText().toString().trim();
                mName =  mEtName.getText().toString().trim();
                mPhoneCode = mEtPhoneCode.getText().toString().trim();
                HttpManager.getInstance().addOrderClass(mName,mPhoneNum,mGradeNum,mSubjectNum,mPhoneCode);
            }
        }
    }


    //关闭dialog
    private void DialogDiss(){
        // dialog is null until a captcha dialog has been created.
        if (dialog!=null){
            dialog.dismiss();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound fields after the base class teardown.
        ButterKnife.unbind(this);
    }
}
