/*
 * Lets a student view and edit a profile, then send the changes to the server. onCreate requests
 * the data through HttpManager, and the answers come back as EventBus-tagged calls. The load
 * handler fills the rows and keeps two models: one for editing and a Gson-copied snapshot of what
 * was loaded or last saved. Each edit happens in an input screen, a list dialog, the date picker,
 * or the camera/gallery-to-crop flow. The edit updates the row and the working model, and a
 * comparison against the snapshot sets the finish hold-up flag. Saving uploads a pending avatar
 * before the info, and finish asks before dropping unsaved changes.
 */
package com.selberix.xdel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.NameNumberModel;
import com.selberix.xdel.model.SimpleListModel;
import com.selberix.xdel.model.StudentInfoModel;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.FileUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ImageViewCircle;
import com.selberix.xdel.view.ListViewDialog;
import com.selberix.xdel.view.ViewNameValue;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class StudentInfoActivity extends BaseLoadingActivity implements DatePickerDialog.OnDateSetListener {

  /**
   * Codes for the gallery, camera and crop activities, matched in onActivityResult. They lie
   * outside the 100–108 text-input codes, so one result handler can tell the two kinds apart.
   */
  public static final int CODE_GALLERY = 1000;
  public static final int CODE_CAMERA = 1001;
  public static final int CODE_CROP = 1002;
  /**
   * Permission request codes passed to isPermissionOkAndRequest. onRequestPermissionsResult
   * matches them to retry the camera or gallery step after the user answers.
   */
  private final int CODE_CAMERA_REQUEST = 10;
  private final int CODE_SELECT_PHOTO_REQUEST = 11;
  /**
   * Request codes for CommonInputTextActivity. onCommonInputBack uses the code to choose which row
   * and which model setter receive the returned text. Nickname uses 108 even though it sits second
   * in the layout.
   */
  private final int CODE_NAME = 100;
  private final int CODE_NICKNAME = 108;
  private final int CODE_AREA = 101;
  private final int CODE_SCHOOL = 102;
  private final int CODE_PHONE = 103;
  private final int CODE_QQ = 104;
  private final int CODE_EMAIL = 105;
  private final int CODE_WE_CHAT = 106;
  private final int CODE_INSTRODUCTION = 107;
  /**
   * Fallback sex codes. The picker and the load handler use them only when the server sends no
   * sexlist, and the model's sex string is compared against them.
   */
  private final String TYPE_MALE = "1";
  private final String TYPE_FEMALE = "2";
  /**
   * Preference keys that record whether the user accepted the in-app explanation before the camera
   * or gallery is used. Once true, the explanation dialog is skipped.
   */
  public final String KEY_GALLERY_PERMISSION = "KEY_GALLERY_PERMISSION";
  public final String KEY_CAMERA_PERMISSION = "KEY_CAMERA_PERMISSION";
  /**
   * The limit is 10 * 1024 * 1024 = 10485760 bytes. Camera or gallery files larger than this are
   * refused before cropping.
   */
  private final int MAX_PICTURE_SIZE = 10 * 1024 * 1024;

  private DatePickerDialog datePickerDialog;
  /**
   * The working copy that edits write into. It is null until the first HTTP_STUDENT_INFO_SUCCESS
   * event replaces it with the loaded model.
   */
  private StudentInfoModel model;
  /**
   * Snapshot of the loaded or last saved state. It is built by a Gson to-JSON-and-back round trip,
   * so edits to model leave it untouched. isModelEquals compares the two to decide the finish
   * hold-up flag.
   */
  private StudentInfoModel originModel;
  private Gson gson = new Gson();
  /**
   * 图库拍照返回的路径
   */
  private Uri outputUri;
  /**
   * The date the birthday picker opens on. It starts as today, is replaced by the loaded birthday
   * and by every picked date, and uses Calendar's zero-based month.
   */
  private int year = Calendar.getInstance().get(Calendar.YEAR);
  private int month = Calendar.getInstance().get(Calendar.MONTH);
  private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
  /**
   * Local path of a cropped avatar waiting to be uploaded. While it is non-empty, clickSave
   * uploads the avatar first and finish asks before leaving. It is cleared after a successful
   * save.
   */
  private String imagePath;
  /**
   * Timestamp-based name such as "<millis>.jpg". It is chosen before the camera opens so
   * onCameraBack can find the photo under Constant.PATH_CACHE.
   */
  private String imageName;


  /**
   * These fields are filled by the view binder once the layout is set, and nulled on unbind. They
   * are written on load and after each edit.
   */
  @Bind(R.id.iv_student_info_avatar)ImageViewCircle ivHeader;

  @Bind(R.id.vnv_student_info_name)ViewNameValue vnvName;

  @Bind(R.id.vnv_student_info_nickname)ViewNameValue vnvNickname;

   @Bind(R.id.vnv_student_info_sex)ViewNameValue vnvSex;

  @Bind(R.id.vnv_student_info_birthday)ViewNameValue vnvBirthday;

  @Bind(R.id.vnv_student_info_area)ViewNameValue vnvArea;

  @Bind(R.id.vnv_student_info_school)ViewNameValue vnvSchool;

  @Bind(R.id.vnv_student_info_grade)ViewNameValue vnvGrade;

  @Bind(R.id.vnv_student_info_phone)ViewNameValue vnvPhone;

  @Bind(R.id.vnv_student_info_qq)ViewNameValue vnvQq;

  @Bind(R.id.vnv_student_info_email)ViewNameValue vnvEmail;

  @Bind(R.id.vnv_student_info_wechat)ViewNameValue vnvWechat;

  @Bind(R.id.vnv_student_info_introduction)ViewNameValue vnvIntroduction;

  /**
   * 点击保存按钮的操作
   */
  @OnClick(R.id.tv_toolbar_operation)void clickSave() {
    // Repeat taps filtered by ClickFilterUtil are dropped. Then nickname, birthday, grade and
    // email are checked in that order; the first empty one shows its prompt and nothing is sent.
    if(ClickFilterUtil.isMultiClick()){
      return;
    }
    if(TextUtils.isEmpty(model.getNickname())) {
      DialogManager.getInstance().showAutoDismiss(R.string.please_input_nickname);
      return;
    }

    if(TextUtils.isEmpty(model.getBirthday())) {
      DialogManager.getInstance().showAutoDismiss(R.string.please_select_birthday);
      return;
    }

    if(TextUtils.isEmpty(model.getGrade())) {
      DialogManager.getInstance().showAutoDismiss(R.string.please_select_grade);
      return;
    }

    if(TextUtils.isEmpty(model.getEmail())) {
      DialogManager.getInstance().showAutoDismiss(R.string.please_input_email);
      return;
    }

    // The loading dialog stays up across the whole save chain. It is hidden only by
    // onSaveInfoFail, onSaveInfoSuccess or onSaveAvatarFail.
    showDialog();
    // With a pending avatar, only the upload starts here. onSaveAvatarSuccess stores the returned
    // URL in model and then calls saveStudentInfo, so the info save carries the new headUrl.
    if(!TextUtils.isEmpty(imagePath)) {
      HttpManager.getInstance().saveStudentAvatar(getUid(), new File(imagePath), "jpg");
    }else {
      HttpManager.getInstance().saveStudentInfo(model);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_info);
    initCommonTitleBar(R.string.personal_info);
    tvOperationText.setText(R.string.save);
    // The result returns as an HTTP_STUDENT_INFO_SUCCESS or HTTP_STUDENT_INFO_FAIL event. The save
    // text is set here, but onGetInfoSuccess is what makes it visible.
    HttpManager.getInstance().getStudentInfo(getUid());
    // onGetInfoFail switches the screen to the net-error state. Tapping it repeats the same
    // request and returns the screen to the loading state.
    setNetErrorClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HttpManager.getInstance().getStudentInfo(getUid());
        setStateLoading();
      }
    });
  }

  /**
   * 点击用户头像进行相关操作
   */
  @OnClick(R.id.rl_student_info_avatar) void clickUserAvatar() {
    // A two-entry chooser: index 0 is camera and index 1 is album. This matches the index tests in
    // the listener below.
    final List<SimpleListModel> models = new ArrayList<>();
    SimpleListModel model = null;
    model = new SimpleListModel();
    model.setTypeName(getString(R.string.take_picture));
    models.add(model);

    model = new SimpleListModel();
    model.setTypeName(getString(R.string.album));
    models.add(model);
    ListViewDialog.Builder builder = new ListViewDialog.Builder(this);
    builder.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
      @Override public void onItemSelect(List<Integer> indexs) {
        if (models == null || models.size() == 0) return;
        if(indexs.size() == 0) return;
        // The first selected index chooses the source. Until the explanation dialog has been
        // accepted once, it is shown first. Accepting stores the flag and continues. Cancelling
        // does nothing and leaves the flag false, so the dialog returns next time.
        if (indexs.get(0) == 0) {
          // 判断是否被赋权
          if (!SharePreferencesUtils.getInstance().readBoolean(KEY_CAMERA_PERMISSION, false)) {
            DialogManager.getInstance()
                .showChooseDialog(StudentInfoActivity.this, getString(R.string.tips), getString(R.string.allow),
                    getString(R.string.cancel), getString(R.string.camera_permission_hint),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        SharePreferencesUtils.getInstance().saveBoolean(KEY_CAMERA_PERMISSION, true);
                        getPictureFromCamera();
                      }
                    }, new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {

                      }
                    }, true);
          } else {
            getPictureFromCamera();
          }
        } else if (1 == indexs.get(0)) {
          // 判断是否被赋权
          if (!SharePreferencesUtils.getInstance().readBoolean(KEY_GALLERY_PERMISSION, false)) {
            DialogManager.getInstance()
                .showChooseDialog(StudentInfoActivity.this, getString(R.string.tips), getString(R.string.allow),
                    getString(R.string.cancel), getString(R.string.gallery_permission_hint),
                    new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {
                        SharePreferencesUtils.getInstance().saveBoolean(KEY_GALLERY_PERMISSION, true);
                        getPictureFromGallery();
                      }
                    }, new DialogInterface.OnClickListener() {
                      @Override public void onClick(DialogInterface dialog, int which) {

                      }
                    }, true);
          } else {
            getPictureFromGallery();
          }
        }
      }
    });
    // With no OK or cancel buttons, tapping a row is the only way to make a choice.
    builder.setIsShowCancelButton(false);
    builder.setIsShowOKButton(false);
    builder.create(models);
  }

  /**
   * 点击各输入框准备输入文字的操作
   * @param title 输入框原有的文字
   * @param hint 弹框的标题
   */
  private void toInputForResult(String title, String hint, int code) {
    // The current row value (the parameter named title) goes under KEY_TEXT. The row label (hint)
    // goes under KEY_TITLE. The edited text comes back as KEY_RESULT with the given request code.
    Bundle bundle = new Bundle();
    bundle.putString("KEY_TITLE", hint);
    bundle.putString("KEY_TEXT", title);
    toActivityWithDataForResult(this, CommonInputTextActivity.class, bundle, code);
  }

  /**
   * 特定类型的文字输入界面的包装
   */
  private void toInputForResultWithType(String title, String hint, int code, int type) {
    // Same as toInputForResult, plus KEY_INPUT_TYPE, an InputType constant. The phone row passes
    // TYPE_CLASS_PHONE and the qq row passes TYPE_CLASS_NUMBER.
    Bundle bundle = new Bundle();
    bundle.putString("KEY_TITLE", hint);
    bundle.putString("KEY_TEXT", title);
    bundle.putInt("KEY_INPUT_TYPE", type);
    toActivityWithDataForResult(this, CommonInputTextActivity.class, bundle, code);
  }

  /**
   * 各信息项的点击处理
   */
  @OnClick({R.id.vnv_student_info_name, R.id.vnv_student_info_nickname, R.id.vnv_student_info_sex,
      R.id.vnv_student_info_birthday, R.id.vnv_student_info_area, R.id.vnv_student_info_school,
      R.id.vnv_student_info_grade, R.id.vnv_student_info_phone, R.id.vnv_student_info_qq,
      R.id.vnv_student_info_email, R.id.vnv_student_info_wechat, R.id.vnv_student_info_introduction})
  public void onClick(View view) {
    // Text rows hand their current value and label to the input screen. Sex, grade and birthday
    // open in-place pickers instead.
    if(ClickFilterUtil.isMultiClick()){
      return;
    }
    switch (view.getId()) {
      case R.id.vnv_student_info_name:
        toInputForResult(vnvName.getValueText(), vnvName.getNameText(), CODE_NAME);
        break;
      case R.id.vnv_student_info_nickname:
        toInputForResult(vnvNickname.getValueText(), vnvNickname.getNameText(), CODE_NICKNAME);
        break;
      case R.id.vnv_student_info_sex:
        clickSex();
        break;
      case R.id.vnv_student_info_birthday:
        // The picker opens on the stored date, but the year is pulled back to the current year if
        // it is later. This keeps the starting year inside the 1950-to-now range set below.
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        if(year > yearNow) {
          year = yearNow;
        }
        datePickerDialog = DatePickerDialog.newInstance(this,
            year, month, day, false);
        datePickerDialog.setYearRange(1950, yearNow);
        // The chosen date comes back through onDateSet.
        datePickerDialog.show(getSupportFragmentManager(), "birthday");
        break;
      case R.id.vnv_student_info_area:
        toInputForResult(vnvArea.getValueText(), vnvArea.getNameText(), CODE_AREA);
        break;
      case R.id.vnv_student_info_school:
        toInputForResult(vnvSchool.getValueText(), vnvSchool.getNameText(), CODE_SCHOOL);
        break;
      case R.id.vnv_student_info_grade:
        clickGrade();
        break;
      case R.id.vnv_student_info_phone:
        toInputForResultWithType(vnvPhone.getValueText(), vnvPhone.getNameText(), CODE_PHONE,
            InputType.TYPE_CLASS_PHONE);
        break;
      case R.id.vnv_student_info_qq:
        toInputForResultWithType(vnvQq.getValueText(), vnvQq.getNameText(), CODE_QQ, InputType.TYPE_CLASS_NUMBER);
        break;
      case R.id.vnv_student_info_email:
        toInputForResult(vnvEmail.getValueText(), vnvEmail.getNameText(), CODE_EMAIL);
        break;
      case R.id.vnv_student_info_wechat:
        toInputForResult(vnvWechat.getValueText(), vnvWechat.getNameText(), CODE_WE_CHAT);
        break;
      case R.id.vnv_student_info_introduction:
        toInputForResult(vnvIntroduction.getValueText(), vnvIntroduction.getNameText(), CODE_INSTRODUCTION);
        break;
      default:
        break;
    }
  }


  /**
   * 所属年级列表选择
   */
  private void clickGrade() {
    // Options come from the server's gradelist when it has entries, skipping any entry with a null
    // name or number. Otherwise a fixed list of thirteen labels with typeIds "0" to "12" is used.
    // This is the same number-to-label table that getGradeText uses.
    final List<SimpleListModel> models = new ArrayList<>();
    SimpleListModel model = null;
    if(this.model != null && this.model.getGradelist() != null && this.model.getGradelist().size() > 0) {
      for (NameNumberModel nameNumberModel : this.model.getGradelist()) {
        if(nameNumberModel == null || nameNumberModel.getName() == null || nameNumberModel.getNumber() == null) continue;
        model = new SimpleListModel();
        model.setTypeName(nameNumberModel.getName());
        model.setTypeId(nameNumberModel.getNumber());
        models.add(model);
      }
    }else {
      model = new SimpleListModel();
      model.setTypeName("高三");
      model.setTypeId("0");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("高二");
      model.setTypeId("1");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("高一");
      model.setTypeId("2");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("初三");
      model.setTypeId("3");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("初二");
      model.setTypeId("4");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("初一");
      model.setTypeId("5");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("六年级");
      model.setTypeId("6");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("五年级");
      model.setTypeId("7");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("四年级");
      model.setTypeId("8");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("三年级");
      model.setTypeId("9");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("二年级");
      model.setTypeId("10");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("一年级");
      model.setTypeId("11");
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName("学前教育");
      model.setTypeId("12");
      models.add(model);
    }

    ListViewDialog.Builder builder = new ListViewDialog.Builder(this);
    builder.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
      @Override public void onItemSelect(List<Integer> indexs) {
        if (models == null || models.size() == 0) return;
        if(indexs.size() == 0) return;
        // The grade number goes to grade and the label to gradeName. gradeId is copied from the
        // gradelist entry with the same number when the list is that long.
        vnvGrade.setValueText(models.get(indexs.get(0)).getName());
        StudentInfoActivity.this.model.setGrade(models.get(indexs.get(0)).getTypeId());
        StudentInfoActivity.this.model.setGradeName(models.get(indexs.get(0)).getName());
        if(StudentInfoActivity.this.model != null && StudentInfoActivity.this.model.getGradelist() != null
            && StudentInfoActivity.this.model.getGradelist().size() > indexs.get(0)) {
          StudentInfoActivity.this.model.setGradeId(getGradeIdFromList(
              models.get(indexs.get(0)).getTypeId(), StudentInfoActivity.this.model));
        }
        // isModelEquals ignores gradeId and gradeName. So choosing a grade whose number equals the
        // loaded one clears the unsaved flag again.
        if(StudentInfoActivity.this.model.getGrade() != null) {
          setFinishHoldUp(!isModelEquals(StudentInfoActivity.this.model, originModel));
        }
      }
    });
    builder.setIsShowCancelButton(false);
    builder.setIsShowOKButton(false);
    builder.create(models);
  }

  /**
   * 性别选择
   */
  private void clickSex() {
    // Sources work as in clickGrade: server sexlist entries that have both a name and a number, or
    // else two entries coded TYPE_MALE "1" and TYPE_FEMALE "2".
    final List<SimpleListModel> models = new ArrayList<>();
    SimpleListModel model = null;
    if(this.model != null && this.model.getSexlist() != null && this.model.getSexlist().size() > 0) {
      for (NameNumberModel nameNumberModel : this.model.getSexlist()) {
        if(nameNumberModel == null || nameNumberModel.getName() == null || nameNumberModel.getNumber() == null) continue;
        model = new SimpleListModel();
        model.setTypeName(nameNumberModel.getName());
        model.setTypeId(nameNumberModel.getNumber());
        models.add(model);
      }
    }else {
      model = new SimpleListModel();
      model.setTypeName(getString(R.string.male));
      model.setTypeId(TYPE_MALE);
      models.add(model);

      model = new SimpleListModel();
      model.setTypeName(getString(R.string.female));
      model.setTypeId(TYPE_FEMALE);
      models.add(model);
    }

    ListViewDialog.Builder builder = new ListViewDialog.Builder(this);
    builder.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
      @Override public void onItemSelect(List<Integer> indexs) {
        if (models == null || models.size() == 0) return;
        if(indexs.size() == 0) return;
        vnvSex.setValueText(models.get(indexs.get(0)).getName());
        // The number stored in sex is what onGetInfoSuccess matches against sexlist to choose the
        // label shown later.
        StudentInfoActivity.this.model.setSex(models.get(indexs.get(0)).getTypeId());
        setFinishHoldUp(!isModelEquals(originModel, StudentInfoActivity.this.model));
      }
    });
    builder.setIsShowCancelButton(false);
    builder.setIsShowOKButton(false);
    builder.create(models);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so rows and model keep their values. A crop always
    // marks the screen as changed because a new avatar is pending. Text results are compared
    // against originModel.
    if (Activity.RESULT_OK == resultCode) {
      if (CODE_GALLERY == requestCode) {// 点击从图库里面获取按钮的结果反馈
        onGalleryBack(data);
      } else if (requestCode == CODE_CAMERA) {// 点击拍照按钮的结果反馈
        onCameraBack();
      } else if(requestCode == CODE_CROP) {// 头像剪裁后的反馈
        onCropImageBack(data);
        setFinishHoldUp(true);
      } else if (data != null && data.getStringExtra("KEY_RESULT") != null) {
        onCommonInputBack(requestCode, data.getStringExtra("KEY_RESULT"));
        setFinishHoldUp(!isModelEquals(model, originModel));
      }
    }
  }

  /**
   * Copies the returned text into both the row and the matching model field. Phone is stored as
   * account, wechat as weixin, and the introduction as content.
   */
  private void onCommonInputBack(int requestCode, String result) {
    switch (requestCode) {
      case CODE_SCHOOL:
        vnvSchool.setValueText(result);
        model.setSchool(result);
        break;
      case CODE_PHONE:
        vnvPhone.setValueText(result);
        model.setAccount(result);
        break;
      case CODE_QQ:
        vnvQq.setValueText(result);
        model.setQq(result);
        break;
      case CODE_EMAIL:
        // An address that fails StringUtils.isEmail shows a prompt and keeps the old row and model
        // values. The hold-up check that follows then sees no change from this input.
        if(!StringUtils.isEmail(result)) {
          DialogManager.getInstance().showAutoDismiss(R.string.please_input_valid_email);
          break;
        }
        vnvEmail.setValueText(result);
        model.setEmail(result);
        break;
      case CODE_WE_CHAT:
        vnvWechat.setValueText(result);
        model.setWeixin(result);
        break;
      case CODE_INSTRODUCTION:
        vnvIntroduction.setValueText(result);
        model.setContent(result);
        break;
      case CODE_AREA:
        vnvArea.setValueText(result);
        model.setAddress(result);
        break;
      case CODE_NAME:
        vnvName.setValueText(result);
        model.setStudentname(result);

        break;
      case CODE_NICKNAME:
        vnvNickname.setValueText(result);
        model.setNickname(result);
      default:
        break;
    }
  }

  /**
   * 对图片裁剪回来的处理
   */
  private void onCropImageBack(Intent data) {
    // The crop screen returns its output file under KEY_OUT_PATH. That file becomes the pending
    // upload and is shown in the avatar view at 100 by 100. Without the extra, imagePath keeps its
    // previous value.
    if(data != null && data.getStringExtra("KEY_OUT_PATH") != null) {
      imagePath = data.getStringExtra("KEY_OUT_PATH");
      ImageLoaderUtils.loadLocalImage(imagePath, ivHeader,
          R.mipmap.icon_user_avatar_default_bg, 100, 100);
    }
  }

  /**
   * 拍照回来后进行相关操作,主要是获得照片的存储路径
   */
  private void onCameraBack() {
    // imageName is set just before the camera starts. If it is null here, the photo file cannot be
    // found and the user is asked to retry.
    if (imageName == null) {
      DialogManager.getInstance().showAutoDismiss(getString(R.string.picture_take_error_please_retry));
      return;
    }
    // The photo is read from the same Constant.PATH_CACHE path that was passed to the camera as
    // EXTRA_OUTPUT.
    if (new File(Constant.PATH_CACHE + imageName).length() > MAX_PICTURE_SIZE) {
      DialogManager.getInstance().showAutoDismiss(R.string.picture_is_larger_then_10m);
      return;
    }
    // The crop screen gets the file name and full path, and its result returns under CODE_CROP.
    Bundle bundle = new Bundle();
    bundle.putString("KEY_IMAGE_NAME", imageName);
    bundle.putString("KEY_IMAGE_PATH", Constant.PATH_CACHE + imageName);
    toActivityWithDataForResult(StudentInfoActivity.this, CropImageActivity.class,
        bundle, CODE_CROP);
  }

  /**
   * The picked Uri is resolved to a file path through FileUtils.getRealFilePath. A null path drops
   * the pick without a message, and a file over MAX_PICTURE_SIZE shows a prompt. Only a usable
   * path under the limit moves on to cropping, together with a new timestamp name.
   */
  private void onGalleryBack(Intent data) {
    if (data != null) {
      imageName = System.currentTimeMillis() + ".jpg";
      outputUri = data.getData();
      Bundle bundle = new Bundle();
      String path = FileUtils.getRealFilePath(BaseApplication.getGlobalContext(), outputUri);
      if (path != null) {
        if(new File(path).length() > MAX_PICTURE_SIZE) {
          DialogManager.getInstance().showAutoDismiss(R.string.picture_is_larger_then_10m);
          return;
        }
        bundle.putString("KEY_IMAGE_NAME", imageName);
        bundle.putString("KEY_IMAGE_PATH", path);
        toActivityWithDataForResult(StudentInfoActivity.this, CropImageActivity.class, bundle, CODE_CROP);
      }
    }
  }

  /**
   * 进入摄像头获取图片
   */
  private void getPictureFromCamera() {
    // If this returns false, the method stops. A grant later reported to
    // onRequestPermissionsResult under CODE_CAMERA_REQUEST calls the method again.
    if (!ActivityUtils.getInstance().isPermissionOkAndRequest(
        this, Manifest.permission.CAMERA,
        CODE_CAMERA_REQUEST)) return;
    // The cache directory is created and the camera is told to write the photo to that file.
    // onCameraBack finds it by imageName rather than by reading the result Intent.
    imageName = System.currentTimeMillis() + ".jpg";
    FileUtils.createPath(Constant.PATH_CACHE);
    File file = new File(Constant.PATH_CACHE + imageName);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    if (ActivityUtils.getInstance().isIntentAvailable(intent)) startActivityForResult(intent, CODE_CAMERA);
    else DialogManager.getInstance().showAutoDismiss(getString(R.string.no_camera_available));
  }

  /**
   * 去系统图库拿照片
   */
  private void getPictureFromGallery() {
    // Same permission pattern as the camera, using WRITE_EXTERNAL_STORAGE and
    // CODE_SELECT_PHOTO_REQUEST for the retry.
    if (!ActivityUtils.getInstance()
        .isPermissionOkAndRequest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            CODE_SELECT_PHOTO_REQUEST)) {
      return;
    }
    // ACTION_PICK over external image media. The chosen Uri returns in the result Intent under
    // CODE_GALLERY.
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
      startActivityForResult(intent, CODE_GALLERY);
    } else {
      DialogManager.getInstance().showAutoDismiss(getString(R.string.no_album_available));
    }
  }

  /**
   * The picked values are kept so the next picker opening starts on this date. month is
   * zero-based, as Calendar.MONTH expects, so it is set directly.
   */
  @Override public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    vnvBirthday.setValueText(DateUtils.formatDateToString(calendar.getTime()));
    if(model != null) {
      // The model takes the text read back from the row. Row and model therefore hold the same
      // DateUtils-formatted string, and strToCalendar parses that string on the next load.
      model.setBirthday(vnvBirthday.getValueText());
    }
    setFinishHoldUp(!isModelEquals(model, originModel));
  }

  /**
   * Replaces model with the loaded object, so any unsaved edits are lost when the screen reloads.
   * Name and nickname go through getSafetyText; the other fields are set as received.
   */
  @Subscriber(tag = "HTTP_STUDENT_INFO_SUCCESS") void onGetInfoSuccess(StudentInfoModel model) {
    this.model = model;
    ImageLoaderUtils
        .loadImage(StringUtils.getFullImagePath(model.getHeadUrl()), ivHeader,
            R.mipmap.icon_user_avatar_default_bg, 100, 100);
    vnvName.setValueText(StringUtils.getSafetyText(model.getStudentname()));
    vnvNickname.setValueText(StringUtils.getSafetyText(model.getNickname()));
    vnvBirthday.setValueText(model.getBirthday());
    vnvArea.setValueText(model.getAddress());
    vnvSchool.setValueText(model.getSchool());
    // getGradeText reads this.model's gradelist, so the assignment to model above must come before
    // this call.
    vnvGrade.setValueText(getGradeText(model.getGrade()));
    vnvPhone.setValueText(model.getAccount());
    vnvQq.setValueText(model.getQq());
    vnvEmail.setValueText(model.getEmail());
    vnvWechat.setValueText(model.getWeixin());
    vnvIntroduction.setValueText(model.getContent());
    // The stored birthday is parsed back into the picker's start values. If strToCalendar returns
    // null, the earlier year, month and day remain.
    if(model != null && model.getBirthday() != null) {
      Calendar calendar = DateUtils.strToCalendar(model.getBirthday());
      if(calendar != null) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
      }
    }
    if(model != null && model.getSexlist() != null && model.getSexlist().size() > 0) {// 处理两种格式：一种是通过接口返回的sexlist字段对性别反显；一种是通过sex字段对性别反显
      for (NameNumberModel nameNumberModel : model.getSexlist()) {
        if(nameNumberModel == null || nameNumberModel.getName() == null || nameNumberModel.getNumber() == null) continue;
        if(nameNumberModel.getNumber().equals(model.getSex())) {
          // When sexlist has entries but none matches sex, this loop sets nothing and the row
          // keeps its previous text.
          vnvSex.setValueText(nameNumberModel.getName());
          break;
        }
      }
    }else if(TYPE_MALE.equals(model.getSex())) {
      vnvSex.setValueText(getString(R.string.male));
    }else if(TYPE_FEMALE.equals(model.getSex())) {
      vnvSex.setValueText(getString(R.string.female));
    }else {
      vnvSex.setValueText("");
    }
    setStateSuccess();
    tvOperationText.setVisibility(View.VISIBLE);
    saveUserModel(model);
    // The snapshot is taken from the freshly loaded model and the flag is cleared, so the screen
    // starts with nothing unsaved.
    this.originModel = gson.fromJson(gson.toJson(model), StudentInfoModel.class);
    setFinishHoldUp(false);
  }

  /**
   * The error is shown and the net-error state is entered. Its click listener, set in onCreate,
   * repeats the load.
   */
  @Subscriber(tag = "HTTP_STUDENT_INFO_FAIL") void onGetInfoFail(String errorMsg) {
    DialogManager.getInstance().showAutoDismiss(errorMsg);
    setStateNetError();
  }

  /**
   * Copies headUrl, nickname (as name), account (as username) and studentid (as uid) into the
   * stored UserModel. It saves the result's toString() under KEY_USER_MODEL, then posts
   * TAG_USER_CENTER_RESUME with an empty payload. Nothing happens if either model is null.
   */
  void saveUserModel(StudentInfoModel studentInfoModel) {
    UserModel userModel = getUserModel();
    if(userModel != null && studentInfoModel != null) {
      userModel.setHeadUrl(studentInfoModel.getHeadUrl());
      userModel.setName(studentInfoModel.getNickname());
      userModel.setUsername(studentInfoModel.getAccount());
      userModel.setUid(studentInfoModel.getStudentid());
      // An empty or literal "null" gradeName falls back to a gradelist lookup by grade number. For
      // example, grade "3" with an entry whose number is "3" gives that entry's name, while no
      // match stores null. An empty gradeId falls back the same way but stores "" when nothing
      // matches.
      if(TextUtils.isEmpty(studentInfoModel.getGradeName()) || "null".equals(studentInfoModel.getGradeName())) {
        userModel.setGradeName(getGradeNameFromList(studentInfoModel.getGrade(), studentInfoModel));
      }else {
        userModel.setGradeName(studentInfoModel.getGradeName());
      }
      if(TextUtils.isEmpty(studentInfoModel.getGradeId())) {
        userModel.setGradeId(getGradeIdFromList(studentInfoModel.getGrade(), studentInfoModel));
      }else {
        userModel.setGradeId(studentInfoModel.getGradeId());
      }
      SharePreferencesUtils.getInstance().saveObject("KEY_USER_MODEL", userModel.toString());
      EventBusUtils.postEvent("", "TAG_USER_CENTER_RESUME");
    }
  }

  /**
   * 获得年级id对应的年级语义
   * @param grade 数字类型的年级，例如：9
   * @return 年级名称，例如：三年级
   */
  private String getGradeText(String grade) {
    // The result starts as the raw grade unless that is empty or "null". A number found in neither
    // table is therefore shown as it is; for example, "20" with no gradelist shows "20". When a
    // gradelist exists, the fixed table is never consulted, even if no entry matches.
    String result = "";
    if(!TextUtils.isEmpty(grade) && !"null".equals(grade)) {
      result = grade;
    }
    if(model !=null && model.getGradelist() != null && model.getGradelist().size() > 0) {
      for (NameNumberModel nameNumberModel : model.getGradelist()) {
        if(nameNumberModel == null || nameNumberModel.getName() == null || nameNumberModel.getNumber() == null) continue;
        if(nameNumberModel.getNumber().equals(grade)) {
          result = nameNumberModel.getName();
          break;
        }
      }
    }else if(grade != null) {
      switch (grade) {
        case "0" :
          result = "高三";
          break;
        case "1":
          result = "高二";
          break;
        case "2":
          result = "高一";
          break;
        case "3":
          result = "初三";
          break;
        case "4":
          result = "初二";
          break;
        case "5":
          result = "初一";
          break;
        case "6":
          result = "六年级";
          break;
        case "7":
          result = "五年级";
          break;
        case "8":
          result = "四年级";
          break;
        case "9":
          result = "三年级";
          break;
        case "10":
          result = "二年级";
          break;
        case "11":
          result = "一年级";
          break;
        case "12":
          result = "学前教育";
          break;
      }
    }
    return result;
  }

  /**
   * The first entry whose number equals gradeNumber wins. Missing inputs, an empty list or no
   * match all return null.
   */
  private String getGradeNameFromList(String gradeNumber, StudentInfoModel studentInfoModel) {
    String name = null;
    if(gradeNumber == null || studentInfoModel == null || studentInfoModel.getGradelist() == null
        || studentInfoModel.getGradelist().size() == 0) return name;
    for(int i = 0; i < studentInfoModel.getGradelist().size(); i ++) {
      if(studentInfoModel.getGradelist().get(i) == null) continue;
      if(gradeNumber.equals(studentInfoModel.getGradelist().get(i).getNumber())) {
        name = studentInfoModel.getGradelist().get(i).getName();
        break;
      }
    }
    return name;
  }

  /**
   * The lookup matches getGradeNameFromList but returns "" instead of null on missing inputs or no
   * match. saveUserModel therefore never writes a null gradeId through this path.
   */
  private String getGradeIdFromList(String gradeNumber, StudentInfoModel studentInfoModel) {
    String id = "";
    if(gradeNumber == null || studentInfoModel == null || studentInfoModel.getGradelist() == null
        || studentInfoModel.getGradelist().size() == 0) return id;
    for(int i = 0; i < studentInfoModel.getGradelist().size(); i ++) {
      if(studentInfoModel.getGradelist().get(i) == null) continue;
      if(gradeNumber.equals(studentInfoModel.getGradelist().get(i).getNumber())) {
        id = studentInfoModel.getGradelist().get(i).getId();
        break;
      }
    }
    return id;
  }


