/*
 * Plays a live online class through OnlineManager, placing the video view and the document view in
 * a large and a small container that the user can swap, with a chat tab below. onCreate reads the
 * class details from the launching intent, sizes the layout and joins the session. OnlineManager
 * reports back through the OnlinePlayListener callbacks, which post messages to MyHandler so that
 * progress and dialogs are updated there. Taps and drags on the large area toggle the overlay
 * controls, switch orientation, and adjust volume or brightness. Event-bus subscriptions let the
 * chapter list start another live chapter in place or hand a recorded one to VodPlayActivity,
 * gated by the course's charge and paid status.
 */
package com.selberix.xdel.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OneToOneOnlinePlayPagerAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.OnlinePlayListener;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.util.AnimationUtils;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.OnlineManager;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.util.VersionUtils;
import com.selberix.xdel.view.LinearLayoutDoubleClick;
import com.selberix.xdel.view.PagerSlidingTabStrip;
import com.gensee.entity.InitParam;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class OneToOneOnlinePlayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, OnlinePlayListener, LinearLayoutDoubleClick.OnClickEventListener, LinearLayoutDoubleClick.OnMoveEventListener {
    @Bind(R.id.ll_online_play_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_online_play_title)
    TextView tvTitle;
    @Bind(R.id.view_title_parent)
    View viewTitleParent;
    @Bind(R.id.iv_online_play_switch)
    ImageButton ibSwitch;
    @Bind(R.id.iv_online_play_show_hide)
    ImageButton ibShowHide;
    @Bind(R.id.cb_online_play_landscape)
    CheckBox cbLandscape;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.ll_play_touch_control_parent)
    View viewControlParent;
    @Bind(R.id.iv_play_touch_control)
    ImageView ivControlHint;
    @Bind(R.id.tv_play_touch_control)
    TextView tvControlHint;
    @Bind(R.id.tv_class_detail_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_class_detail_subject)
    TextView tvSubject;
    @Bind(R.id.tv_class_detail_time)
    TextView tvTime;
    @Bind(R.id.tv_class_detail_num)
    TextView tvNum;
    @Bind(R.id.rl_online_play_parent)
    RelativeLayout rlParent;
    @Bind(R.id.ll_online_play_big)
    LinearLayoutDoubleClick llBig;
    @Bind(R.id.ll_online_play_small)
    LinearLayout llSmall;
    @Bind(R.id.vv_online_play)
    GSVideoView mVideoView;
    @Bind(R.id.dv_online_play)
    GSDocViewGx mDocView;
    @Bind(R.id.pager_slide)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp_online_play)
    ViewPager viewPager;

    OneToOneOnlinePlayPagerAdapter mAdapter;
    /**
     * lpBig and lpSmall capture the original layout params of the video view and the doc view.
     * clickSwitch reuses them so that whichever view moves into a container takes that container's
     * size.
     */
    LinearLayout.LayoutParams lpBig;
    LinearLayout.LayoutParams lpSmall;
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_GROUP_POSITION = "KEY_GROUP_POSITION";
    public static final String KEY_CHILD_POSITION = "KEY_CHILD_POSITION";
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_END_TIME = "KEY_END_TIME";
    public static final String KEY_MODEL = "KEY_MODEL";
    private String url;
    private String title;
    private String password;
    private String number;
    private ClassDetailModel model;
    /**
     * -1 means no chapter position was passed. initView posts the playing item only when both
     * positions are set.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    private AudioManager audiomanager;
    /**
     * Created together with the activity, so its messages run on the main thread whichever thread
     * the OnlinePlayListener callbacks arrive on.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * True while the video sits in llBig; clickSwitch flips it after each swap.
     */
    private boolean isVideoBigger = true;
    /**
     * Set while a session is joined or playing, and cleared on failure, end, error or leave.
     * finish shows an exit confirmation only when it is true.
     */
    private boolean isShouldTips = false;
    /**
     * Message codes handled by MyHandler. They are instance fields, so the handler reads them
     * through the activity reference.
     */
    private final int WHAT_JOIN_FAILED = 0;
    private final int WHAT_ON_ERROR = 1;
    private final int WHAT_SHOW_PROGRESS = 2;
    private final int WHAT_HIDE_PROGRESS = 3;
    private final int WHAT_LEAVE = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_play);
        enableNormalSwipe(true);
        resumeStatusBar();
        // initData runs before initView because initView posts the model and chapter positions and
        // shows the title that initData stores.
        initData();
        initView();
        addTouchOutsideDismissKeyboardListener();
        // Joins at once; clickJoin does nothing when no URL arrived in the extras.
        clickJoin();
    }

    /**
     * Copies each extra only when present, so absent keys keep the field defaults: null strings
     * and -1 positions. It also writes the time, teacher, subject and count text views, so those
     * bound fields must already be set when it runs.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString(KEY_TITLE) != null) {
                title = bundle.getString(KEY_TITLE);
            }
            if (bundle.getString(KEY_NUMBER) != null) {
                number = bundle.getString(KEY_NUMBER);
            }
            if (bundle.getString(KEY_PASSWORD) != null) {
                password = bundle.getString(KEY_PASSWORD);
            }
            if (bundle.getString(KEY_URL) != null) {
                url = bundle.getString(KEY_URL);
            }
            if (-1 != bundle.getInt(KEY_GROUP_POSITION, -1)) {
                groupPosition = bundle.getInt(KEY_GROUP_POSITION, -1);
            }
            if (-1 != bundle.getInt(KEY_CHILD_POSITION, -1)) {
                childPosition = bundle.getInt(KEY_CHILD_POSITION, -1);
            }
            // The time text is set only if both keys exist. An empty start time shows the "now"
            // string instead of a formatted range.
            if (bundle.getString(KEY_START_TIME) != null && bundle.getString(KEY_END_TIME) != null) {
                if (TextUtils.isEmpty(bundle.getString(KEY_START_TIME))) {
                    tvTime.setText(Html.fromHtml(getString(R.string.class_time_now)));
                } else {
                    tvTime.setText(Html.fromHtml(getString(R.string.class_time, DateUtils.formatTimeRange(bundle.getString(KEY_START_TIME), bundle.getString(KEY_END_TIME)))));
                }
            }
            // A model of any other type is ignored, leaving model null; initView then posts that
            // null under TAG_CLASS_DETAIL_MODEL.
            if (bundle.getSerializable(KEY_MODEL) != null && bundle.getSerializable(KEY_MODEL) instanceof ClassDetailModel) {
                model = (ClassDetailModel) bundle.getSerializable(KEY_MODEL);
                tvTeacher.setText(getString(R.string.main_speaker, StringUtils.getSafetyText(model.getTeachername())));
                tvSubject.setText(getString(R.string.subject, model.getGradename(), StringUtils.getSafetyText(model.getSubjectname())));
                tvNum.setText("");
            }
        }
    }

    private void initView() {
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.chat));
        mAdapter = new OneToOneOnlinePlayPagerAdapter(getSupportFragmentManager(), titles);
        // There is a single page, the chat page, so an offscreen limit of titles.size() keeps it
        // alive.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
        EventBusUtils.postEvent(model, "TAG_CLASS_DETAIL_MODEL");
        if (-1 != groupPosition && -1 != childPosition) {
            EventBusUtils.postEvent(new Integer[]{groupPosition, childPosition}, "TAG_PLAYING_ITEM");
        }
        // Both casts require the video and doc views to sit directly inside LinearLayout
        // containers.
        lpBig = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        lpSmall = (LinearLayout.LayoutParams) mDocView.getLayoutParams();
        initLayoutSize(ScreenUtils.getInstance().getScreenWidth());
        // This local shadows the lpSmall field and refers to llSmall's params; the field still
        // holds the doc view's params. The container becomes a square a quarter of the screen
        // width wide, e.g. a 1080 px screen gives 270 by 270.
        ViewGroup.LayoutParams lpSmall = llSmall.getLayoutParams();
        lpSmall.width = ScreenUtils.getInstance().getScreenWidth() / 4;
        lpSmall.height = lpSmall.width;
        llSmall.setLayoutParams(lpSmall);
        llBig.setOnClickEventListener(this);
        llBig.setOnMoveEventListener(this);
        // Forwards the document view's single and double taps to the same handlers as llBig, and
        // returning true consumes them. Horizontal end events are left unhandled by returning
        // false.
        mDocView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                onDoubleClick(gsDocView);
                return true;
            }

            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                onSingleClick(gsDocView);
                return true;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }
        });
        // onConfigurationChanged detaches and reattaches this listener around its own changes to
        // the checkbox.
        cbLandscape.setOnCheckedChangeListener(this);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Portrait sizing keeps a width-to-height ratio of 1.74, e.g. a width of 1080 gives a height
     * of (int)(1080 / 1.74) = 620.
     */
    private void initLayoutSize(int width) {
        initLayoutSize(width, (int) (width / 1.74));
    }

    /**
     * Sets llBig and rlParent to the given size. Landscape passes the raw screen width and the
     * screen height so that the player fills the display.
     */
    private void initLayoutSize(int width, int height) {
        RelativeLayout.LayoutParams lpLlParent = (RelativeLayout.LayoutParams) llBig.getLayoutParams();
        lpLlParent.width = width;
        lpLlParent.height = height;
        llBig.setLayoutParams(lpLlParent);
        RelativeLayout.LayoutParams lpTvTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        lpLlParent.width = width;
        lpLlParent.height = height;
        tvTitle.setLayoutParams(lpTvTitle);
        LinearLayout.LayoutParams lpRl = (LinearLayout.LayoutParams) rlParent.getLayoutParams();
        lpRl.width = width;
        lpRl.height = height;
        rlParent.setLayoutParams(lpRl);
    }

    /**
     * In landscape, back only returns to portrait. A second back, now in portrait, takes the
     * normal path, which calls finish and may prompt.
     */
    @OnClick(R.id.iv_online_play_title)
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both containers are emptied first because a view can have only one parent. Each view is then
     * re-added with the params of its new container; e.g. with isVideoBigger true, the video goes
     * small with lpSmall and the document goes big with lpBig.
     */
    @OnClick(R.id.iv_online_play_switch)
    void clickSwitch() {
        llBig.removeAllViews();
        llSmall.removeAllViews();
        if (isVideoBigger) {
            llSmall.addView(mVideoView, lpSmall);
            llBig.addView(mDocView, lpBig);
        } else {
            llSmall.addView(mDocView, lpSmall);
            llBig.addView(mVideoView, lpBig);
        }
        isVideoBigger = !isVideoBigger;
    }

    @OnClick(R.id.iv_online_play_show_hide)
    void clickHideShow() {
        // The current visibility of llSmall decides the direction, and the children are shown or
        // hidden together with the container.
        if (View.GONE == llSmall.getVisibility()) {
            for (int i = 0; i < llSmall.getChildCount(); i++) {
                llSmall.getChildAt(i).setVisibility(View.VISIBLE);
            }
            llSmall.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < llSmall.getChildCount(); i++) {
                llSmall.getChildAt(i).setVisibility(View.GONE);
            }
            llSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Releases any previous session before joining, because play() also calls this to switch
     * chapters. The progress bar shown here is hidden by the join, video or error callbacks.
     * Domain and service type are derived from the URL, and the nickname falls back to an empty
     * string when there is no user model.
     */
    void clickJoin() {
        if (!TextUtils.isEmpty(url)) {
            OnlineManager.getInstance().release();
            showProgressBar();
            InitParam initParam = new InitParam();
            initParam.setDomain(StringUtils.getDomain(url));
            initParam.setNumber(number);
            initParam.setNickName(getUserModel() == null ? "" : getUserModel().getName());
            initParam.setDeviceType(0);
            initParam.setJoinPwd(password);
            initParam.setServiceType(StringUtils.getVideoType(url));
            OnlineManager.getInstance().setOnlinePlayListener(this);
            OnlineManager.getInstance().join(initParam, mVideoView, mDocView);
        }
    }

    /**
     * Reports the click to the server and tells the list the item was clicked. onClickVideoSuccess
     * posts the same tag again when an HTTP_CLICK_CLASS_VIDEO_SUCCESS event arrives.
     */
    void clickVideo(String id) {
        HttpManager.getInstance().clickClassVideo(getUid(), id);
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    /**
     * Shared by the checkbox and by double taps; it requests the opposite of the current
     * orientation.
     */
    void screenStateChange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnlineManager.getInstance().release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The checkbox listener is removed while its state is set to match the new orientation.
        // Otherwise onCheckedChanged would call screenStateChange and flip the orientation
        // straight back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initLayoutSize(ScreenUtils.getInstance().getRawWidth(this), ScreenUtils.getInstance().getScreenHeight());
            ScreenUtils.getInstance().hideNavigationBar(this);
            full(true);
            cbLandscape.setOnCheckedChangeListener(null);
            cbLandscape.setChecked(true);
            cbLandscape.setOnCheckedChangeListener(this);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            initLayoutSize(ScreenUtils.getInstance().getScreenWidth());
            ScreenUtils.getInstance().showNavigationBar(this);
            full(false);
            cbLandscape.setOnCheckedChangeListener(null);
            cbLandscape.setChecked(false);
            cbLandscape.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Enabling sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the window, and disabling clears
     * both flags.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initFullAndNoTitleBar();
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        screenStateChange();
    }

    @Override
    public void onJoinSuccess() {
        LogUtils.e("OnlinePlayTest");
        // The OnlinePlayListener callbacks never touch views directly; they post to mHandler
        // instead. A successful join marks the session active for the exit prompt and sets up
        // chat.
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        isShouldTips = true;
        OnlineManager.getInstance().initChatView();
    }

    @Override
    public void onJoinFailed(String s) {
        isShouldTips = false;
        // The failure text is queued before the hide message, and the handler runs them in that
        // order.
        Message message = mHandler.obtainMessage();
        message.what = WHAT_JOIN_FAILED;
        message.obj = s;
        mHandler.sendMessage(message);
        OnlineManager.getInstance().release();
        LogUtils.e("OnlinePlayTest");
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onReconnecting() {
        LogUtils.e("OnlinePlayTest");
        mHandler.sendEmptyMessage(WHAT_SHOW_PROGRESS);
    }

    @Override
    public void onVideoBegin() {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = true;
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onVideoEnd() {
        LogUtils.e("OnlinePlayTest");
        // Ending the video clears isShouldTips, so finish no longer asks for confirmation.
        isShouldTips = false;
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onErr(String s) {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = false;
        Message message = mHandler.obtainMessage();
        message.what = WHAT_ON_ERROR;
        message.obj = s;
        mHandler.sendMessage(message);
        OnlineManager.getInstance().release();
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onLeave(int i, String s) {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = false;
        // The reason text may be null; in that case the handler only hides the progress bar.
        Message message = mHandler.obtainMessage();
        message.obj = s;
        message.what = WHAT_LEAVE;
        mHandler.sendMessage(message);
    }

    @Override
    public void onCaching(boolean b) {
        LogUtils.e("OnlinePlayTest");
        // true shows the progress bar while caching, and false hides it.
        mHandler.sendEmptyMessage(b ? WHAT_SHOW_PROGRESS : WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onProgress(int i, boolean b) {

    }

    @Subscriber(tag = "HTTP_CLICK_CLASS_VIDEO_SUCCESS")
    void onClickVideoSuccess(JSONObject jsonObject) {
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    @Override
    public void finish() {
        // While a session is active, leaving needs confirmation, and the session is released only
        // if the user agrees. Otherwise the activity finishes and releases at once. play() calls
        // super.finish directly and skips this prompt.
        if (isShouldTips) {
            DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string.sure_to_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OneToOneOnlinePlayActivity.super.finish();
                    OnlineManager.getInstance().release();
                }
            });
        } else {
            super.finish();
            OnlineManager.getInstance().release();
        }
    }

    @Override
    public void onSingleClick(View v) {
        // ibShowHide's visibility stands for the whole overlay state. The title bar and the
        // show/hide, switch and landscape controls are all hidden or all shown together, each with
        // a slide animation.
        if (ibShowHide.getVisibility() == View.VISIBLE) {
            ibShowHide.setVisibility(View.GONE);
            ibSwitch.setVisibility(View.GONE);
            cbLandscape.setVisibility(View.GONE);
            viewTitleParent.setVisibility(View.GONE);
            viewTitleParent.startAnimation(AnimationUtils.upToHideAnimation());
            ibShowHide.startAnimation(AnimationUtils.leftToHideAnimation());
            ibSwitch.startAnimation(AnimationUtils.leftToHideAnimation());
            cbLandscape.startAnimation(AnimationUtils.leftToHideAnimation());
        } else {
            ibShowHide.setVisibility(View.VISIBLE);
            ibSwitch.setVisibility(View.VISIBLE);
            cbLandscape.setVisibility(View.VISIBLE);
            viewTitleParent.setVisibility(View.VISIBLE);
            viewTitleParent.startAnimation(AnimationUtils.downToShowAnimation());
            ibShowHide.startAnimation(AnimationUtils.rightToShowAnimation());
            ibSwitch.startAnimation(AnimationUtils.rightToShowAnimation());
            cbLandscape.startAnimation(AnimationUtils.rightToShowAnimation());
        }
    }

    @Override
    public void onDoubleClick(View v) {
        screenStateChange();
    }

    @Override
    public void onVoice(int distance, boolean isToEnd) {
        // isToEnd marks the end of a drag and hides the hint. Otherwise distance is added to the
        // music stream volume and clamped to 0..max; e.g. max 15, current 10 and distance 8 give
        // 18, clamped to 15 and shown as 100 percent.
        if (isToEnd) {
            viewControlParent.setVisibility(View.GONE);
        } else {
            int maxVol = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVol = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC) + distance;
            currentVol = currentVol > maxVol ? maxVol : currentVol;
            currentVol = currentVol < 0 ? 0 : currentVol;
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) currentVol, 0);
            viewControlParent.setVisibility(View.VISIBLE);
            ivControlHint.setImageResource(R.mipmap.icon_voice_level);
            tvControlHint.setText(getString(R.string.percent, (int) (100 * currentVol / maxVol)));
        }
    }

    @Override
    public void onBrightness(float distance, boolean isToEnd) {
        if (isToEnd) {
            viewControlParent.setVisibility(View.GONE);
        } else {
            if (VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.LOLLIPOP)) {
                float currentLevel = getWindow().getAttributes().screenBrightness;
                // A negative value means the window follows the system level, so 0.45 is used as
                // the starting point. distance counts in hundredths, e.g. 0.45 plus distance 20
                // gives 0.65, shown as 65 percent. A value of 0.99 or more snaps to 1.0 for the
                // text, but 0.99 is what gets stored.
                currentLevel = currentLevel < 0 ? 0.45f : currentLevel;
                currentLevel = currentLevel + (distance / 100);
                currentLevel = currentLevel >= 0.99f ? 1.0f : currentLevel;
                currentLevel = currentLevel < 0 ? 0 : currentLevel;
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.screenBrightness = currentLevel == 1.0f ? 0.99f : currentLevel;
                getWindow().setAttributes(attributes);
                tvControlHint.setText(getString(R.string.percent, (int) (currentLevel * 100)));
            } else {
                // This branch writes the system brightness setting on a 0 to 255 scale, turning
                // off automatic brightness first. E.g. a starting level of 114 with distance 10
                // adds 25.5 for 139.5, stored as 139 and shown as 54 percent.
                int maxLevel = 255;
                float currentLevel = ScreenUtils.getInstance().getScreenBrightness(this);
                currentLevel = currentLevel < 0 ? 114.0f : currentLevel;
                if (ScreenUtils.getInstance().isAutoBrightness(getContentResolver())) {
                    ScreenUtils.getInstance().stopAutoBrightness(this);
                }
                currentLevel = currentLevel + (distance / 100) * maxLevel;
                currentLevel = currentLevel >= maxLevel ? maxLevel : currentLevel;
                currentLevel = currentLevel < 0 ? 0 : currentLevel;
                Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) currentLevel);
                getContentResolver().notifyChange(uri, null);
                tvControlHint.setText(getString(R.string.percent, (int) ((currentLevel / maxLevel) * 100)));
            }
            viewControlParent.setVisibility(View.VISIBLE);
            ivControlHint.setImageResource(R.mipmap.icon_brightness_level);
        }
    }

    /**
     * Holds the activity weakly so that queued messages do not keep a finished activity alive.
     * Messages arriving after the activity is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OneToOneOnlinePlayActivity> weakReferences;

        public MyHandler(OneToOneOnlinePlayActivity activity) {
            this.weakReferences = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OneToOneOnlinePlayActivity activity = weakReferences.get();
            if (activity != null) {
                if (msg.what == activity.WHAT_JOIN_FAILED) {
                    // A join failure whose text equals the too_early string gets a dialog whose
                    // button finishes the activity. Any other failure text gets a plain confirm
                    // dialog.
                    if (activity.getString(R.string.too_early).equals(msg.obj.toString())) {
                        DialogManager.getInstance().showConfirmDialog(activity, activity.getString(R.string.tips), msg.obj.toString(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        }, false);
                    } else {
                        DialogManager.getInstance().showConfirmDialog(activity, msg.obj.toString());
                    }
                } else if (activity.WHAT_ON_ERROR == msg.what) {
                    DialogManager.getInstance().showConfirmDialog(activity, msg.obj.toString());
                } else if (activity.WHAT_SHOW_PROGRESS == msg.what) {
                    activity.showProgressBar();
                } else if (activity.WHAT_HIDE_PROGRESS == msg.what) {
                    activity.hideProgressBar();
                } else if (activity.WHAT_LEAVE == msg.what) {
                    // A leave message always hides progress, and it shows a dialog only when a
                    // reason was supplied.
                    activity.hideProgressBar();
                    if (msg.obj != null) {
                        DialogManager.getInstance().showConfirmDialog(activity, msg.obj.toString());
                    }
                }
            }
        }
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when both positions lie inside the chapter and recording lists and that
     * recording's trysee value is "1". A null model or list, or an out-of-range index, gives
     * false.
     */
    private boolean isCanTrySee(ClassDetailModel classDetailModel, int groupPosition, int childPosition) {
        if (classDetailModel == null || groupPosition < 0 || childPosition < 0
                || classDetailModel.getChapters() == null || groupPosition >= classDetailModel.getChapters().size()
                || classDetailModel.getChapters().get(groupPosition).getRecordwares() == null || childPosition >= classDetailModel.getChapters().get(groupPosition).getRecordwares().size()) {
            return false;
        }
        return "1".equals(classDetailModel.getChapters().get(groupPosition).getRecordwares().get(childPosition).getTrysee());
    }

    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccess(String id) {
        if (model != null) {
            model.setStatus("2");
        }
    }

    @Subscriber(tag = "TAG_CLICK_PLAY_CHAPTER_ITEM")
    void play(final Integer[] position) {
        // position carries the group and child index. A chargeable course ("1") that is not paid,
        // and whose item is not a trial, goes to doBuy.
        if (position != null && 2 <= position.length) {
            final int groupPosition = position[0];
            final int childPosition = position[1];
            if (model != null) {
                if ("1".equals(model.getCharge()) && !"2".equals(model.getStatus()) && !isCanTrySee(model, groupPosition, childPosition)) {
                    doBuy();
                } else if ("0".equals(model.getCharge()) || "1".equals(model.getCharge()) || "0".equals(model.getCharge())) {
                    if (groupPosition >= 0 && model.getChapters() != null && groupPosition < model.getChapters().size()) {
                        ChapterModel chapterModel = model.getChapters().get(groupPosition);
                        // Live chapter: the join URL, play number, token and title replace the
                        // current ones before clickJoin joins the new session. Dialog positions
                        // are one-based, e.g. group 0 and child 2 read as 1 and 3.
                        if (1 == chapterModel.getLivetype()) {
                            if (chapterModel.getLivewares() == null) {
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                            } else if (TextUtils.isEmpty(chapterModel.getLivewares().getStudentjoinurl())) {
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                            } else {
                                clickVideo(model.getId());
                                url = chapterModel.getLivewares().getStudentjoinurl();
                                number = StringUtils.getPlayNumber(chapterModel.getLivewares().getStudentjoinurl());
                                password = chapterModel.getLivewares().getStudentclienttoken();
                                title = chapterModel.getLivewares().getChaptername();
                                tvTitle.setText(title);
                                clickJoin();
                            }
                        } else if (2 == chapterModel.getLivetype()) {
                            if (chapterModel.getRecordwares() == null || chapterModel.getRecordwares().size() == 0) {
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                            } else {
                                if (TextUtils.isEmpty(chapterModel.getRecordwares().get(childPosition).getVisiturl())) {
                                    DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                                } else {
                                    clickVideo(model.getId());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KEY_NUMBER", StringUtils.getPlayNumber(chapterModel.getRecordwares().get(childPosition).getVisiturl()));
                                    bundle.putString("KEY_URL", chapterModel.getRecordwares().get(childPosition).getVisiturl());
                                    bundle.putString("KEY_PASSWORD", chapterModel.getRecordwares().get(childPosition).getStudentclienttoken());
                                    bundle.putString("KEY_TITLE", StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getName()));
                                    bundle.putString("KEY_SDK_ID", chapterModel.getRecordwares().get(childPosition).getCoursewareid());
                                    bundle.putString("KEY_START_TIME", chapterModel.getStarttime());
                                    bundle.putString("KEY_END_TIME", chapterModel.getEndtime());
                                    bundle.putSerializable("KEY_MODEL", model);
                                    bundle.putString("KEY_HEAD_URL", StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getHeadurl()));
                                    bundle.putString("KEY_FOOTER_URL", StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getFooturl()));
                                    bundle.putBoolean("KEY_HAS_HEAD_FOOTER_URL", "1".equals(chapterModel.getRecordwares().get(childPosition).getIscontaintrailer()));
                                    bundle.putInt("KEY_GROUP_POSITION", groupPosition);
                                    bundle.putInt("KEY_CHILD_POSITION", childPosition);
                                    toActivityWithData(this, VodPlayActivity.class, bundle);
                                    // The session is released and super.finish is called directly,
                                    // skipping the exit confirmation in this class's finish.
                                    OnlineManager.getInstance().release();
                                    super.finish();
                                }
                            }
                        }
                    } else {
                        // Reached when the group index is negative, the chapter list is null, or
                        // the index is past its end.
                        DialogManager.getInstance().showAutoDismiss(R.string.no_video_yet);
                    }
                }
            }
        }
    }

    private void doBuy() {
        // Confirming opens OrderConfirmActivity with the course id. Without a model, the bundle is
        // sent empty.
        DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string.buy_confirm_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                if (model != null) {
                    bundle.putString("KEY_COURSE_ID", model.getId());
                }
                toActivityWithData(OneToOneOnlinePlayActivity.this, OrderConfirmActivity.class, bundle);
            }
        });
    }
}
