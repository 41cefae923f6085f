/*
 * Shows a teacher's profile: onCreate reads the teacher id and name from the intent extras, sizes
 * the avatar, sets the title and requests the details from HttpManager. The result comes back
 * through event-bus subscribers tagged for success or failure. Success fills the text views and
 * the recommended-course list; failure shows the network-error state, whose click handler sends
 * the request again. Tapping a course opens ClassDetailActivity with that course's id. A weakly
 * held Handler scrolls back to the top 200 ms after the data is shown.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.TeacherClassRecommendAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.TeacherDetailModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ImageViewCircle;
import com.selberix.xdel.view.ListViewNoScroll;
import com.selberix.xdel.view.TextViewExpandAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class TeacherDetailActivity extends BaseLoadingActivity {
    /**
     * Holds the activity only through a WeakReference, so a delayed message still queued cannot
     * keep a finished activity reachable. handleMessage ignores what the message holds and only
     * scrolls to the top, and only while the activity is still alive.
     */
    private static class MyHandler extends Handler{
        private WeakReference<TeacherDetailActivity> weakReferences;

        public MyHandler(TeacherDetailActivity activity){
            super();
            weakReferences = new WeakReference<TeacherDetailActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            TeacherDetailActivity activity = weakReferences.get();
            if(activity!= null){
                activity.scrollToTop();
            }
        }
    }
    /**
     * Extra keys that initData reads; callers put the teacher id, and optionally the name, under
     * them.
     */
    public static final String KEY_TEACHER_ID="KEY_TEACHER_ID";
    public static final String KEY_TEACHER_NAME = "KEY_TEACHER_NAME";
    @Bind(R.id.sv_teacher_detail)
    ScrollView scrollView;
    @Bind(R.id.tv_teacher_detail_resume)
    TextViewExpandAnimation tvResume;
    @Bind(R.id.iv_teacher_detail_header)
    ImageViewCircle ivHeader;
    @Bind(R.id.lv_teacher_detail_class_recommend)
    ListViewNoScroll mListView;
    @Bind(R.id.tv_teach_detail_main_grade)
    TextView tvGrade;
    @Bind(R.id.tv_teach_detail_main_classes)
    TextView tvClasses;
    @Bind(R.id.tv_teach_detail_main_score)
    TextView tvScore;
    @Bind(R.id.tv_teach_detail_main_profile)
    TextViewExpandAnimation tvProfile;
    @Bind(R.id.tv_teacher_detail_successful_case)
    TextViewExpandAnimation tvSuccessfulCase;

    @Bind(R.id.view_recommend)
    View viewRecommend;


    private TeacherClassRecommendAdapter mAdapter;

    /**
     * The adapter is given this same list instance. onDetailSuccess adds to it without clearing it
     * first.
     */
    private ArrayList<CourseItemModel> mLists = new ArrayList<>();

    private String teacherId;
    /**
     * Starts empty so that setTitlebar falls back to the generic title when the intent has no name
     * extra.
     */
    private String teacherName = "";
    private TeacherDetailModel model;

    private MyHandler mHandler = new MyHandler(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // initData has to run before the title is set and the request is sent, because both use
        // the teacherName and teacherId it reads.
        initData();
        initView();
        setTitlebar(this.teacherName);
        // No result is returned here; the reply arrives later in onDetailSuccess or onDetailFail
        // through the event bus.
        HttpManager.getInstance().getTeacherDetail(teacherId);

        setNetErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpManager.getInstance().getTeacherDetail(teacherId);
                setStateLoading();
            }
        });

    }

    private void initData(){
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // A value is copied only when it is present; a missing id leaves teacherId null, and
            // the request is still sent with it.
            if(bundle.getString(KEY_TEACHER_ID) != null)
                teacherId = bundle.getString(KEY_TEACHER_ID);
            if(bundle.getString(KEY_TEACHER_NAME)!= null)
                teacherName = bundle.getString(KEY_TEACHER_NAME);

        }
    }
    private void initView(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeader.getLayoutParams();
        // Makes the avatar a square a third of the screen width, e.g. a 1080 px wide screen gives
        // 360×360.
        params.width = ScreenUtils.getInstance().getScreenWidth()/3;
        params.height = params.width;
        ivHeader.setLayoutParams(params);
        mAdapter = new TeacherClassRecommendAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.setList(mLists);
    }
    @Subscriber(tag = "HTTP_TEACHER_DETAIL_SUCCESS")
    void onDetailSuccess(TeacherDetailModel model) {
        // A null model is ignored, so the screen stays in whatever state it was in.
        if (model != null) {
            this.model = model;
            // The name from the server replaces the one from the intent in the title.
            teacherName = StringUtils.getSafetyText(model.getTeachername());
            setTitlebar(teacherName);

            tvGrade.setText(getString(R.string.major_grade_subject, StringUtils.getSafetyText(model.getGradename()), StringUtils.getSafetyText(model.getSubjectname())));
            ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(model.getHeadUrl()), ivHeader, R.mipmap.icon_user_avatar_bg, 400, 400);
            tvClasses.setText(Html.fromHtml(getString(R.string.class_total, model.getCoursecount())));
            // The score always shows the constant 5.0, not a value from the model.
            tvScore.setText(Html.fromHtml(getString(R.string.score_total, StringUtils.formatSingleDot(5.0))));
            // Html.fromHtml followed by toString drops the markup, so these expandable views get
            // plain text. tvClasses and tvScore keep the styled result instead.
            tvProfile.setText(Html.fromHtml(getString(R.string.self_evaluation, StringUtils.getSafetyText(model.getPingjia()))).toString());
            tvResume.setText(Html.fromHtml(StringUtils.getSafetyText(model.getRemark())).toString());
            tvSuccessfulCase.setText(Html.fromHtml(StringUtils.getSafetyText(model.getSummary())).toString());

            // The recommendation header shows only when there is at least one course; a null or
            // empty list hides it.
            if(model.getCourses() != null && model.getCourses().size()>0){
                viewRecommend.setVisibility(View.VISIBLE);
            }else{
                viewRecommend.setVisibility(View.GONE);
            }
            if(model.getCourses() != null){
                mLists.addAll(model.getCourses());
                mAdapter.setList(mLists);
            }

            // Scrolls to the top right away, then MyHandler repeats the scroll 200 ms later, once
            // the newly filled views have been laid out.
            scrollView.scrollTo(0,0);
            mHandler.sendEmptyMessageDelayed(0,200);
            ivHeader.requestFocus();
            setStateSuccess();
        }
    }

    @Subscriber(tag = "HTTP_TEACHER_DETAIL_FAIL")
    void onDetailFail(String fail){
        // The failure text is shown as a self-dismissing dialog, and the screen switches to the
        // error state that offers a retry.
        DialogManager.getInstance().showAutoDismiss(fail);
        setStateNetError();
    }
    private void scrollToTop(){
        scrollView.scrollTo(0, 0);
    }
    private void setTitlebar(String name){
        // A null or empty name gives the generic teacher_class title; otherwise the name is put
        // into the class_of format.
        if(TextUtils.isEmpty(name)){
            initCommonTitleBar(R.string.teacher_class);
        }else{
            initCommonTitleBar(getString(R.string.class_of,name));
        }

    }

    @OnItemClick(R.id.lv_teacher_detail_class_recommend)
    void onItemClick(AdapterView<?> parent, View view, int position, long id){
        if(mLists == null)
            return;
        // Only valid indices open a course, e.g. with 3 courses positions 0 to 2. The course id is
        // passed under "KEY_CLASS_ID".
        if(position >= 0 && position <= mLists.size()-1){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
            toActivityWithData(this, ClassDetailActivity.class, bundle);
        }
    }
}
