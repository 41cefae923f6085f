/*
 * Plays a recorded course lesson: a video stream with synchronized document pages through VodSite
 * and a shared VodManager, optionally framed by separate head and footer clips played in a plain
 * VideoView, next to a catalog tab listing the course chapters. Player callbacks arrive through
 * the VodPlayListener and VodSite.OnVodListener methods and are mostly turned into MyHandler
 * messages, which update the seek bar, time text, spinner and play buttons on the main thread.
 * Flags such as isHeadPlaying, isFooterPlaying, isPause, totalTime and hasPlayEnd are shared by
 * the callbacks, click handlers and gesture handlers, and they decide whether play, pause and
 * resume act on the clip view or on VodManager. Chapter taps and login or payment results come in
 * as EventBus events. play() either restarts this screen with a new recorded lesson or hands a
 * live chapter to OnlinePlayActivity.
 */
package com.selberix.xdel.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.VodPlayPagerAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.VodPlayListener;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.model.VodPlayInfoModel;
import com.selberix.xdel.util.AnimationUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.ResUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.util.VersionUtils;
import com.selberix.xdel.util.VodManager;
import com.selberix.xdel.view.GSDocViewGxCustom;
import com.selberix.xdel.view.LinearLayoutDoubleClick;
import com.selberix.xdel.view.PagerSlidingTabStrip;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 点播播放界面
 */
public class VodPlayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, VodPlayListener, LinearLayoutDoubleClick.OnClickEventListener, LinearLayoutDoubleClick.OnMoveEventListener, VodSite.OnVodListener {

    /**
     * Intent extra keys read by initData. play() reuses several of them to build the bundle it
     * passes to OnlinePlayActivity; KEY_START_TIME and KEY_END_TIME are only written by this
     * class, never read.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_SDK_ID = "KEY_SDK_ID";
    public static final String KEY_HEAD_URL = "KEY_HEAD_URL";
    public static final String KEY_FOOTER_URL = "KEY_FOOTER_URL";
    public static final String KEY_HAS_HEAD_FOOTER_URL = "KEY_HAS_HEAD_FOOTER_URL";
    public static final String KEY_MODEL = "KEY_MODEL";
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_END_TIME = "KEY_END_TIME";
    public static final String KEY_GROUP_POSITION = "KEY_GROUP_POSITION";
    public static final String KEY_CHILD_POSITION = "KEY_CHILD_POSITION";
    /**
     * Message codes for MyHandler. A callback that needs a UI change posts one of these instead of
     * touching views itself, and handleMessage picks the action from the code.
     */
    private static final int WHAT_POSITION = 1;
    private static final int WHAT_DOC_LIST = 2;
    private static final int WHAT_VIDEO_SIZE = 3;
    private static final int WHAT_SHOW_PROGRESS = 4;
    private static final int WHAT_HIDE_PROGRESS = 5;
    private static final int WHAT_VOD_ERROR = 6;
    private static final int WHAT_PLAY_RESUME = 7;
    private static final int WHAT_PLAY_PAUSE = 8;
    private static final int WHAT_PLAY_STOP = 9;
    private static final int WHAT_ON_SEEK = 10;
    private static final int WHAT_PLAY_END = 11;
    private static final int WHAT_HIDE_TITLE = 12;
    
