/*
 * Plays a live online class by joining a session through the shared OnlineManager, which renders
 * into a video view and a document view that the user can swap between a large pane and a small
 * overlay. onCreate reads the launch extras into fields, builds the views and the three-tab pager,
 * then joins. Session callbacks arrive through the OnlinePlayListener methods and become handler
 * messages that show or hide progress and dialogs on the main thread. Drags on the large pane
 * change brightness and volume, taps toggle the overlay controls or rotate the screen. A chapter
 * picked over the event bus either rejoins another live session here or hands a recording over to
 * VodPlayActivity and finishes.
 */
package com.selberix.xdel.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OnlinePlayPagerAdapter;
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

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * One instance listens to its own landscape checkbox, to taps and drags on the large pane, and to
 * the online session.
 */
public class OnlinePlayActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener,
        OnlinePlayListener, LinearLayoutDoubleClick.OnClickEventListener,
        LinearLayoutDoubleClick.OnMoveEventListener {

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

    /**
     * Captured in initView from the starting layout params of the video and doc views; clickSwitch
     * reuses them so that whichever view moves into a pane takes that pane's sizing.
     */
    LinearLayout.LayoutParams lpBig, lpSmall;
    OnlinePlayPagerAdapter mAdapter;

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * messages sent from session callbacks are handled on that thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Starts true and is flipped by each swap in clickSwitch; it decides which view goes into
     * which pane on the next swap.
     */
    private boolean isVideoBigger = true;
    /**
     * Set once the join succeeds or video begins, and cleared on error, failed join, leave or
     * video end; while it is true, finish asks the user to confirm before leaving.
     */
    private boolean isShouldTips = false;

    private String title;
    private String number;
    private String password;
    private String url;
    private AudioManager audiomanager;
    private ClassDetailModel model;
    /**
     * Row and item of the chapter being played, as passed in the extras; play works on locals of
     * the same names, so picking another chapter does not change these.
     */
    private int groupPosition = -1;
    private int childPosition = -1;


    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_MODEL = "KEY_MODEL";
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_END_TIME = "KEY_END_TIME";
    public static final String KEY_GROUP_POSITION = "KEY_GROUP_POSITION";
    public static final String KEY_CHILD_POSITION = "KEY_CHILD_POSITION";


    /**
     * Message codes for mHandler; handleMessage compares msg.what with the literals 0 to 4, so
     * these values must stay in step with it.
     */
    private final int WHAT_JOIN_FAILED = 0;
    private final int WHAT_ON_ERROR = 1;
    private final int WHAT_SHOW_PROGRESS = 2;
    private final int WHAT_HIDE_PROGRESS = 3;
    private final int WHAT_LEAVE = 4;

    /**
     * Static and holding the activity only weakly, so messages still queued after the activity is
     * gone do not keep it in memory; once the reference clears, such messages are simply dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<OnlinePlayActivity> weakReferences;

        public MyHandler(OnlinePlayActivity activity) {
            weakReferences = new WeakReference<OnlinePlayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OnlinePlayActivity mActivity = weakReferences.get();
            if (mActivity != null) {
                // A join failure whose text equals the too-early string gets a dialog whose button
                // finishes the activity, since there is nothing to play yet; any other failure
                // text only shows a plain dialog.
                if (0 == msg.what) {
                    if (mActivity.getString(R.string.too_early).equals(msg.obj.toString())) {
                        DialogManager.getInstance().showConfirmDialog(mActivity, mActivity.getString(R.string.tips), msg.obj.toString(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mActivity.finish();
                            }
                        }, false);
                    } else {
                        DialogManager.getInstance().showConfirmDialog(mActivity, msg.obj.toString());
                    }

                } else if (1 == msg.what) {
                    DialogManager.getInstance().showConfirmDialog(mActivity, msg.obj.toString());
                } else if (2 == msg.what) {
                    mActivity.showProgressBar();
                } else if (3 == msg.what) {
                    mActivity.hideProgressBar();
                } else if (4 == msg.what) {
                    mActivity.hideProgressBar();
                    if (msg.obj != null)
                        DialogManager.getInstance().showConfirmDialog(mActivity, msg.obj.toString());
                }
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData runs before initView because initView posts the model and positions that
        // initData read and sets the title from it; clickJoin runs last because it needs the url
        // from the extras and hands the bound video and doc views to the session.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_play);
        enableNormalSwipe(true);
        resumeStatusBar();
        initData();
        initView();
        addTouchOutsideDismissKeyboardListener();
        clickJoin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the session here as well as in finish, so it is also freed when the activity is
        // destroyed without going through finish.
        OnlineManager.getInstance().release();
    }

    @OnClick(R.id.iv_online_play_switch)
    void clickSwitch() {
        // Both panes are emptied first because a view can have only one parent, and adding it to
        // the other pane while still attached would throw. Example: with the video big, the video
        // goes into llSmall with lpSmall and the doc into llBig with lpBig, then isVideoBigger
        // becomes false.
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
        // The children are toggled together with their container, so the view inside the small box
        // hides and shows along with the box itself.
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

    @Override
    @OnClick(R.id.iv_online_play_title)
    public void onBackPressed() {
        // In landscape the back action only requests portrait, which then runs
        // onConfigurationChanged; the activity is left only from portrait, where the default path
        // ends in finish and so still applies its exit confirmation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBrightness(float distanceY, boolean isEnd) {
        // isEnd marks the end of the drag, which only hides the level overlay.
        if (isEnd) {
            viewControlParent.setVisibility(View.GONE);
            return;
        }
        // From API 21 only this window's brightness changes, on a 0 to 1 scale where a negative
        // value means no override is set yet, so a fixed start value is used instead. distanceY is
        // divided by 100, so a drag of 10 moves the level by 0.1.
        if (VersionUtils.isAPIEqualOrBigger(21)) {
            float brightness = getWindow().getAttributes().screenBrightness;
            if (brightness < 0) {
                brightness = 0.45f;
            }
            float current = brightness + (distanceY / 100);
            // Example: 0.95 plus a drag of 10 gives 1.05, clamped to 1; the window is given 0.99
            // and the overlay reads 100.
            if (current >= 0.99f) {
                current = 1;
            } else if (current < 0) {
                current = 0;
            }
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = current == 1 ? 0.99f : current;
            getWindow().setAttributes(lp);
            tvControlHint.setText(getString(R.string.percent, (int) (current * 100)));

        } else {
            float current = ScreenUtils.getInstance().getScreenBrightness(OnlinePlayActivity.this);
            if (current < 0) {
                current = 114;
            }
            if (ScreenUtils.getInstance().isAutoBrightness(getContentResolver())) {
                //如果是自动调节屏幕亮度，则停止它
                ScreenUtils.getInstance().stopAutoBrightness(OnlinePlayActivity.this);
            }
            // Below API 21 the system setting is written on a 0 to 255 scale. Example: from a
            // start of 114, a distanceY of 50 adds 127.5 to give 241.5, which is written as 241
            // and shown as 94 percent, because the text uses the unrounded value.
            current = current + (distanceY / 100 * 255);
            if (current >= 255) {
                current = 255;
            } else if (current < 0) {
                current = 0;
            }

            //写入系统亮度设置
            Uri uri = Settings.System.getUriFor("screen_brightness");
            Settings.System.putInt(getContentResolver(), "screen_brightness", (int) current);
            //通知一下数据发生了变化
            getContentResolver().notifyChange(uri, null);
            tvControlHint.setText(getString(R.string.percent, (int) (current / 255 * 100)));
        }
        viewControlParent.setVisibility(View.VISIBLE);
        ivControlHint.setImageResource(R.mipmap.icon_brightness_level);
    }

    /**
     * Shows progress while buffering and hides it when buffering ends.
     */
    @Override
    public void onCaching(boolean isBuffering) {
        LogUtils.e("OnlinePlayTest");
        // Posted rather than applied directly, so the progress view changes on the handler's
        // thread whichever thread reports buffering.
        mHandler.sendEmptyMessage(isBuffering ? WHAT_SHOW_PROGRESS : WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any user toggle of the checkbox flips the orientation; onConfigurationChanged then sets
        // the box to match without calling back here.
        screenStateChange();
    }

    @Subscriber(tag = "HTTP_CLICK_CLASS_VIDEO_SUCCESS")
    void onClickVideoSuccess(JSONObject jsonObject) {
        // Once the click report succeeds, the same item tag that clickVideo posts is posted again.
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape sizes the player area to the raw screen width and the screen height and goes
        // full screen; portrait uses the screen width and the derived height from initLayoutSize.
        // The listener is removed around setChecked so that syncing the box does not call
        // screenStateChange and request the other orientation again.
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

    @Override
    public void onDoubleClick(View view) {
        // A double tap on either pane rotates the screen, just as the checkbox does.
        screenStateChange();
    }

    @Override
    public void onErr(String s) {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = false;
        // The error text travels in the message so that the dialog is built on the handler's
        // thread; the session is released right away, and the hide message is queued behind the
        // error message.
        Message message = mHandler.obtainMessage();
        message.what = WHAT_ON_ERROR;
        message.obj = s;
        mHandler.sendMessage(message);
        OnlineManager.getInstance().release();
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onJoinFailed(String s) {
        isShouldTips = false;
        Message message = mHandler.obtainMessage();
        message.what = WHAT_JOIN_FAILED;
        message.obj = s;
        mHandler.sendMessage(message);
        OnlineManager.getInstance().release();
        LogUtils.e("OnlinePlayTest");
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onJoinSuccess() {
        LogUtils.e("OnlinePlayTest");
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
        isShouldTips = true;
        // After a successful join, leaving needs confirmation, and the session's chat view is set
        // up.
        OnlineManager.getInstance().initChatView();
    }

    @Override
    public void onLeave(int i, String s) {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = false;
        Message message = mHandler.obtainMessage();
        // A leave does not release the session here; it only clears the tips flag, and the message
        // hides progress and shows the optional text.
        message.obj = s;
        message.what = WHAT_LEAVE;
        mHandler.sendMessage(message);
    }

    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccess(String recordId) {
        // Status "2" is what play treats as bought, so after payment the chapters of a charged
        // class open without the try-see check.
        if (model != null) {
            model.setStatus("2");
        }
    }

    @Override
    public void onProgress(int i, boolean b) {

    }

    @Override
    public void onReconnecting() {
        LogUtils.e("OnlinePlayTest");
        mHandler.sendEmptyMessage(WHAT_SHOW_PROGRESS);
    }

    @Override
    public void onSingleClick(View view) {
        // The visibility of ibShowHide stands for the whole overlay: a tap hides the three buttons
        // and the title bar when they are shown, and shows them otherwise, each change paired with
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
    public void onVideoBegin() {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = true;
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onVideoEnd() {
        LogUtils.e("OnlinePlayTest");
        isShouldTips = false;
        mHandler.sendEmptyMessage(WHAT_HIDE_PROGRESS);
    }

    @Override
    public void onVoice(int distanceY, boolean isEnd) {
        if (isEnd) {
            viewControlParent.setVisibility(View.GONE);
            return;
        }
        // distanceY is added in whole volume steps and clamped between 0 and the stream maximum.
        // Example: with a maximum of 15 and a current 10, a distanceY of 8 gives 18, clamped to 15
        // and shown as 100 percent; a distanceY of -3 gives 7, shown as 46.
        int mx = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float voice = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        voice = voice + distanceY;
        if (voice > mx) {
            voice = mx;
        } else if (voice < 0) {
            voice = 0;
        }
        // Flags of 0 change the volume without showing the system volume panel, since the overlay
        // shows the level instead.
        audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) voice, 0);
        viewControlParent.setVisibility(View.VISIBLE);
        ivControlHint.setImageResource(R.mipmap.icon_voice_level);
        tvControlHint.setText(getString(R.string.percent, (int) (voice * 100 / mx)));
    }

    @Subscriber(tag = "TAG_CLICK_PLAY_CHAPTER_ITEM")
    void play(Integer[] groupAndChildPosition) {
        // Expects a pair of group and child; a null array or one with fewer than two entries is
        // ignored.
        if (groupAndChildPosition == null) return;

        if (2 <= groupAndChildPosition.length) {
            int groupPosition = groupAndChildPosition[0];
            int childPosition = groupAndChildPosition[1];
            // The local positions shadow the fields of the same names, which keep their values
            // from the extras.
            if (model == null) return;
            //收费且未购买，不可试看时先购买
            if (("1".equals(model.getCharge())) && (!"2".equals(model.getStatus()))) {
                // A charged class not yet bought, meaning status other than "2", may still play an
                // item marked try-see; anything else opens the purchase prompt and stops here.
                if (!isCanTrySee(model, groupPosition, childPosition)) {
                    doBuy();
                    return;
                }
            }

            // Only charge values "0" and "1" go on; any other value leaves the request unhandled.
            if ("0".equals(model.getCharge()) || "1".equals(model.getCharge()) || "0".equals(model.getCharge())) {
                // Checks the chapter row before indexing into the chapter list.
                if ((groupPosition < 0)
                        || (model.getChapters() == null)
                        || (groupPosition >= model.getChapters().size()
                        )) {
                    DialogManager.getInstance().showAutoDismiss(R.string.no_video_yet);
                    return;
                }
                ChapterModel chapterModel = model.getChapters().get(groupPosition);
                //直播
                if (1 == chapterModel.getLivetype()) {
                    if (chapterModel.getLivewares() == null) {
                        // Positions are shown 1-based, so group 0 and child 2 appear as 1 and 3.
                        DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                        return;
                    } else if (TextUtils.isEmpty(chapterModel.getLivewares().getStudentjoinurl())) {
                        DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition + 1, childPosition + 1));
                        return;
                    }
                    // For a live chapter, the click is reported, the connection fields are
                    // replaced with this chapter's join data, and clickJoin releases the current
                    // session and joins the new one inside this activity.
                    clickVideo(model.getId());
                    url = chapterModel.getLivewares().getStudentjoinurl();
                    number = StringUtils.getPlayNumber(chapterModel.getLivewares().getStudentjoinurl());
                    password = chapterModel.getLivewares().getStudentclienttoken();
                    title = chapterModel.getLivewares().getChaptername();
                    tvTitle.setText(title);
                    clickJoin();
                } else if (2 == chapterModel.getLivetype()) {
                    //录播，跳转到点播页面
                    if (chapterModel.getRecordwares() == null || chapterModel.getRecordwares().size() == 0) {
                        DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                        return;
                    } else if (TextUtils.isEmpty(chapterModel.getRecordwares().get(childPosition).getVisiturl())) {
                        DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position, groupPosition + 1, childPosition + 1));
                        return;
                    }
                    // For a recorded chapter, the item's data, the class times, the model and the
                    // positions go to VodPlayActivity, the session here is released, and
                    // super.finish is called directly to skip the exit confirmation in this
                    // class's finish.
                    clickVideo(model.getId());
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_NUMBER, StringUtils.getPlayNumber(chapterModel.getRecordwares().get(childPosition).getVisiturl()));
                    bundle.putString(KEY_URL, chapterModel.getRecordwares().get(childPosition).getVisiturl());
                    bundle.putString(KEY_PASSWORD, chapterModel.getRecordwares().get(childPosition).getStudentclienttoken());
                    bundle.putString(KEY_TITLE, StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getName()));
                    bundle.putString("KEY_SDK_ID", chapterModel.getRecordwares().get(childPosition).getCoursewareid());
                    bundle.putString(KEY_START_TIME, model.getStarttime());
                    bundle.putString(KEY_END_TIME, model.getEndtime());
                    bundle.putSerializable(KEY_MODEL, model);
                    bundle.putString("KEY_HEAD_URL", StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getHeadurl()));
                    bundle.putString("KEY_FOOTER_URL", StringUtils.getSafetyText(chapterModel.getRecordwares().get(childPosition).getFooturl()));
                    bundle.putBoolean("KEY_HAS_HEAD_FOOTER_URL", "1".equals(chapterModel.getRecordwares().get(childPosition).getIscontaintrailer()));
                    bundle.putInt(KEY_GROUP_POSITION, groupPosition);
                    bundle.putInt(KEY_CHILD_POSITION, childPosition);
                    toActivityWithData(OnlinePlayActivity.this, VodPlayActivity.class, bundle);
                    OnlineManager.getInstance().release();
                    super.finish();
                }
            }
        }
    }


    @Override
    public void finish() {
        // With a live session, finishing and releasing happen only when the dialog's confirm
        // button is pressed; otherwise both happen at once.
        if (isShouldTips) {
            DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string.sure_to_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnlinePlayActivity.super.finish();
                    OnlineManager.getInstance().release();
                }
            });
        } else {
            super.finish();
            OnlineManager.getInstance().release();
        }
    }

    /**
     * Confirming opens the order screen, passing the class id when a model is present.
     */
    private void doBuy() {
        DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string.buy_confirm_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                if (model != null) {
                    bundle.putString("KEY_COURSE_ID", model.getId());
                }
                toActivityWithData(OnlinePlayActivity.this, OrderConfirmActivity.class, bundle);
            }
        });
    }

    void clickJoin() {
        // With no url there is nothing to join, so the call does nothing; that is the case when
        // the extras carry no url.
        if (!TextUtils.isEmpty(url)) {
            // The previous session is released first, and progress then stays visible until a
            // session callback hides it.
            OnlineManager.getInstance().release();
            showProgressBar();
            InitParam initParam = new InitParam();
            initParam.setDomain(StringUtils.getDomain(url));
            initParam.setNumber(number);
            // The nickname falls back to an empty string when there is no user model.
            initParam.setNickName(getUserModel() == null ? "" : getUserModel().getName());
            initParam.setDeviceType(0);
            initParam.setJoinPwd(password);
            initParam.setServiceType(StringUtils.getVideoType(url));
            // The listener is set before join so that this join's callbacks reach this activity.
            OnlineManager.getInstance().setOnlinePlayListener(this);
            OnlineManager.getInstance().join(initParam, mVideoView, mDocView);
        }
    }

    void screenStateChange() {
        // Requests the opposite orientation; the resulting onConfigurationChanged does the
        // resizing and syncs the checkbox.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void initLayoutSize(int tempWidth) {
        // The height is the width divided by 1.74 and truncated: a width of 1080 gives 620.
        initLayoutSize(tempWidth, (int) (tempWidth / 1.74));
    }

    /**
     * Gives the large pane and the relative layout holding it the same width and height.
     */
    private void initLayoutSize(int tempWidth, int tempHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBig.getLayoutParams();
        layoutParams.width = tempWidth;
        layoutParams.height = tempHeight;
        llBig.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.width = tempWidth;
        layoutParams.height = tempHeight;
        tvTitle.setLayoutParams(layoutParamsTitle);

        LinearLayout.LayoutParams layoutParamsParent = (LinearLayout.LayoutParams) rlParent.getLayoutParams();
        layoutParamsParent.width = tempWidth;
        layoutParamsParent.height = tempHeight;
        rlParent.setLayoutParams(layoutParamsParent);
    }

    private void full(boolean enable) {
        if (enable) {
            // Full screen sets FLAG_FULLSCREEN and lets the window extend past the screen
            // decorations with FLAG_LAYOUT_NO_LIMITS; leaving full screen clears both flags.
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

    private void initView() {
        audiomanager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        // The title list fixes the page count at three, and the offscreen limit of that size keeps
        // every page alive while switching tabs.
        final ArrayList<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.catalog));
        titles.add(getString(R.string.summary));
        titles.add(getString(R.string.chat));
        mAdapter = new OnlinePlayPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mAdapter);

        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
        // The model and the playing position are posted on the event bus under their tags; both
        // come from initData, which must have run first.
        EventBusUtils.postEvent(model, "TAG_CLASS_DETAIL_MODEL");
        // -1 means no playing item. Positions missing from the extras stay at -1, so nothing is
        // posted.
        if (-1 != groupPosition && -1 != childPosition) {
            EventBusUtils.postEvent(new Integer[]{groupPosition, childPosition}, "TAG_PLAYING_ITEM");
        }
        // Taken before any swap, while the video and doc views still hold their original params.
        lpBig = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        lpSmall = (LinearLayout.LayoutParams) mDocView.getLayoutParams();
        initLayoutSize(ScreenUtils.getInstance().getScreenWidth());

        // The small overlay is a square a quarter of the screen width wide, for example 270 by 270
        // on a screen 1080 wide.
        ViewGroup.LayoutParams lp = llSmall.getLayoutParams();
        lp.width = (int) ScreenUtils.getInstance().getScreenWidth() / 4;
        lp.height = lp.width;
        llSmall.setLayoutParams(lp);
        llBig.setOnClickEventListener(this);
        llBig.setOnMoveEventListener(this);
        // Taps on the doc view go to the same handlers as taps on the large pane, and returning
        // true marks them handled; horizontal edge events are left unhandled.
        mDocView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                onSingleClick(gsDocView);
                return true;
            }

            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                onDoubleClick(gsDocView);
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

    private void initData() {
        // With no extras every field keeps its default, so url stays null and clickJoin does
        // nothing.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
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
        // The time line is set only when both times are present; an empty start shows the "now"
        // text instead of a range.
        if ((bundle.getString(KEY_START_TIME) != null) && (bundle.getString(KEY_END_TIME) != null)) {
            if (TextUtils.isEmpty(bundle.getString(KEY_START_TIME))) {
                tvTime.setText(Html.fromHtml(getString(R.string.class_time_now)));
            } else {
                tvTime.setText(Html.fromHtml(getString(R.string.class_time, DateUtils.formatTimeRange(bundle.getString(KEY_START_TIME), bundle.getString(KEY_END_TIME)))));
            }
        }
        // The model fills the teacher and subject lines, and the count line is cleared.
        if ((bundle.getSerializable(KEY_MODEL) != null) && (bundle.getSerializable(KEY_MODEL) instanceof ClassDetailModel)) {
            model = (ClassDetailModel) bundle.getSerializable(KEY_MODEL);
            tvTeacher.setText(getString(R.string.main_speaker, StringUtils.getSafetyText(model.getTeachername())));
            tvSubject.setText(getString(R.string.subject, model.getGradename(), StringUtils.getSafetyText(model.getSubjectname())));
            tvNum.setText("");
        }
    }

    private void showProgressBar() {
        // The null check covers calls made before the field is bound or after unbind has cleared
        // it.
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
     * Returns true only when both positions fall within the chapter list and that chapter's
     * recorded items, and that item's try-see flag is "1"; a missing list or an out-of-range index
     * gives false.
     */
    private boolean isCanTrySee(ClassDetailModel classDetailModel, int groupPosition, int childPosition) {
        if (classDetailModel == null) {
            return false;
        }
        if ((groupPosition < 0) || (childPosition < 0)) {
            return false;
        } else if ((classDetailModel.getChapters() == null) || (groupPosition >= classDetailModel.getChapters().size())) {
            return false;
        } else if ((classDetailModel.getChapters().get(groupPosition).getRecordwares() == null) || (childPosition >= classDetailModel.getChapters().get(groupPosition).getRecordwares().size())) {
            return false;
        } else return "1".equals(classDetailModel.getChapters().get(groupPosition).getRecordwares().get(childPosition).getTrysee());
    }

    /**
     * Reports the click for this user and class through HttpManager, then posts the item tag.
     */
    void clickVideo(String classId) {
        HttpManager.getInstance().clickClassVideo(getUid(), classId);
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }
}