@Subscriber(tag = "HTTP_SAVE_STUDENT_INFO_FAIL")
void onSaveInfoFail(String error) {
  // model and imagePath are left as they were, so saving again repeats the whole chain, including
  // the avatar upload if one is pending.
  hideDialog();
  DialogManager.getInstance().showAutoDismiss(error);
}

  @Subscriber(tag = "HTTP_SAVE_STUDENT_INFO_SUCCESS")
  void onSaveInfoSuccess(JSONObject jsonObject) {
    hideDialog();
    // The OK button calls finish(). The flag and imagePath are reset below, before the user can
    // tap, so finish goes straight to super.finish without asking again.
    DialogManager.getInstance().showConfirmDialog(this, getString(R.string.tips),
        getString(R.string.save_success), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        StudentInfoActivity.this.finish();
      }
    });
    // The cached user and the snapshot are refreshed from the model that was just saved.
    saveUserModel(model);
    this.originModel = gson.fromJson(gson.toJson(model), StudentInfoModel.class);
    setFinishHoldUp(false);
    imagePath = null;
  }

  /**
   * Every exit passes through here, including back presses. With a pending avatar or the hold-up
   * flag set, the user chooses. Save runs clickSave, which may stop at validation and keep the
   * screen open. Not save bypasses this check through super.finish.
   */
  @Override public void finish() {
    if(!TextUtils.isEmpty(imagePath) || isFinishHoldUp()) {
      DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips),
          getString(R.string.save), getString(R.string.not_save), getString(R.string.unsaved_info_hint),
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {// 点击保存按钮
              clickSave();
            }
          }, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {// 点击不保存按钮
              StudentInfoActivity.super.finish();
            }
          }, true);
    }else {
      super.finish();
    }
  }

  /**
   * 判断两个对象除年级id和年级名称外的值是否完全相等
   */
  private boolean isModelEquals(StudentInfoModel model1, StudentInfoModel model2) {
    // Each side is copied through a Gson round trip so that clearing gradeId and gradeName does
    // not change the caller's objects. Both copies are the same class, so their JSON strings
    // compare field by field in the same order.
    StudentInfoModel viewModel = gson.fromJson(gson.toJson(model1), StudentInfoModel.class);
    StudentInfoModel dataModel = gson.fromJson(gson.toJson(model2), StudentInfoModel.class);
    viewModel.setGradeId(null);
    viewModel.setGradeName(null);
    dataModel.setGradeId(null);
    dataModel.setGradeName(null);
    return gson.toJson(viewModel).equals(gson.toJson(dataModel));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if(CODE_SELECT_PHOTO_REQUEST == requestCode) {
      // 0 is PackageManager.PERMISSION_GRANTED. Only the first result is read because each request
      // asks for a single permission. A grant re-enters the step that asked for it.
      if(grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
        getPictureFromGallery();
      }else {
        DialogManager.getInstance().showAutoDismiss(getString(R.string.album_permission_fail));
      }
    }
    if(CODE_CAMERA_REQUEST == requestCode) {
      if(grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
        getPictureFromCamera();
      }else {
        DialogManager.getInstance().showAutoDismiss(getString(R.string.take_picture_permission_fail));
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back presses go through finish() so they get the same unsaved-changes prompt.
    finish();
  }

  @Subscriber(tag = "HTTP_SAVE_STUDENT_AVATAR_SUCCESS")
  void onSaveAvatarSuccess(String url) {
    // This is the second step of an avatar save. The loading dialog stays up, and imagePath is
    // cleared only after the info save succeeds.
    model.setHeadUrl(url);
    HttpManager.getInstance().saveStudentInfo(model);
  }

  @Subscriber(tag = "HTTP_SAVE_STUDENT_AVATAR_FAIL")
  void onSaveAvatarFail(String message) {
    // The chain stops here and the info is not sent. imagePath is kept, so the next save tries the
    // upload again.
    DialogManager.getInstance().showAutoDismiss(R.string.save_fail);
    hideDialog();
  }
}