    @Bind(R.id.ll_vod_play_parent)
    LinearLayout llParent;
    @Bind(R.id.iv_vod_play_play_pause)
    ImageView ibPlay;
    @Bind(R.id.iv_play_hint)
    ImageView ivPlayBig;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.ll_play_touch_control_parent)
    View viewControlParent;
    @Bind(R.id.iv_play_touch_control)
    ImageView ivControlHint;
    @Bind(R.id.tv_play_touch_control)
    TextView tvControlHint;
    @Bind(R.id.tv_vod_play_title)
    TextView tvTitle;
    @Bind(R.id.view_title_parent)
    View viewTitleParent;
    @Bind(R.id.tv_vod_play_teacher)
    TextView tvTeacher;
    @Bind(R.id.iv_vod_play_switch)
    ImageButton ibSwitch;
    @Bind(R.id.iv_vod_play_show_hide)
    ImageButton ibShowHide;
    @Bind(R.id.rl_vod_play_bottom_parent)
    RelativeLayout rlBottomParent;
    @Bind(R.id.cb_vod_play_landscape)
    CheckBox cbLandscape;
    @Bind(R.id.tv_vod_play_time)
    TextView tvTime;
    @Bind(R.id.sb_vod_play)
    SeekBar seekBar;
    @Bind(R.id.vv_vod_play)
    GSVideoView mVideoView;
    @Bind(R.id.dv_vod_play)
    GSDocViewGxCustom mDocView;
    @Bind(R.id.fl_vod_play_video_parent)
    RelativeLayout rlParent;
    @Bind(R.id.ll_vod_play_big)
    LinearLayoutDoubleClick llBig;
    @Bind(R.id.ll_vod_play_small)
    LinearLayoutDoubleClick llSmall;
    @Bind(R.id.sv_head_footer)
    VideoView svHeadFooter;
    @Bind(R.id.ll_vod_play_head_footer)
    LinearLayoutDoubleClick llHeadFooter;
    @Bind(R.id.pager_slide)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp_vod_play)
    ViewPager viewPager;

    /**
     * Adapter for the single catalog tab built in initView.
     */
    VodPlayPagerAdapter mAdapter;

    /**
     * Layout params captured from the video and document views in initView. They belong to a slot
     * rather than a view: a swap adds whichever view goes into llBig with lpBig and whichever goes
     * into llSmall with lpSmall. Because initLayoutSize writes the current size into lpBig, the
     * view that moves into the big slot picks that size up.
     */
    LinearLayout.LayoutParams lpBig;
    LinearLayout.LayoutParams lpSmall;

    /**
     * Document list copied from the last onInit. refreshDocList shows the small window only when
     * this list is non-empty.
     */
    private ArrayList<DocInfo> mLists = new ArrayList<>();
    private final String TAG = getClass().getSimpleName();
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. It refers to the activity only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * True while mVideoView sits in llBig. initLayoutSize resizes the video view only in this
     * state, and clickSwitch uses it to pick the direction of the swap.
     */
    private boolean isVideoBigger = true;
    /**
     * Set by onInit: false only when documents were reported and the callback's isSingleScreen
     * argument was true. While it is true, the switch and show/hide buttons stay hidden, in
     * refreshDocList and in onSingleClick alike.
     */
    private boolean isSingleScreen = true;
    /**
     * Mirrors the last pause or resume callback from VodManager. Once totalTime is known,
     * clickPlayPause uses it to choose between resume and pause.
     */
    private boolean isPause = false;
    /**
     * isHeadPlaying and isFooterPlaying mark that svHeadFooter, not VodManager, is the active
     * player. Together with hasHeadFooter they steer pause, resume and pausePlay, and while either
     * is set the bottom bar is kept at zero size.
     */
    private boolean isHeadPlaying = false;
    private boolean isFooterPlaying = false;
    /**
     * True between onPause and onResume. A stream that starts or a clip that begins buffering
     * during this window is paused again at once by onVideoStart or onInfo.
     */
    private boolean isActivityOnPause = false;
    /**
     * Lesson length from onInit, or -1 while nothing is loaded. -1 turns off seek bar updates,
     * seek bar seeking and drag seeking, and makes the play button start playback instead of
     * toggling it. onPlayStop and play() set it back to -1.
     */
    private int totalTime = -1;
    /**
     * Clip position saved by pausePlay and restored by resume. It is reset to 0 whenever a head or
     * footer clip starts.
     */
    private int currentPositionForHeadFooter = 0;
    private String title;
    private String number;
    private String password;
    private String url;
    private String sdkId;
    private String headUrl;
    private String footerUrl;
    private ClassDetailModel model;
    /**
     * Catalog item being played, with -1 meaning none. initData and setPlayState only take over
     * non-negative values.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    /**
     * Drag-seek state. seekPosition adds up the drag offset, and currentPosition holds the
     * position the drag started from, with -1 meaning it has not been captured yet. onProgress
     * resets both when the drag ends.
     */
    private int seekPosition = 0;
    private int currentPosition = -1;
    /**
     * Width-to-height ratio used by initLayoutSize(int). For example, a screen 1080 pixels wide
     * gets a play area 1080 / 1.73913 = 621 pixels tall.
     */
    private float videoRadio = 1.73913f;
    private float pageRadio = 1.74f;
    /**
     * Comes from the intent (default true) or, in play(), from the recordware's trailer flag. When
     * it is false, the head clip plays before the content and the footer clip after it; when it is
     * true, only the content plays.
     */
    private boolean hasHeadFooter = true;
    /**
     * Makes onPlayStop start the footer only once per run. The first qualifying stop sets it, so
     * the stop that footerEnd triggers takes the plain-stop branch. It is cleared each time the
     * head sequence starts.
     */
    private boolean hasPlayEnd = false;
    private AudioManager audiomanager;


    /**
     * Bound to the title back icon as well as to the system back key. In landscape it only
     * requests portrait, so the first back leaves full screen and a second back closes the screen.
     */
    @Override
    @OnClick(R.id.iv_vod_play_title)
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Resizes the play area for the new orientation. Landscape uses the raw screen width and the
     * screen height so the player fills the display, hides the navigation bar and goes full
     * screen. Portrait goes back to the height derived from the width and restores the bars.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initLayoutSize(ScreenUtils.getInstance().getRawWidth(this), ScreenUtils.getInstance().getScreenHeight());
            ScreenUtils.getInstance().hideNavigationBar(this);
            full(true);
            // The listener is detached while the checkbox is brought in line with the orientation.
            // Otherwise onCheckedChanged would run and request yet another orientation flip.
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
     * Player callback for a loaded lesson. It stores the length, copies the document list, and
     * posts the list to subscribers under TAG_DOC_TIMESTAMP_LIST, sending an empty array when the
     * list is null. The view changes are left to refreshDocList on the main thread.
     */
    @Override
    public void onInit(int i, boolean isSingleScreen, int totalTime, List<DocInfo> lists) {
        this.totalTime = totalTime;
        mLists.clear();
        if (null != lists) {
            mLists.addAll(lists);
        }
        // Example: two documents with an argument of true give the field false, so the switch
        // buttons can show. Two documents with false, or no documents at all, give true.
        if (null != lists && 0 != lists.size() && isSingleScreen) {
            this.isSingleScreen = false;
        } else {
            this.isSingleScreen = true;
        }
        EventBusUtils.postEvent(lists != null ? lists.toArray(new DocInfo[lists.size()]) : new DocInfo[0], "TAG_DOC_TIMESTAMP_LIST");
        Message msg = mHandler.obtainMessage();
        // The message carries the raw argument, not the field. refreshDocList uses it to decide
        // whether the document takes the big slot.
        msg.obj = isSingleScreen;
        msg.what = WHAT_DOC_LIST;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onVideoSize(int position, int videoWidth, int videoHeight) {
        LogUtils.e("onPageSize: position = " + position + " videoWidth " + videoWidth + " videoHeight " + videoHeight);
    }

    @Override
    public void onPageSize(int i, int videoWidth, int videoHeight) {
        LogUtils.e("position = " + i + " videoWidth " + videoWidth + " videoHeight " + videoHeight);
    }

    /**
     * When the player reports a start while the activity is in the background, the stream is
     * paused again right away. Otherwise the clip flags are cleared, because VodManager is now the
     * active player, and the button shows pause.
     */
    @Override
    public void onVideoStart() {
        LogUtils.e("onVideoStart");
        if (isActivityOnPause) {
            pausePlay();
        } else {
            isHeadPlaying = false;
            isFooterPlaying = false;
            ibPlay.setImageResource(R.mipmap.icon_pause);
        }
    }

    /**
     * The pause and resume callbacks only record isPause here; the matching icon changes run in
     * MyHandler.
     */
    @Override
    public void onPlayPause() {
        LogUtils.e("onPlayPause");
        mHandler.sendEmptyMessage(WHAT_PLAY_PAUSE);
        isPause = true;
    }

    @Override
    public void onPlayResume() {
        LogUtils.e("onPlayResume");
        mHandler.sendEmptyMessage(WHAT_PLAY_RESUME);
        isPause = false;
    }

    /**
     * Treats a stop as the end of the lesson when footer clips are in use and a footer URL exists:
     * it posts WHAT_PLAY_END so MyHandler plays the footer. hasPlayEnd is set afterwards, so when
     * footerEnd later calls this method again it falls into the plain-stop branch, which restores
     * the play icons.
     */
    @Override
    public void onPlayStop() {
        // With the length cleared, position reports stop moving the seek bar, and the next play
        // tap restarts playback through clickPlayPause.
        totalTime = -1;
        LogUtils.e("onPlayStop");
        if (!hasPlayEnd && !hasHeadFooter && !TextUtils.isEmpty(footerUrl)) {
            LogUtils.e("onPlayStop play end");
            mHandler.sendEmptyMessage(WHAT_PLAY_END);
            hasPlayEnd = true;
        } else {
            LogUtils.e("onPlayStop play stop");
            mHandler.sendEmptyMessage(WHAT_PLAY_STOP);
        }
    }

    @Override
    public void onSeek(int i) {
        LogUtils.e("onSeek");
        mHandler.sendEmptyMessage(WHAT_ON_SEEK);
    }

    /**
     * Turns the position into a seek bar percentage and a "position/total" text and hands both to
     * onPositionBack; for example, 30000 of 120000 gives 25. While totalTime is -1 the values are
     * still computed, but onPositionBack ignores them. Every position report also clears the
     * buffering spinner.
     */
    @Override
    public void onPosition(int i) {
        Message msg = mHandler.obtainMessage();
        msg.what = WHAT_POSITION;
        msg.arg1 = (int) (Float.valueOf(i) / Float.valueOf(totalTime) * 100);
        msg.obj = StringUtils.formatTimeString2(i) + "/" + StringUtils.formatTimeString2(totalTime);
        mHandler.sendMessage(msg);
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onCaching(boolean b) {
        LogUtils.e(TAG + "onCaching:" + b);
        mHandler.sendEmptyMessage(b ? WHAT_SHOW_PROGRESS : WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onError(int i) {
        LogUtils.e("VodPlay video onError");
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onAudioLevel(int i) {
        LogUtils.e("");
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onChat(List<ChatMsg> list) {
        LogUtils.e("");
    }

    /**
     * Any progress change hides the spinner, including the setProgress calls made from position
     * reports.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        LogUtils.e(TAG + "onProgressChanged progress:" + i);
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks only when the length is known, scaling the bar's 0 to 100 progress to the lesson:
     * progress 40 of a 200000 total seeks to 80000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != seekBar && -1 != totalTime) {
            VodManager.getInstance().seekTo((int) (Float.valueOf(seekBar.getProgress()) / 100 * totalTime));
        }
    }

    /**
     * The checkbox works only as a flip request. screenStateChange turns the screen, and
     * onConfigurationChanged brings the checkbox in line afterwards.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        screenStateChange();
    }

    /**
     * initData must read the intent before initView posts the model and playing item to the
     * catalog fragment. Playback starts last, so it sees the final hasHeadFooter value and URLs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_play);
        /** 允许滑动返回 */
        enableNormalSwipe(true);
        resumeStatusBar();
        initData();
        initView();
        /** hasHeadFooter为false时先播放头，否则直接播放内容并隐藏头和脚layout */
        if (!hasHeadFooter) {
            playHead();
            hasPlayEnd = false;
        } else {
            clickPlay();
            hideOrShowHeadFooterView(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityOnPause = false;
    }

    /**
     * Playback is paused before the flag is set. While the flag is set, onVideoStart and clip
     * buffering pause playback again, so a stream that finishes connecting in the background does
     * not start playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
        isActivityOnPause = true;
    }

    /**
     * Releases the shared player as soon as the screen finishes; onDestroy releases it again.
     */
    @Override
    public void finish() {
        super.finish();
        VodManager.getInstance().release();
    }

    /**
     * Copies only the extras that are present, so a missing key leaves the field's default in
     * place. A missing hasHeadFooter flag means the content plays with no head or footer clip.
     * Because this sets the teacher text directly, the views must already be bound when it runs.
     */
    private void initData() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle.getString(KEY_TITLE)) {
                title = bundle.getString(KEY_TITLE);
            }
            if (null != bundle.getString(KEY_NUMBER)) {
                number = bundle.getString(KEY_NUMBER);
            }
            if (null != bundle.getString(KEY_PASSWORD)) {
                password = bundle.getString(KEY_PASSWORD);
            }
            if (null != bundle.getString(KEY_URL)) {
                url = bundle.getString(KEY_URL);
            }
            if (null != bundle.getString(KEY_SDK_ID)) {
                sdkId = bundle.getString(KEY_SDK_ID);
            }
            if (null != bundle.getString(KEY_HEAD_URL)) {
                headUrl = bundle.getString(KEY_HEAD_URL);
            }
            if (null != bundle.getString(KEY_FOOTER_URL)) {
                footerUrl = bundle.getString(KEY_FOOTER_URL);
            }
            hasHeadFooter = bundle.getBoolean(KEY_HAS_HEAD_FOOTER_URL, true);
            // A missing or -1 position leaves the field at -1, so no item is marked as playing.
            if (-1 != bundle.getInt(KEY_GROUP_POSITION, -1)) {
                groupPosition = bundle.getInt(KEY_GROUP_POSITION, -1);
            }
            if (-1 != bundle.getInt(KEY_CHILD_POSITION, -1)) {
                childPosition = bundle.getInt(KEY_CHILD_POSITION, -1);
            }
            // The model is taken only if the extra is a ClassDetailModel. The teacher name is
            // inserted into an HTML string resource, and an absent name clears the text.
            if (null != bundle.getSerializable(KEY_MODEL) && bundle.getSerializable(KEY_MODEL) instanceof ClassDetailModel) {
                model = (ClassDetailModel) bundle.getSerializable(KEY_MODEL);
                if (null != model && null != model.getTeachername()) {
                    tvTeacher.setText(Html.fromHtml(getString(R.string.main_teacher_white_orange, StringUtils.getSafetyText(model.getTeachername()))));
                } else {
                    tvTeacher.setText("");
                }
            }
        }
    }

    /**
     * Builds the one-tab catalog pager and publishes the model and playing item to its fragment.
     * It then sizes the play area and routes taps, double taps and drags from the three touch
     * layers and the document view to this activity's handlers.
     */
    private void initView() {
        audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ArrayList<String> titleArrays = new ArrayList<>();
        titleArrays.add(getString(R.string.catalog));
        mAdapter = new VodPlayPagerAdapter(getSupportFragmentManager(), titleArrays);
        // The offscreen limit equals the tab count, so no tab fragment is destroyed when the user
        // swipes between pages.
        viewPager.setOffscreenPageLimit(titleArrays.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
        /** 将数据发送给各个fragment */
        EventBusUtils.postEvent(model, "TAG_CLASS_DETAIL_MODEL");
        // Only a complete pair is announced; -1 in either position means no item is highlighted.
        if (-1 != groupPosition && -1 != childPosition) {
            EventBusUtils.postEvent(new Integer[]{groupPosition, childPosition}, "TAG_PLAYING_ITEM");
        }

        mDocView.showFillView();
        mDocView.setDefImg(ResUtils.getInstance().getBitmap(R.drawable.icon_default), true);
        mVideoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        // Must run before initLayoutSize below, which writes the new size into lpBig. At this
        // point the video view is in the big slot and the document view in the small one.
        lpBig = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        lpSmall = (LinearLayout.LayoutParams) mDocView.getLayoutParams();
        // The small window is a square a quarter of the screen wide, for example 270 by 270 on a
        // screen 1080 pixels wide.
        ViewGroup.LayoutParams bigParams = llSmall.getLayoutParams();
        bigParams.width = ScreenUtils.getInstance().getScreenWidth() / 4;
        bigParams.height = bigParams.width;
        llSmall.setLayoutParams(bigParams);
        initLayoutSize(ScreenUtils.getInstance().getScreenWidth());
        seekBar.setOnSeekBarChangeListener(this);
        /** 头和脚播放区域的手势 */
        llHeadFooter.setOnClickEventListener(new LinearLayoutDoubleClick.OnClickEventListener() {
            @Override
            public void onSingleClick(View view) {
                VodPlayActivity.this.onSingleClick(view);
            }

            @Override
            public void onDoubleClick(View view) {
                VodPlayActivity.this.onDoubleClick(view);
            }
        });
        // Horizontal drags do nothing on the clip layer; only volume and brightness gestures are
        // forwarded.
        llHeadFooter.setOnMoveEventListener(new LinearLayoutDoubleClick.OnMoveEventListener() {
            @Override
            public void onProgress(int delta, boolean is) {

            }

            @Override
            public void onVoice(int delta, boolean is) {
                VodPlayActivity.this.onVoice(delta, is);
            }

            @Override
            public void onBrightness(float delta, boolean is) {
                VodPlayActivity.this.onBrightness(delta, is);
            }
        });
        /** 点击、双击和移动事件 */
        llBig.setOnClickEventListener(this);
        llBig.setOnMoveEventListener(this);


        llSmall.setOnClickEventListener(this);
        llSmall.setOnMoveEventListener(this);
        /** 文档view的单击和双击 */
        mDocView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            // Returning true tells the document view that the tap was handled here.
            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                VodPlayActivity.this.onSingleClick(gsDocView);
                return true;
            }

            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                VodPlayActivity.this.onDoubleClick(gsDocView);
                return true;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }
        });
        cbLandscape.setOnCheckedChangeListener(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Releases the shared player also on paths that do not go through finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VodManager.getInstance().release();
        try {
            System.gc();
            LogUtils.e("");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("");
        }
    }

    /**
     * Toggles the title bar and bottom bar. MyHandler also calls this with a null view five
     * seconds after the bars appear, which hides them. While a clip plays, the bottom bar is kept
     * at zero size instead of animated, and the switch buttons stay hidden.
     */
    @Override
    public void onSingleClick(View view) {
        if (null != viewTitleParent) {
            if (View.VISIBLE == viewTitleParent.getVisibility()) {
                // The pending auto-hide is cancelled. Otherwise it would toggle the bars back on
                // after a manual hide.
                mHandler.removeMessages(WHAT_HIDE_TITLE);
                ibShowHide.setVisibility(View.GONE);
                ibSwitch.setVisibility(View.GONE);
                viewTitleParent.setVisibility(View.GONE);
                if (isHeadPlaying || isFooterPlaying) {
                    ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, 0, 0);
                } else {
                    ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rlBottomParent.setVisibility(View.GONE);
                    rlBottomParent.startAnimation(AnimationUtils.downToHideAnimation());
                }
                viewTitleParent.startAnimation(AnimationUtils.upToHideAnimation());
            } else {
                // Schedules the auto-hide. A tap within five seconds hides the bars and cancels
                // it.
                mHandler.sendEmptyMessageDelayed(WHAT_HIDE_TITLE, 5000);
                viewTitleParent.setVisibility(View.VISIBLE);
                viewTitleParent.startAnimation(AnimationUtils.downToShowAnimation());
                if (isHeadPlaying || isFooterPlaying) {
                    ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, 0, 0);
                    ibShowHide.setVisibility(View.GONE);
                    ibSwitch.setVisibility(View.GONE);
                } else {
                    ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rlBottomParent.setVisibility(View.VISIBLE);
                    rlBottomParent.startAnimation(AnimationUtils.upToShowAnimation());
                    if (!isSingleScreen) {
                        ibShowHide.setVisibility(View.VISIBLE);
                        ibSwitch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * A double tap acts like tapping the landscape checkbox. The checked state is passed along,
     * but screenStateChange decides from the current orientation.
     */
    @Override
    public void onDoubleClick(View view) {
        if (null != cbLandscape) {
            onCheckedChanged(cbLandscape, cbLandscape.isChecked());
        }
    }

    /**
     * Drag seeking over the video. Each move adds delta × 1000 to seekPosition, measured from the
     * position captured at the first move, and shows the target in the hint. The call with is set
     * to true ends the drag, seeks and resets the state. An unknown length or an Integer.MIN_VALUE
     * delta just hides the hint.
     */
    @Override
    public void onProgress(int delta, boolean is) {
        /** 如果没有总时长或者移动值无效 */
        if (-1 == totalTime || delta == Integer.MIN_VALUE) {
            viewControlParent.setVisibility(View.GONE);
            return;
        }
        /** 快进，快退的值，向快退移动delta，值比原来小，向快进移动delta，值比原来大 */
        seekPosition = seekPosition + delta * 1000;
        // The start position is captured once per drag from the seek bar: progress 50 of a 600000
        // total gives 300000.
        if (-1 == currentPosition) {
            currentPosition = (int) (Float.valueOf(seekBar.getProgress()) * Float.valueOf(totalTime) / 100);
        }
        int thisPosition = currentPosition + seekPosition;
        // The target is clamped to the lesson, and seekPosition is pulled back to match. Dragging
        // past an end and then back therefore moves the target at once, with no overshoot to undo
        // first.
        if (thisPosition < 0) {
            thisPosition = 0;
            seekPosition = -currentPosition;
        } else if (thisPosition > totalTime) {
            thisPosition = totalTime;
            seekPosition = totalTime - currentPosition;
        }
        // On release the target moves 2000 back toward the start point and is clamped again. From
        // a start of 300000, a forward drag to 315000 seeks to 313000, and a backward drag to
        // 285000 seeks to 287000.
        if (is) {
            viewControlParent.setVisibility(View.GONE);
            if (currentPosition < thisPosition) {
                thisPosition = thisPosition - 2 * 1000;
            } else {
                thisPosition = thisPosition + 2 * 1000;
            }
            if (thisPosition < 0) {
                thisPosition = 0;
            } else if (thisPosition > totalTime) {
                thisPosition = totalTime;
            }
            VodManager.getInstance().seekTo(thisPosition);
            // Both values are reset, so the next drag captures its start from the seek bar again.
            seekPosition = 0;
            currentPosition = -1;
        } else {
            viewControlParent.setVisibility(View.VISIBLE);
            tvControlHint.setText(StringUtils.formatTimeString2(thisPosition) + "/" + StringUtils.formatTimeString2(totalTime));
            if (currentPosition < thisPosition) {
                ivControlHint.setImageResource(R.mipmap.icon_fast_forward);
            } else {
                ivControlHint.setImageResource(R.mipmap.icon_rewind);
            }
        }
    }

    /**
     * On API 21 and above only this window's brightness changes, starting from 0.45 when the
     * window follows the system value. Below that, the system brightness setting (0 to 255) is
     * written, and automatic brightness is switched off first. The is flag only hides the hint.
     */
    @Override
    public void onBrightness(float delta, boolean is) {
        if (is) {
            viewControlParent.setVisibility(View.GONE);
        } else {
            /** 设置屏幕亮度0.0-1.0 */
            if (VersionUtils.isAPIEqualOrBigger(21)) {
                float brightness = getWindow().getAttributes().screenBrightness;
                if (brightness < 0) {
                    brightness = 0.45f;
                }
                // delta is a percentage of the full range: from 0.45, a delta of 10 gives 0.55.
                brightness = brightness + delta / 100;
                /** 不允许超过1 */
                brightness = brightness >= 0.99f ? 1f : brightness < 0 ? 0 : brightness;
                /** 调整窗口亮度 */
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // A full value is stored as 0.99, while the hint still shows 100%.
                lp.screenBrightness = brightness == 1f ? 0.99f : brightness;
                getWindow().setAttributes(lp);
                tvControlHint.setText(getString(R.string.percent, (int) (brightness * 100)));
            } else {
                int maxBrightness = 255;
                float brightness = ScreenUtils.getInstance().getScreenBrightness(this);

                if (brightness < 0) {
                    // 114 of 255 is close to the 0.45 starting point used for the window.
                    brightness = 114f;
                }
                if (ScreenUtils.getInstance().isAutoBrightness(getContentResolver())) {
                    ScreenUtils.getInstance().stopAutoBrightness(this);
                }
                // From 114, a delta of 10 adds 25.5, which gives 139 after the int cast.
                brightness = brightness + (delta / 100) * maxBrightness;
                /** 不允许超过255 */
                brightness = brightness >= 1f * maxBrightness ? 1f * maxBrightness : brightness < 0 ? 0 : brightness;
                /** 调整系统亮度 */
                Uri uri = android.provider.Settings.System
                        .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
                android.provider.Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
                // Observers of the brightness setting are notified so the new value takes effect.
                getContentResolver().notifyChange(uri, null);

                tvControlHint.setText(getString(R.string.percent, (int) (brightness / maxBrightness * 100)));
            }
            /** 提示界面显示 */
            viewControlParent.setVisibility(View.VISIBLE);
            /** 图标改变 */
            ivControlHint.setImageResource(R.mipmap.icon_brightness_level);
        }
    }

    /**
     * Unlike brightness, delta here is in raw volume steps. With a maximum of 15 and a current
     * volume of 7, a delta of 2 sets 9 and shows 60%.
     */
    @Override
    public void onVoice(int delta, boolean is) {
        if (is) {
            viewControlParent.setVisibility(View.GONE);
        } else {
            /** 获取音量界面 */
            int maxValue = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVoice = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float nextVoice = currentVoice + delta;
            nextVoice = nextVoice > maxValue ? maxValue : nextVoice < 0 ? 0 : nextVoice;
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)nextVoice, 0);
            viewControlParent.setVisibility(View.VISIBLE);
            ivControlHint.setImageResource(R.mipmap.icon_voice_level);
            tvControlHint.setText(getString(R.string.percent, (int)(nextVoice * 100 / maxValue)));
        }
    }

    /**
     * Puts the document in the big slot and the video in the small one. Both slots are emptied
     * first, because a view can have only one parent at a time.
     */
    void setDocViewBigger() {
        if (null != llBig && null != llSmall) {
            llBig.removeAllViews();
            llSmall.removeAllViews();
            llSmall.addView(mVideoView, lpSmall);
            llBig.addView(mDocView, lpBig);
            isVideoBigger = false;
        }
    }

    /**
     * Does the opposite of setDocViewBigger. play() calls it so each new lesson starts with the
     * video large.
     */
    void setVideoBigger() {
        if (null != llBig && null != llSmall) {
            llBig.removeAllViews();
            llSmall.removeAllViews();
            llSmall.addView(mDocView, lpSmall);
            llBig.addView(mVideoView, lpBig);
            isVideoBigger = true;
        }
    }

    /**
     * 设置播放区域的宽高
     *
     * @param width
     * @param height
     */
    private void initLayoutSize(int width, int height) {
        /** 视频播放view设置 */
        RelativeLayout.LayoutParams bigParams = (RelativeLayout.LayoutParams) llBig.getLayoutParams();
        // The big slot, the clip layer and the outer container all get the same box. The video
        // view's params get 16 extra width and 9 extra height.
        bigParams.width = width;
        bigParams.height = height;
        llBig.setLayoutParams(bigParams);
        /** 头部和脚部播放view */
        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) llHeadFooter.getLayoutParams();
        headParams.width = width;
        headParams.height = height;
        llHeadFooter.setLayoutParams(headParams);
        /** 播放视频设置 */
        lpBig.width = width + (16);
        lpBig.height = height + (9);
        if (isVideoBigger) {
            mVideoView.setLayoutParams(lpBig);
        }
        /** 标题栏 */
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) viewTitleParent.getLayoutParams();
        bigParams.width = width;
        bigParams.height = height;
        viewTitleParent.setLayoutParams(titleParams);
        /** 父级view设置 */
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rlParent.getLayoutParams();
        rlParams.width = width;
        rlParams.height = height;
        rlParent.setLayoutParams(rlParams);
    }

    /**
     * The height follows videoRadio, so 1080 wide gives 621 high.
     */
    private void initLayoutSize(int width) {
        initLayoutSize(width, (int) (width / videoRadio));
    }

    /**
     * 竖屏和横屏变换
     */
    void screenStateChange() {
        // Requests the opposite orientation and fixes it there, so turning the device afterwards
        // does not turn the screen back. The layout work happens in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 竖屏横屏切换时调整是否全屏，横屏设置全屏，竖屏取消全屏
     */
    private void full(boolean enable) {
        // Landscape hides the status bar, lets the window extend past the screen insets and keeps
        // the screen on. Portrait removes the two window flags; this branch does not touch the
        // keep-on setting.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initFullAndNoTitleBar();
            ScreenUtils.getInstance().keepScreenAlwaysOn(this);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Swaps which of the video and the document fills the big slot, reusing each slot's params so
     * the sizes follow the slot.
     */
    @OnClick(R.id.iv_vod_play_switch)
    void clickSwitch() {
        if (null != llBig && null != llSmall) {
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
    }

    /**
     * 点击开始播放，播放内容视频
     */
    void clickPlay() {
        // Starts the content stream from scratch and does nothing when there is no URL. Any
        // earlier session is released and the spinner shown. The VodSite request resolves the
        // lesson from the URL and later calls onVodObject, which plays the returned id, while
        // VodManager.play is also called right away with sdkId.
        if (!TextUtils.isEmpty(url)) {
            VodManager.getInstance().release();
            showProgressBar();
            /** 点播初始化 */
            InitParam initParam = new InitParam();
            // Domain, number and service type are all derived from the same visit URL.
            initParam.setDomain(StringUtils.getDomain(url));
            initParam.setVodPwd(password);
            /** 设置学员姓名，如果有用户信息，传入用户姓名，没有传入空字符串 */
            initParam.setNickName(null == getUserModel() ? "" : getUserModel().getName());
            initParam.setNumber(StringUtils.getPlayNumber(url));
            initParam.setServiceType(StringUtils.getVideoType(url));
            VodSite site = new VodSite(this);
            site.setVodListener(this);
            site.getVodObject(initParam);

            VodManager.getInstance().setVodPlayListener(this);
            VodManager.getInstance().play(sdkId, mVideoView, mDocView);
            // The button shows play until onVideoStart switches it to pause.
            if (null != ibPlay) {
                ibPlay.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    /**
     * 统计课程视频点击
     * @param classId
     */
    void clickVideo(String classId) {
        // Reports the click to the server and tells the list to refresh. onClickVideoSuccess sends
        // the same refresh again when the server answers.
        HttpManager.getInstance().clickClassVideo(getUid(), classId);
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    /**
     * With nothing loaded (totalTime -1), a tap starts playback. It plays the head sequence when
     * clips are in use and none is mid-play, resumes the clip when one is, and otherwise plays the
     * content directly. With a lesson loaded, the tap toggles according to isPause.
     */
    @OnClick(R.id.iv_vod_play_play_pause)
    void clickPlayPause() {
        if (-1 == totalTime) {
            if (!hasHeadFooter) {
                /** 没有正在播放头或者脚 */
                if (!isHeadPlaying && !isFooterPlaying) {
                    hasPlayEnd = false;
                    playHead();
                } else {
                    resume();
                }
            } else {
                clickPlay();
            }
            ivPlayBig.setVisibility(View.GONE);
            ibPlay.setImageResource(R.mipmap.icon_pause);
        } else if (isPause) {
            resume();
        } else {
            pause();
        }
    }

    /**
     * The large overlay button hides itself and then acts like the play/pause button.
     */
    @OnClick(R.id.iv_play_hint)
    void clickPlayBig() {
        ivPlayBig.setVisibility(View.GONE);
        clickPlayPause();
    }

    /**
     * 展示进度
     */
    private void showProgressBar() {
        // Visibility is written only when it differs, so the stream of hide messages sent with
        // position reports leaves the view alone.
        if (null != progressBar && View.VISIBLE != progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度
     */
    private void hideProgressBar() {
        if (null != progressBar && View.GONE != progressBar.getVisibility()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 点击切换小窗口
     */
    @OnClick(R.id.iv_vod_play_show_hide)
    void clickHideShow() {
        // Shows or hides the small window according to its current visibility.
        if (null != llSmall) {
            if (View.GONE == llSmall.getVisibility()) {
                showSmall();
            } else {
                hideSmall();
            }
        }
    }

    /**
     * 数据刷新
     *
     * @param mIsSingleScreen
     */
    private void refreshDocList(boolean mIsSingleScreen) {
        // Runs on the main thread after onInit. If documents exist the small window shows; if the
        // argument is false the document takes the big slot, the small window is hidden again and
        // the icon shows pause. The buttons follow the field, not the argument. With documents,
        // true gives video big, small window shown and buttons visible; false gives document big,
        // small window hidden and buttons hidden.
        if (null != mLists && 0 != mLists.size()) {
            showSmall();
        } else {
            hideSmall();
        }
        if (!mIsSingleScreen) {
            setDocViewBigger();
            hideSmall();
        }
        if (!mIsSingleScreen) {
            isVideoBigger = false;
            if (null != ibPlay) {
                ibPlay.setImageResource(R.mipmap.icon_pause);
            }
        }
        if (isSingleScreen) {
            if (null != ibShowHide) {
                ibShowHide.setVisibility(View.GONE);
            }
            if (null != ibSwitch) {
                ibSwitch.setVisibility(View.GONE);
            }
        } else {
            if (null != ibShowHide) {
                ibShowHide.setVisibility(View.VISIBLE);
            }
            if (null != ibSwitch) {
                ibSwitch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 视频播放结束后重置界面
     */
    private void onVideoEnd() {
        if (null != ivPlayBig) {
            ivPlayBig.setVisibility(View.VISIBLE);
        }
        if (null != ibPlay) {
            ibPlay.setImageResource(R.mipmap.icon_play);
        }
        if (null != mVideoView) {
            mVideoView.renderDefault();
        }
        if (null != seekBar) {
            seekBar.setProgress(0);
        }
        if (null != tvTime) {
            tvTime.setText(R.string.default_time);
        }
    }

    /**
     * 小播放布局显示
     */
    private void showSmall() {
        // The children are switched along with the container, so a child left hidden by hideSmall
        // appears again.
        if (null != llSmall) {
            for (int i = 0; i < llSmall.getChildCount(); i++) {
                llSmall.getChildAt(i).setVisibility(View.VISIBLE);
            }
            llSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏小播放
     */
    private void hideSmall() {
        if (null != llSmall) {
            for (int i = 0; i < llSmall.getChildCount(); i++) {
                llSmall.getChildAt(i).setVisibility(View.GONE);
            }
            llSmall.setVisibility(View.GONE);
        }
    }

    /**
     * 显示位置
     *
     * @param position
     */
    private void onPositionBack(Message position) {
        // The percentage and text are ignored while totalTime is -1, which holds before onInit and
        // after a stop. Any report also hides the large play overlay, using INVISIBLE rather than
        // GONE.
        if (null != seekBar && -1 != totalTime) {
            seekBar.setProgress(position.arg1);
        }
        if (null != tvTime && -1 != totalTime) {
            tvTime.setText(position.obj.toString());
        }
        if (null != ivPlayBig && View.VISIBLE == ivPlayBig.getVisibility()) {
            ivPlayBig.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 头和脚播放时的缓冲状态回调
     * @param what
     */
    void onInfo(int what) {
        // Only the clip's MediaPlayer reports here. When buffering starts, the spinner shows, or
        // the clip is paused if the activity is in the background. When buffering ends or the
        // first frame renders, the spinner hides.
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            LogUtils.e("onInfo MEDIA_INFO_BUFFERING_START");
            /** activity 已暂停时，暂停播放 */
            if (isActivityOnPause) {
                pausePlay();
            } else {
                showProgressBar();
            }
        } else  if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            LogUtils.e("onInfo MEDIA_INFO_BUFFERING_END");
            hideProgressBar();
        } else if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            LogUtils.e("onInfo MEDIA_INFO_VIDEO_RENDERING_START");
            hideProgressBar();
        }
    }

    /**
     * 重新播放
     */
    private void resume() {
        // With a clip active, the clip player seeks to the position pausePlay saved and starts.
        // Otherwise VodManager resumes the content. The spinner stays up until a position or
        // buffering-end report hides it.
        if (!hasHeadFooter && (isHeadPlaying || isFooterPlaying)) {
            if (null != svHeadFooter) {
                svHeadFooter.seekTo(currentPositionForHeadFooter);
                svHeadFooter.start();
            }
        } else {
            VodManager.getInstance().resume();
        }
        if (null != ivPlayBig) {
            ivPlayBig.setVisibility(View.GONE);
        }
        if (null != ibPlay) {
            ibPlay.setImageResource(R.mipmap.icon_pause);
        }
        showProgressBar();
    }

    /**
     * 暂停播放
     */
    private void pause() {
        // Chooses between clip and content by the same condition as resume; the clip is suspended,
        // and the content is paused through VodManager.
        if (!hasHeadFooter && (isHeadPlaying || isFooterPlaying)) {
            if (null != svHeadFooter) {
                svHeadFooter.suspend();
            }
        } else {
            VodManager.getInstance().pause();
        }
        if (null != ivPlayBig) {
            ivPlayBig.setVisibility(View.VISIBLE);
        }
        if (null != ibPlay) {
            ibPlay.setImageResource(R.mipmap.icon_play);
        }
        hideProgressBar();
    }

    /**
     * Activity暂停时，暂停播放
     */
    void pausePlay() {
        // Runs when the activity goes to the background, and when playback starts or buffers while
        // it is there. A clip is paused only if it is playing and can pause, and its position is
        // then saved for resume.
        if (!hasHeadFooter && (isHeadPlaying || isFooterPlaying)) {
            if (null != svHeadFooter && svHeadFooter.isPlaying()) {
                if (svHeadFooter.canPause()) {
                    svHeadFooter.pause();
                    currentPositionForHeadFooter = svHeadFooter.getCurrentPosition();
                }
            }
        } else {
            VodManager.getInstance().pause();
        }
        hideProgressBar();
        if (null != ivPlayBig) {
            ivPlayBig.setVisibility(View.VISIBLE);
        }
        if (null != ibPlay) {
            ibPlay.setImageResource(R.mipmap.icon_play);
        }
    }

    /**
     * 头播放结束后播放内容
     */
    void headEndAndPlay() {
        // Called from the head clip's completion and error listeners, and from playHead when there
        // is no head clip to play. The work is posted to the UI thread. The seek bar listener is
        // reattached, the clip layer hidden and the content started, so a head clip that fails
        // still leads into the lesson.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressBar();
                if (null != seekBar) {
                    seekBar.setProgress(0);
                    seekBar.setOnSeekBarChangeListener(VodPlayActivity.this);
                }
                hideOrShowHeadFooterView(View.INVISIBLE);
                clickPlay();
                isHeadPlaying = false;
            }
        });
    }

    /**
     * 脚播放结束后的页面
     */
    void footerEnd() {
        // Runs after the footer finishes or fails, or at once when there is no footer. By now
        // hasPlayEnd is set, so the onPlayStop call posts WHAT_PLAY_STOP, which restores the play
        // icons; the seek bar is left full at 100.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideOrShowHeadFooterView(View.INVISIBLE);
                hideProgressBar();
                onPlayStop();
                if (null != seekBar) {
                    seekBar.setProgress(100);
                    seekBar.setOnSeekBarChangeListener(VodPlayActivity.this);
                }
                isFooterPlaying = false;
            }
        });
    }

    /**
     * 播放头
     */
    void playHead() {
        // Plays the head clip when clips are in use and a head URL exists; otherwise it goes
        // straight on to the content. The content session is released first, and both completion
        // and error continue to the content through headEndAndPlay.
        if (!hasHeadFooter && !TextUtils.isEmpty(headUrl)) {
            VodManager.getInstance().release();
            svHeadFooter.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    headEndAndPlay();
                    return true;
                }
            });
            svHeadFooter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    headEndAndPlay();
                }
            });
            // The buffering listener can only be attached once the MediaPlayer exists, so it is
            // set from onPrepared.
            svHeadFooter.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (null != mediaPlayer) {
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                                VodPlayActivity.this.onInfo(what);
                                return true;
                            }
                        });
                    }
                }
            });
            // Hides the content views and the bottom bar so that only the clip layer is visible.
            hideOrShowHeadFooterView(View.VISIBLE);
            svHeadFooter.setVideoURI(Uri.parse(headUrl));
            svHeadFooter.start();
            isHeadPlaying = true;
            currentPositionForHeadFooter = 0;
            showProgressBar();
        } else {
            headEndAndPlay();
        }
    }

    /**
     * 播放脚
     */
    void playFooter() {
        // Reached through WHAT_PLAY_END after the content stops. The listeners are replaced so
        // that completion and errors now lead to footerEnd instead of the head's path, and the
        // content view goes back to its default frame.
        if (!hasHeadFooter && !TextUtils.isEmpty(footerUrl)) {
            hideOrShowHeadFooterView(View.VISIBLE);
            showProgressBar();
            svHeadFooter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    footerEnd();
                }
            });
            svHeadFooter.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (null != mediaPlayer) {
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                                VodPlayActivity.this.onInfo(what);
                                return true;
                            }
                        });
                    }
                }
            });
            svHeadFooter.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    footerEnd();
                    return true;
                }
            });
            if (null != svHeadFooter) {
                svHeadFooter.setVideoURI(Uri.parse(footerUrl));
                svHeadFooter.start();
            }
            isFooterPlaying = true;
            currentPositionForHeadFooter = 0;
            if (null != mVideoView) {
                mVideoView.renderDefault();
            }
        } else {
            footerEnd();
        }
    }

    /**
     * 设置是否展示头和脚的布局，并设置底部播放控制条UI
     * @param visibility
     */
    void hideOrShowHeadFooterView(int visibility) {
        // VISIBLE shows the clip layer: it hides the content views and the title bar, sizes the
        // bottom bar to zero and cancels the auto-hide. GONE or INVISIBLE restores the content
        // slots, video and bars and schedules the title auto-hide for five seconds later. The
        // given value is finally applied to the clip layer itself.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            if (null != llBig) {
                llBig.setVisibility(View.GONE);
            }
            if (null != llSmall) {
                llSmall.setVisibility(View.GONE);
            }
            if (null != mVideoView) {
                mVideoView.setVisibility(View.GONE);
            }
            if (null != mDocView) {
                mDocView.setVisibility(View.GONE);
            }
            if (null != rlBottomParent) {
                ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, 0, 0);
            }
            if (null != viewTitleParent) {
                viewTitleParent.setVisibility(View.GONE);
            }
            mHandler.removeMessages(WHAT_HIDE_TITLE);
        } else {
            if (null != llBig) {
                llBig.setVisibility(View.VISIBLE);
            }
            if (null != llSmall) {
                llSmall.setVisibility(View.VISIBLE);
            }
            if (null != mVideoView) {
                mVideoView.setVisibility(View.VISIBLE);
            }
            if (null != rlBottomParent) {
                ScreenUtils.getInstance().setViewWidthHeight(rlBottomParent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlBottomParent.setVisibility(View.VISIBLE);
            }
            if (null != viewTitleParent) {
                viewTitleParent.setVisibility(View.VISIBLE);
            }
            mHandler.sendEmptyMessageDelayed(WHAT_HIDE_TITLE, 5000);
        }
        if (null != llHeadFooter) {
            llHeadFooter.setVisibility(visibility);
        }
        if (null != svHeadFooter) {
            svHeadFooter.setVisibility(visibility);
        }
    }

    void setPlayState(int groupPosition, int childPosition) {
        // Only a non-negative pair is stored and announced, so a bad position leaves the
        // highlighted item unchanged.
        if (-1 < groupPosition && -1 < childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            EventBusUtils.postEvent(new Integer[]{this.groupPosition, this.childPosition}, "TAG_PLAYING_ITEM");
        }
    }

    /**
     * 判断点击课程是否可以试看
     * @param model
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private boolean isCanTrySee(ClassDetailModel model, int groupPosition, int childPosition) {
        // True only when each index is in range and the recordware's trysee value is "1". A null
        // chapter list or recordware list, or an index out of range, gives false.
        return null != model && groupPosition >= 0 && childPosition >= 0 && null != model.getChapters() && groupPosition < model.getChapters().size() && null != model.getChapters().get(groupPosition).getRecordwares() && childPosition < model.getChapters().get(groupPosition).getRecordwares().size() && "1".equals(model.getChapters().get(groupPosition).getRecordwares().get(childPosition).getTrysee());
    }

    /**
     * 获取到点播id后开始播放
     */
    @Override
    public void onVodObject(String vodId) {
        // Result of the VodSite lookup started in clickPlay.
        VodManager.getInstance().setVodPlayListener(this);
        VodManager.getInstance().play(vodId, mVideoView, mDocView);
    }

    /**
     * 点播出错
     * @param i
     */
    @Override
    public void onVodErr(int i) {
        // The error code travels in arg1, and MyHandler turns it into text through VodManager.
        Message msg = mHandler.obtainMessage();
        msg.arg1 = i;
        msg.what = WHAT_VOD_ERROR;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        LogUtils.e("");
    }

    /**
     * 显示获取课程信息失败提示框，点击退出当前
     * @param message
     */
    @Subscriber(tag = "HTTP_CLASS_DETAIL_FAIL")
    void onClassDetailFail(String message) {
        // Hides the loading dialog; the confirm dialog's button closes the screen.
        hideDialog();
        DialogManager.getInstance().showConfirmDialog(this, getString(R.string.tips), getString(R.string.class_detail_fail), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
    }

    /**
     * 获取课程信息成功
     * @param model
     */
    @Subscriber(tag = "TAG_CLASS_DETAIL_MODEL_REFRESH")
    void onClassDetailSuccess(ClassDetailModel model) {
        // Replaces the model that play() uses for its access checks.
        this.model = model;
        hideDialog();
    }

    /**
     * 点击文档时间点，定位播放
     * @param timeStamp
     */
    @Subscriber(tag = "TAG_CLICK_DOC_TIMESTAMP_ITEM")
    void onClickDocItem(Integer timeStamp) {
        // timeStamp is passed to seekTo unchanged.
        VodManager.getInstance().seekTo(timeStamp);
    }

    /**
     * 登录成功
     * @param status
     */
    @Subscriber(tag = "TAG_CLASS_DETAIL_LOGIN_BACK")
    void onLoginSuccess(String status) {
        // The tag matches the one that play() and doBuy() pass to the login screen under
        // KEY_TAG_LOGIN_SUCCESS.
        showLockDialog();
    }

    /**
     * 支付成功，标记为已购买状态
     * @param status
     */
    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccess(String status) {
        // play() treats status "2" as purchased, so later taps on items of a charged course no
        // longer lead to doBuy.
        if (null != model) {
            model.setStatus("2");
        }
    }

    /**
     * 点击微课视频，统计次数
     * @param status
     */
    @Subscriber(tag = "HTTP_CLICK_CLASS_VIDEO_SUCCESS")
    void onClickVideoSuccess(JSONObject status) {
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    /**
     * 购买单个商品
     */
    private void doBuy() {
        // A user who is not logged in goes to login with the return tag. Otherwise a confirmation
        // dialog opens order confirmation for the course id.
        if (!isLogin()) {
            DialogManager.getInstance().showAutoDismiss(R.string.login_please);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_CLASS_DETAIL_LOGIN_BACK");
            toActivityWithData(this, LoginActivity.class, bundle);
        } else {
            DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string.buy_confirm_info), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    if (null != model) {
                        bundle.putString("KEY_COURSE_ID", model.getId());
                    }
                    toActivityWithData(VodPlayActivity.this, OrderConfirmActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 点击章节条目播放
     * @param positions
     */
    @Subscriber(tag = "TAG_CLICK_PLAY_CHAPTER_ITEM")
    void play(Integer[] positions) {
        // Handles a catalog tap given as [group, child]; nothing happens without a model. Access
        // checks come first: not logged in and not a trial item leads to login, and a charged
        // course ("1") not yet bought (status other than "2") and not a trial item leads to
        // purchase. Live chapters (livetype 1) open OnlinePlayActivity and close this screen.
        // Recorded chapters (livetype 2) restart playback here. A charge other than "0" or "1"
        // does nothing.
        if (null != positions && 2 <= positions.length) {
            int groupPosition = positions[0];
            int childPosition = positions[1];
            if (null != model) {
                /** 未登录且不能试看时先登录 */
                if (!isLogin() && !isCanTrySee(model, groupPosition, childPosition)) {
                    DialogManager.getInstance().showAutoDismiss(R.string.login_please);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_CLASS_DETAIL_LOGIN_BACK");
                    toActivityWithData(this, LoginActivity.class, bundle);
                } else if ("1".equals(model.getCharge()) && !"2".equals(model.getStatus()) && !isCanTrySee(model, groupPosition, childPosition)) {
                    doBuy();
                } else if ("0".equals(model.getCharge()) || "1".equals(model.getCharge()) || "0".equals(model.getCharge())) {
                    if (groupPosition < 0 || null == model.getChapters() || groupPosition >= model.getChapters().size()) {
                        DialogManager.getInstance().showAutoDismiss(R.string.no_video_yet);
                    } else {
                        ChapterModel chapterModel = model.getChapters().get(groupPosition);
                        if (1 == chapterModel.getLivetype()) {

                            if (null == chapterModel.getLivewares()) {
                                // The hints show one-based positions: group 0, child 2 appears as
                                // 1 and 3.
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                            } else {
                                if (TextUtils.isEmpty(chapterModel.getLivewares().getStudentjoinurl())) {
                                    DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                                } else {
                                    clickVideo(model.getId());
                                    setPlayState(groupPosition, childPosition);
                                    Bundle bundle = new Bundle();
                                    // The live join URL supplies the number and the URL, and the
                                    // client token becomes the password. The model and positions
                                    // are passed on so the next screen can highlight the same
                                    // item.
                                    bundle.putString(KEY_NUMBER, StringUtils.getPlayNumber(chapterModel.getLivewares().getStudentjoinurl()));
                                    bundle.putString(KEY_URL, chapterModel.getLivewares().getStudentjoinurl());
                                    bundle.putString(KEY_PASSWORD, chapterModel.getLivewares().getStudentclienttoken());
                                    bundle.putString(KEY_TITLE, StringUtils.getSafetyText(chapterModel.getLivewares().getChaptername()));
                                    bundle.putString(KEY_START_TIME, chapterModel.getStarttime());
                                    bundle.putString(KEY_END_TIME, chapterModel.getEndtime());
                                    bundle.putSerializable(KEY_MODEL, model);
                                    bundle.putInt(KEY_GROUP_POSITION, groupPosition);
                                    bundle.putInt(KEY_CHILD_POSITION, childPosition);
                                    toActivityWithData(this, OnlinePlayActivity.class, bundle);
                                    finish();
                                }
                            }
                        } else if (2 == chapterModel.getLivetype()) {
                            if (null == chapterModel.getRecordwares() || 0 == chapterModel.getRecordwares().size()) {
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                            } else if (TextUtils.isEmpty(chapterModel.getRecordwares().get(childPosition).getVisiturl())) {
                                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                            } else {
                                clickVideo(model.getId());
                                setPlayState(groupPosition, childPosition);
                                // Overwrites the lesson fields that initData filled from the
                                // intent, then restarts much as onCreate does, but with the video
                                // in the big slot and the small window hidden.
                                url = chapterModel.getRecordwares().get(childPosition).getVisiturl();
                                number = StringUtils.getPlayNumber(chapterModel.getRecordwares().get(childPosition).getVisiturl());
                                title = StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getName());
                                sdkId = chapterModel.getRecordwares().get(childPosition).getCoursewareid();
                                password = chapterModel.getRecordwares().get(childPosition).getStudentclienttoken();
                                headUrl = StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getHeadurl());
                                footerUrl = StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getFooturl());
                                hasHeadFooter = "1".equals(chapterModel.getRecordwares().get(childPosition).getIscontaintrailer());
                                // Keeps seeking and position updates off until the new lesson's
                                // onInit.
                                totalTime = -1;
                                tvTitle.setText(title);
                                ivPlayBig.setVisibility(View.GONE);
                                setVideoBigger();
                                hideSmall();
                                /** hasHeadFooter为false时先播放头，否则直接播放内容并隐藏头和脚layout */
                                if (!hasHeadFooter) {
                                    hideOrShowHeadFooterView(View.VISIBLE);
                                    playHead();
                                    hasPlayEnd = false;
                                } else {
                                    hideOrShowHeadFooterView(View.INVISIBLE);
                                    clickPlay();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 在主线程处理播放回调发来的消息
     */
    private static class MyHandler extends Handler {

        /**
         * Holds the activity weakly, so queued messages do not keep a closed screen alive;
         * messages that arrive after it is collected are dropped.
         */
        private WeakReference<VodPlayActivity> weakReferences;

        public MyHandler(VodPlayActivity activity) {
            weakReferences = new WeakReference<>(activity);
        }

        /**
         * Dispatches on msg.what. For WHAT_POSITION, arg1 and obj carry the percentage and the
         * time text; for WHAT_DOC_LIST, obj carries the single-screen flag; for WHAT_VOD_ERROR,
         * arg1 carries the error code.
         */
        @Override
        public void handleMessage(Message msg) {
            VodPlayActivity activity = weakReferences.get();
            if (null != activity) {
                if (WHAT_POSITION == msg.what) {
                    activity.onPositionBack(msg);
                } else if (WHAT_DOC_LIST == msg.what) {
                    activity.refreshDocList((Boolean) msg.obj);
                } else if (WHAT_VIDEO_SIZE == msg.what) {
                    activity.initLayoutSize(ScreenUtils.getInstance().getScreenWidth());
                } else if (WHAT_SHOW_PROGRESS == msg.what) {
                    activity.showProgressBar();
                } else if (WHAT_HIDE_PROGRESS == msg.what) {
                    activity.hideProgressBar();
                } else if (WHAT_VOD_ERROR == msg.what) {
                    activity.hideProgressBar();
                    DialogManager.getInstance().showConfirmDialog(activity, VodManager.getInstance().getVodErrText(msg.arg1));
                } else if (WHAT_PLAY_RESUME == msg.what) {
                    if (null != activity.ivPlayBig) {
                        activity.ivPlayBig.setVisibility(View.GONE);
                    }
                    if (null != activity.ibPlay) {
                        activity.ibPlay.setImageResource(R.mipmap.icon_pause);
                    }
                } else if (WHAT_PLAY_PAUSE == msg.what) {
                    if (null != activity.ivPlayBig) {
                        activity.ivPlayBig.setVisibility(View.VISIBLE);
                    }
                    if (null != activity.ibPlay) {
                        activity.ibPlay.setImageResource(R.mipmap.icon_play);
                    }
                } else if (WHAT_PLAY_STOP == msg.what) {
                    if (null != activity.ivPlayBig) {
                        activity.ivPlayBig.setVisibility(View.VISIBLE);
                    }
                    if (null != activity.ibPlay) {
                        activity.ibPlay.setImageResource(R.mipmap.icon_play);
                    }
                } else if (WHAT_ON_SEEK == msg.what) {
                    if (null != activity.ivPlayBig) {
                        activity.ivPlayBig.setVisibility(View.GONE);
                    }
                } else if (WHAT_PLAY_END == msg.what) {
                    if (null != activity.svHeadFooter) {
                        // Starts the footer clip after the content has ended.
                        activity.playFooter();
                    }
                    if (null != activity.ivPlayBig) {
                        activity.ivPlayBig.setVisibility(View.GONE);
                    }
                } else if (WHAT_HIDE_TITLE == msg.what) {
                    // The bars are visible whenever this message is still pending, because a
                    // manual hide removes it. Calling onSingleClick with a null view therefore
                    // hides them.
                    activity.onSingleClick(null);
                }
            }
        }
    }
}
