package com.selberix.xdel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.CouponListActivity;
import com.selberix.xdel.activity.LearningCourseActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MessageCenterActivity;
import com.selberix.xdel.activity.MyBuyCourseActivity;
import com.selberix.xdel.activity.MyClassActivity;
import com.selberix.xdel.activity.MyCourseNewActivity;
import com.selberix.xdel.activity.MyMarkCourseActivity;
import com.selberix.xdel.activity.MyMessageListActivity;
import com.selberix.xdel.activity.MyOrderListActivity;
import com.selberix.xdel.activity.OneToOneActivity;
import com.selberix.xdel.activity.SettingsActivity;
import com.selberix.xdel.activity.StudentInfoActivity;
import com.selberix.xdel.activity.VideoHistoryActivity;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ViewListInfo;
import com.google.zxing.activity.CaptureActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * User center tab. Shows the signed-in user's name, grade, avatar and unread-message badge, and
 * opens each menu entry, most of them only after a login check.
 */
public class UserCenterFragment extends BaseFragment {
    @Bind(R.id.iv_user_center_header)
    RoundedImageView ivHeader;
    @Bind(R.id.rl_fragment_user_center_top)
    View viewTopParent;

    @Bind(R.id.vli_user_center_scanning_qr)
    ViewListInfo mVliUserCenterScanningQr;
    @Bind(R.id.parant_view)
    ScrollView mParantView;
    @Bind(R.id.ll_parent)
    LinearLayout mLlParent;
    @Bind(R.id.ll_user_center_header_parent)
    LinearLayout mLlUserCenterHeaderParent;
    @Bind(R.id.tv_user_center_header_text)
    TextView tvNameOrLogin;
    @Bind(R.id.tv_user_center_grade)
    TextView tvGrade;

    @Bind(R.id.vli_user_center_my_message)
    ViewListInfo vliMessage;
    @Bind(R.id.vli_user_center_my_coupon)
    ViewListInfo vliCoupon;// 优惠券

