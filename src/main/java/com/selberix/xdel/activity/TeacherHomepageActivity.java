/*
 * Shows a teacher's detail page and lets the user pick one course package and start buying it.
 * init reads the teacher id from the launching intent and fires the request, and the result comes
 * back through the HTTP_TEACHER_HOME_SUCCESS or HTTP_TEACHER_HOME_FAIL event subscribers, which
 * fill the header views and both lists or switch to the network-error state. A course row tap
 * stores that course in mCourseListBeen. The buy button shows a FastBuyPopup for it, if the user
 * is logged in. The TAG_CLICK_ORDER_CONFIM event then opens the order confirmation screen with the
 * chosen class count and course id, and closes the popup.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ClassPackageAdapter;
import com.selberix.xdel.adapter.TeacherSuccessAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseListBean;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.model.TeacherHomeDataBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.FastBuyPopup;
import com.selberix.xdel.view.ListViewNoScrollable;
import com.selberix.xdel.view.TextViewExpandAnimation;
import com.selberix.xdel.view.TextViewSafety;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 老师详情
 */
public class TeacherHomepageActivity extends BaseLoadingActivity implements AdapterView.OnItemClickListener {

    /**
     * Extra key under which the caller passes the teacher id that init reads.
     */
    public static final String KEY_TEACHER_DETAIL_ID = "KEY_TEACHER_DETAIL_ID";
    public static final String ORDER_CONFIM_UID = "ORDER_CONFIM_UID";
    /**
     * Bundle keys for the data handed to OneToOneOrderConfirmActivity in onBuyClass.
     */
    public static final String ORDER_CONFIM_CLASS_NUM = "ORDER_CONFIM_CLASS_NUM";
    public static final String ORDER_CONFIM_SUBJECT_ID = "ORDER_CONFIM_SUBJECT_ID";
    private Bundle mBundle;
    /**
     * Starts as an empty bean so buy clicks before the response arrive have a non-null object, and
     * is replaced by each successful response.
     */
    private TeacherHomeDataBean teacherHomeData = new TeacherHomeDataBean();