    @Bind(R.id.tv_message_num)
    TextView mTvMessageNum;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user_center;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the avatar's parent in the layout to be a LinearLayout; another parent
        // type throws ClassCastException here. The avatar is a square a quarter of the screen
        // width, e.g. a 1080 px screen gives 270 x 270 px.
        LinearLayout.LayoutParams avatarLayoutParams = (LinearLayout.LayoutParams) ivHeader.getLayoutParams();
        avatarLayoutParams.width = ScreenUtils.getInstance().getScreenWidth() / 4;
        avatarLayoutParams.height = avatarLayoutParams.width;
        ivHeader.setLayoutParams(avatarLayoutParams);
        setStatusBarMarginTop(mParantView);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, so the fields stay null until the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so coming back from login, logout or profile editing shows the
        // current state. The string argument is ignored.
        checkUserInfo("");
    }


    @OnClick(R.id.iv_user_center_header)  // 点击头像
    void clickHeader() {
        if (!ClickFilterUtil.isMultiClick()) {
            if (getActivity("") != null && getActivity("").isLogin()) {
                toActivity(getActivity(""), StudentInfoActivity.class);
            } else {
                toActivity(getActivity(""), LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.vli_user_center_my_message)
    void clickMyMessage() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyMessageListActivity.class);
        }
    }

    @OnClick(R.id.vli_user_center_my_course)   // 我的课程
    void clickMyCourse() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyCourseNewActivity.class);
        }
    }

    @OnClick(R.id.vli_user_center_my_class)    // 我的班级
    void clickMyClass() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyClassActivity.class);
        }
    }

    @OnClick(R.id.vli_user_center_my_order)    // 我的订单
    void clickMyOrder() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyOrderListActivity.class);
        }
    }

    /**
     * Video history and settings open without a login check.
     */
    @OnClick(R.id.vli_user_center_video_history)// 观看历史
    void clickVideoHistory() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(getActivity(""), VideoHistoryActivity.class);
        }
    }

    @OnClick(R.id.vli_user_center_settings)   // 设置
    void clickSettings() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(getActivity(""), SettingsActivity.class);
        }
    }

    @OnClick(R.id.iv_message)   // 消息
    void clickMessage() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MessageCenterActivity.class);
        }
    }


    @OnClick(R.id.tv_one_to_one)  // 1v1
    void clickOneToOne() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(OneToOneActivity.class);
        }
    }


    @OnClick(R.id.tv_mark_course)   // 标记课程
    void clickMarkCourse() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyMarkCourseActivity.class);
        }
    }

    @OnClick(R.id.tv_buy_course)   // 我买的课程
    void clickBuyCourse() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(MyBuyCourseActivity.class);
        }
    }


    @OnClick(R.id.vli_user_center_my_coupon)  // 优惠券
    void clickMyCoupon() {
        if (!ClickFilterUtil.isMultiClick()) {
            checkLoginNeeded(CouponListActivity.class);
        }
    }

    @OnClick(R.id.vli_user_center_personal_info)
    void clickPersonalInfo() {
        checkLoginNeeded(StudentInfoActivity.class);
    }

    @OnClick(R.id.vli_user_center_learning_record)  // 学习记录
    public void onClick() {
        if (!ClickFilterUtil.isMultiClick()) {
            if (isLogin()) {
                String uid = getActivity("").getUid();
                Bundle bundle = new Bundle();
                bundle.putString("UID", uid);
                toActivityWithData(getActivity(""), LearningCourseActivity.class, bundle);
            } else {
                login(getActivity(""));
            }
        }
    }


    @OnClick(R.id.vli_user_center_scanning_qr)  // 扫一扫
    void clickScanning() {
        if (!ClickFilterUtil.isMultiClick()) {
            if (isLogin()) {
                Bundle bndl = new Bundle();
                bndl.putBoolean("KEY_STATUS_BAR_DARK", true);
                bndl.putBoolean("KEY_IS_SHOW_ALBUM", false);
                toActivityWithDataForResult(getActivity(), CaptureActivity.class, bndl, 0);

            } else {
                login(getActivity(""));
            }

        }
    }

    /**
     * Opens cls when logged in. Otherwise it shows the login prompt and opens LoginActivity.
     */
    private void checkLoginNeeded(Class<?> cls) {
        if (isLogin()) {
            toActivity(getActivity(""), cls);
        } else {
            login(getActivity(""));
        }
    }

    private void login(Activity activity) {
        DialogManager.getInstance().showAutoDismiss(R.string.login_please);
        Bundle bndl = new Bundle();
        // This tag equals the one checkUserInfo subscribes to, so an event posted under it after
        // login refreshes this screen. Renaming either side breaks that refresh without an error.
        bndl.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_USER_CENTER_RESUME");
        toActivityWithData(activity, LoginActivity.class, bndl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:  // 扫一扫结果
                    String userId = getActivity("").getUserId_2();
                    // The scanned text is sent to the server together with the user id.
                    String qr = data.getStringExtra("KEY_RESULT");
                    HttpManager.getInstance().LoginCode(userId, qr);
                    break;
            }
        }
    }

    /**
     * Runs from onResume and as the handler for "TAG_USER_CENTER_RESUME". It does nothing while
     * detached from an activity. If the user is logged in but has no user model, the views keep
     * their old content.
     */
    @Subscriber(tag = "TAG_USER_CENTER_RESUME")
    void checkUserInfo(String s) {
        BaseActivity activity = getActivity("");
        if (activity != null) {
            boolean flag = activity.isLogin();
            if (flag) {
                UserModel userModel = activity.getUserModel();
                if (userModel != null) {
                    tvNameOrLogin.setText(userModel.getName());

                    if (userModel.getGradeName() != null) {
                        tvGrade.setText(getString(R.string.at_grade, userModel.getGradeName()));
                        tvGrade.setVisibility(View.VISIBLE);
                    } else {
                        tvGrade.setText("");
                        // INVISIBLE keeps the grade's space in the header, so nothing shifts when
                        // it is empty.
                        tvGrade.setVisibility(View.INVISIBLE);
                    }

                    ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(userModel.getHeadUrl()), ivHeader, R.mipmap.icon_user_avatar_default_bg, 300, 300);
                    // The unread count arrives asynchronously. The badge changes only when an
                    // event reaches onGetMessageNumSuccess.
                    HttpManager.getInstance().getMessageNum(userModel.getUsername());

                }
            } else {
                tvNameOrLogin.setText(getString(R.string.login_register));
                tvGrade.setText("");
                tvGrade.setVisibility(View.INVISIBLE);
                ivHeader.setImageResource(R.mipmap.icon_user_avatar_default_bg);
                // Posting 0 under the same tag as the server result hides the badge by the same
                // path, so a logged-out user keeps no stale count.
                EventBusUtils.postEvent(0, "HTTP_GET_MESSAGE_NUM_SUCCESS");
            }
        }

    }

    @Subscriber(tag = "HTTP_GET_MESSAGE_NUM_SUCCESS")
    void onGetMessageNumSuccess(Integer count) {
        int unreadCount = count;
        mTvMessageNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Answer to a scan-to-log-in on another device (sent from onActivityResult).
     */
    @Subscriber(tag = "HTTP_LOGIN_CODE_SUCCESS")
    void onLoginCodeSuccess(JSONObject object) {
        DialogManager.getInstance().showAutoDismiss(R.string.login_code_success);
    }

    @Subscriber(tag = "HTTP_LOGIN_CODE_FAIL")
    void onLoginCodeFail(String msg) {
        DialogManager.getInstance().showAutoDismiss(msg);
    }
}