    private String mTeacherID;
    private int clickPosition;
    private FastBuyPopup mPopup;
    private ArrayList<CourseListBean> mCourseListBeen = new ArrayList<>();//目前支持单选
    private ClassPackageAdapter mAdapter;
    private TeacherSuccessAdapter mTeacherSuccessAdapter;
    @Bind(R.id.iv_header)
    RoundedImageView mIvHeader;
    @Bind(R.id.fl_image)
    FrameLayout mFlImage;
    @Bind(R.id.tv_name)
    TextViewSafety mTvName;
    @Bind(R.id.tv_subject)
    TextViewSafety mTvSubject;
    @Bind(R.id.tv_time)
    TextViewSafety mTvTime;
    @Bind(R.id.tv_satisfaction)
    TextViewSafety mTvSatisfaction;
    @Bind(R.id.tv_identity)
    TextView mTvIdentity;
    @Bind(R.id.tv_education)
    TextView mTvEducation;
    @Bind(R.id.tv_qualifications)
    TextView mTvQualifications;
    @Bind(R.id.lv)
    ListViewNoScrollable mLv;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.sv_teacher_detail)
    ScrollView mSvTeacherDetail;
    @Bind(R.id.teachermien)
    TextViewExpandAnimation mTeachermien;
    @Bind(R.id.success)
    ListViewNoScrollable mSuccess;
    @Bind(R.id.iv_label)
    ImageView mIvLabel;
    @Bind(R.id.rl_add_order)
    RelativeLayout mRlAddOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_homepage);
        ButterKnife.bind(this);
        initCommonTitleBar(R.string.teacher_homepage);
        init();
        setStateLoading();
    }

    /**
     * Adapters are created before the request is sent, so a fast response always finds them ready
     * to take its lists.
     */
    private void init() {
        mAdapter = new ClassPackageAdapter();
        mTeacherSuccessAdapter = new TeacherSuccessAdapter();
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBundle = getIntent().getExtras();
        }
        mTeacherID = mBundle.getString(KEY_TEACHER_DETAIL_ID);
        getTeacherHomeData();
        mLv.setOnItemClickListener(this);
        mLv.setAdapter(mAdapter);
        // The add-order row is made focusable and both inner lists are not, so the lists do not
        // take focus away when they sit inside the scroll view.
        mRlAddOrder.setFocusable(true);
        mLv.setFocusable(false);
        mSuccess.setFocusable(false);
        mSuccess.setAdapter(mTeacherSuccessAdapter);
    }

    /**
     * 获取老师详情
     */
    private void getTeacherHomeData() {
        HttpManager.getInstance().getTeacherHome(mTeacherID);
    }

    @Subscriber(tag = "HTTP_TEACHER_HOME_SUCCESS")
    void onTeacherHomeSuccess(TeacherHomeDataBean teacherHomeData) {
        // A null payload is ignored, which leaves the screen in its loading state rather than
        // showing an error.
        if (teacherHomeData != null) {
            this.teacherHomeData = teacherHomeData;
            // Header views are filled from the new data before the lists are refreshed, and only
            // then is the page switched to the success state.
            setTeacherInfo();
            mAdapter.setList(this.teacherHomeData.getCourseList());
            mTeacherSuccessAdapter.setList(this.teacherHomeData.getCaseList());
            mLv.setItemsCanFocus(true);
            setStateSuccess();
        }
    }

    /**
     * Closes any progress dialog, shows the server message briefly, and switches to the error view
     * whose retry tap is handled by clickNetError.
     */
    @Subscriber(tag = "HTTP_TEACHER_HOME_FAIL")
    void onTeacherHomeFail(String message) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(message);
        setStateNetError();
    }

    /**
     * 填充老师信息
     */
    private void setTeacherInfo() {
        // The local variable holds only the teacher sub-object, while the field of the same name
        // is the whole response; the summary on the later line is read from the whole response.
        OtoteachersBean teacherHomeData = this.teacherHomeData.getTeacherVo();
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(teacherHomeData.getHeadUrl()), this.mIvHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
        // The avatar is sized to 18.75 percent of the screen width on both sides; on a 1080 px
        // wide screen that gives (int)(1080 * 0.1875) = 202 px square.
        setImageWidthHeight(this.mIvHeader, 0.1875f, 0.1875f);
        this.mTvName.setText(teacherHomeData.getName());
        this.mTvSubject.setText(teacherHomeData.getSuitSubject() + "  | " + teacherHomeData.getSuitGrade());
        // The hour count and satisfaction percentage get their units appended, are inserted into
        // the string resources, and the result is parsed as HTML so that markup in those resources
        // is rendered.
        this.mTvTime.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_time, StringUtils.getSafetyText(teacherHomeData.getClassHour() + "小时"))));
        this.mTvSatisfaction.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_satify, StringUtils.getSafetyText(teacherHomeData.getSatisfaction() + "%"))));
        this.mTeachermien.setText(Html.fromHtml(this.teacherHomeData.getSummary()));
        // Technical level 4 or 5 shows the gold label, and any other value shows the yellow one.
        if (4 == teacherHomeData.getTechnical() || 5 == teacherHomeData.getTechnical()) {
            mIvLabel.setImageResource(R.mipmap.gold);
        } else {
            mIvLabel.setImageResource(R.mipmap.yellow);
        }
    }

    /**
     * Retry from the network-error view: goes back to the loading state and repeats the same
     * request, unless the tap is filtered as a repeated click.
     */
    @OnClick(R.id.iv_include_net_error)
    void clickNetError() {
        if (!ClickFilterUtil.isMultiClick()) {
            setStateLoading();
            getTeacherHomeData();
        }
    }

    /**
     * Both views are routed here, but only tv_buy has a case, so a tap on rl_add_order passes the
     * click filter and does nothing else.
     */
    @OnClick({R.id.tv_buy, R.id.rl_add_order})
    public void onClick(View view) {
        if (!ClickFilterUtil.isMultiClick()) {
            switch (view.getId()) {
                case R.id.tv_buy:
                    if (isLogin()) {
                        // Nothing can be bought until a course row has been tapped, since
                        // mCourseListBeen is only filled in onItemClick.
                        if (mCourseListBeen == null || mCourseListBeen.size() == 0) {
                            DialogManager.getInstance().showAutoDismiss("请选择需要购买的课程");
                            return;
                        }
                        // The popup gets the selected course, the teacher sub-object, full screen
                        // width and half the screen height, and is anchored to the bottom of the
                        // window's decor view.
                        mPopup = new FastBuyPopup(this, mCourseListBeen, teacherHomeData.getTeacherVo(), ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight() / 2);
                        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        toActivity(this, LoginActivity.class);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickFilterUtil.isMultiClick()) {
            // Clearing before adding keeps at most one course in the list, which onBuyClass reads
            // at index 0.
            CourseListBean teacherCourseBean = mAdapter.getItem(position);
            mCourseListBeen.clear();
            mCourseListBeen.add(teacherCourseBean);
        }
    }

    /**
     * 设置图片的大小和其在屏幕上所占宽度的百分比
     *
     * @param view
     * @param widthPercent
     * @param heightPercent
     */
    protected void setImageWidthHeight(View view, float widthPercent, float heightPercent) {
        //计算屏幕宽度
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        // The percentages are both applied to the screen width, so equal percentages give a square
        // view.
        setImageWidthHeight(view, (int) (screenWidth * widthPercent), (int) (screenWidth * heightPercent));
    }

    /**
     * 设置图片的大小和其在屏幕上所占宽度的百分比
     */
    protected void setImageWidthHeight(View view, int width, int height) {
        // Returns without change when the view has no layout params yet or when either size is
        // negative; this also rejects MATCH_PARENT and WRAP_CONTENT, which are negative, while
        // zero is accepted.
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        if (width < 0 || height < 0) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Subscriber(tag = "TAG_CLICK_ORDER_CONFIM")
    void onBuyClass(String classNum) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_CONFIM_CLASS_NUM, classNum);
        bundle.putString(ORDER_CONFIM_SUBJECT_ID, mCourseListBeen.get(0).getCourseId());
        toActivityWithData(this, OneToOneOrderConfirmActivity.class, bundle);
        mPopup.dismiss();
    }
}
