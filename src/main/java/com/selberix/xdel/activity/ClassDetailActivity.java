/*
 * Shows one course's details and turns taps on its chapter items into playback, purchase or login
 * flows. init sets up the two-tab pager, reads the course id from the launching intent and
 * requests the details. The reply arrives as a tagged event, handled by onDetailSuccess or
 * onDetailFail, which store the model and switch the loading state. A chapter tap goes through
 * play, which chooses between trial playback, login, the buy dialog and doPlay; doPlay launches
 * the live or recorded player with that chapter's data. The mark button sends a request and stays
 * disabled until a matching success or failure event arrives.
 */
package com.selberix.xdel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ClassDetailPagerAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.NetWorkUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.PagerSlidingTabStrip;
import com.selberix.xdel.view.ViewPagerWrapContentHeight;

import java.util.ArrayList;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class ClassDetailActivity extends BaseLoadingActivity
{
    public static final String TYPE_BUY = "1";
    public static final String TYPE_KEEP_LEARNING = "2";
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";
    public static final String TYPE_ORDER = "0";
    public static final String TYPE_ORDERED = "3";
    public static final String TYPE_CHARGE_FREE = "0";
    public static final String TYPE_CHARGE_CHARGE = "1";
    /**
     * Course id taken from the intent extra. It stays null if the extra is absent. Every detail
     * request reuses it: the first load, retry, after login and after payment.
     */
    private String classId;
    @Bind(R.id.sv_class_detail)
    ScrollView scrollView;
    @Bind(R.id.fl_class_detail_header)
    FrameLayout flHeader;
    @Bind(R.id.iv_class_detail_header)
    ImageView ivHeader;
    @Bind(R.id.pager_slide_class_detail_top)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp_class_detail)
    ViewPagerWrapContentHeight viewPager;
    @Bind(R.id.tv_class_detail_header_name)
    TextView tvName;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.tv_class_detail_teacher)
    TextView tvTeacher;
    @Bind(R.id.btn_mark)
    Button btnMark;
    @Bind(R.id.iv_mark)
    ImageView ivMark;
    @Bind(R.id.view_mark_parent)
    View viewMarkParent;
    /**
     * Last course details received. It is null until the first successful response, and play,
     * doBuy and clickMark all depend on it.
     */
    private ClassDetailModel model;

    /**
     * Tab titles in page order, catalog first and then summary. Its size also sets the pager's
     * offscreen limit.
     */
    private ArrayList<String> mLists = new ArrayList<>();
    ClassDetailPagerAdapter mAdapter;

    private final int WHAT_SCROLL_TO_TOP = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        initCommonTitleBar(R.string.class_detail);
        init();
    }

    private void init()
    {
        setHeaderImage();
        mLists.add(getString(R.string.catalog));
        mLists.add(getString(R.string.summary));
        mAdapter = new ClassDetailPagerAdapter(getSupportFragmentManager(), mLists);
        // The offscreen limit equals the tab count (two), so neither page is destroyed when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(mLists.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
        if (getIntent() != null && getIntent().getStringExtra(KEY_CLASS_ID) != null)
        {
            classId = getIntent().getStringExtra(KEY_CLASS_ID);
        }
        // A retry from the network-error view repeats the detail request and shows the loading
        // state. Its result is handled by the same subscribers as the first load.
        setNetErrorClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                HttpManager.getInstance().getClassDetail(classId, getUid());
                setStateLoading();
            }
        });
        HttpManager.getInstance().getClassDetail(classId, getUid());
    }

    private void setHeaderImage()
    {
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivHeader.getLayoutParams();
        params.width = screenWidth;
        // Header height is 56% of the screen width. For example, a 1080 px wide screen gives 1080
        // * 0.56 = 604.8, which the int cast truncates to 604 px.
        params.height = (int) (screenWidth * (0.56));
        ivHeader.setLayoutParams(params);
        ivHeader.requestFocus();
    }

    /**
     * Runs for events tagged TAG_CLASS_DETAIL_WEB_DONE. Like onDetailSuccess, it resets the scroll
     * so the header shows, then leaves the loading state.
     */
    @Subscriber(tag = "TAG_CLASS_DETAIL_WEB_DONE")
    void onWebLoadDone(String msg)
    {
        scrollView.scrollTo(0, 0);
        setStateSuccess();
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_SUCCESS")
    void onDetailSuccess(ClassDetailModel model)
    {
        // A null model is ignored, so the screen stays in whatever state it was already in.
        if (model != null)
        {
            this.model = model;
            // Passes the fresh model on under TAG_CLASS_DETAIL_MODEL_REFRESH, so any subscriber to
            // that tag can update from the same data.
            EventBusUtils.postEvent(model, "TAG_CLASS_DETAIL_MODEL_REFRESH");
            ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(model.getUrl()), ivHeader, R.drawable.icon_default,
                    534, 300);
            tvName.setText(StringUtils.getSafetyText(model.getName()));
            tvPrice.setText(StringUtils.getSafetyText(getString(R.string.monetary_unit,
                    StringUtils.formatPrice(model.getPrice()))));
            tvTeacher.setText(Html.fromHtml(getString(R.string.main_teacher_white_orange,
                    StringUtils.getSafetyText(model.getTeachername()))));
            // An isCollect of "1" means the course is marked, so the button offers to unmark it.
            // Any other value, including null, shows the mark option.
            if ("1".equals(model.getIsCollect()))
            {
                btnMark.setText(R.string.cancel_mark_class);
                ivMark.setImageResource(R.mipmap.icon_marked);
            }
            else
            {
                btnMark.setText(R.string.mark_class);
                ivMark.setImageResource(R.mipmap.icon_mark);
            }

            // The scroll is reset before leaving the loading state, so the content appears
            // starting from the header.
            scrollView.scrollTo(0, 0);
            setStateSuccess();
        }
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_FAIL")
    void onDetailFail(String errMsg)
    {
        // Shows the error text and switches to the network-error state, where the retry listener
        // set in init can reload.
        DialogManager.getInstance().showAutoDismiss(errMsg);
        setStateNetError();
    }

    @Subscriber(tag = "TAG_CLICK_CHAPTER_ITEM")
    void onClickVideoItem(Integer[] integers)
    {
        // Acts only when the network is available; otherwise isNetOkCheck shows the net_error
        // message. integers[0] is passed to play as the chapter (group) index and integers[1] as
        // the item (child) index.
        if (integers != null && 2 >= integers.length && isNetOkCheck())
        {
            play(integers[0], integers[1]);
        }
    }

    /**
     * Reports the play to the server for this course and posts TAG_CLICK_VIDEO_ITEM.
     * onClickVideoSuccess posts the same tag again when the server replies.
     */
    void clickVideo(String classId)
    {
        HttpManager.getInstance().clickClassVideo(getUid(), classId);
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    private boolean isNetOkCheck()
    {
        boolean flag = false;
        if (!NetWorkUtils.isAvailable())
        {
            DialogManager.getInstance().showAutoDismiss(R.string.net_error);
        }
        else
        {
            flag = true;
        }
        return flag;
    }

    /**
     * An item marked as trial plays without login or purchase. Otherwise a logged-out user is sent
     * to login and nothing plays. For a logged-in user, a charged course ("1") whose status is "1"
     * opens the buy dialog, and every other charge/status combination plays.
     */
    private void play(int groupPosition, int childPosition)
    {
        if (model != null)
        {
            if (isCanTrySee(model, groupPosition, childPosition))
            {
                doPlay(groupPosition,childPosition);
            }
            else
            {
                if (!isLoginOkOrLogin())
                {
                    return;
                }

                if (groupPosition < 0 || model.getChapters() == null)
                {
                    if (groupPosition < model.getChapters().size() && model.getChapters().size() == 0)
                    {
                        DialogManager.getInstance().showAutoDismiss(R.string.no_video_yet);
                    }
                    return;
                }

                if ("1".equals(model.getCharge()) && "1".equals(model.getStatus()))
                {//收费，需购买
                    doBuy();
                }
                else if ("0".equals(model.getCharge()))
                {//免费
                    if ("2".equals(model.getStatus()))
                    {//继续学习
                        doPlay(groupPosition,childPosition);
                    }
                    else
                    {
                        doPlay(groupPosition,childPosition);
                    }
                }
                else
                {
                    doPlay(groupPosition,childPosition);
                }
            }
        }
    }

    /**
     * Returns true only when each level exists: the chapter list is non-null, both indexes are in
     * range, the chapter has recordwares, and that item's trysee is "1". For example, with 3
     * chapters where group 2 has one recordware, child 0 with trysee "1" gives true, while child 1
     * gives false because it is out of range.
     */
    private boolean isCanTrySee(ClassDetailModel model, int groupPosition, int childPosition)
    {
        return model != null && groupPosition >= 0 && childPosition >= 0 && model.getChapters() != null
                && groupPosition < model.getChapters().size() && model.getChapters().get(groupPosition).getRecordwares() != null && childPosition < model
                .getChapters().get(groupPosition).getRecordwares().size() && "1".equals(model.getChapters().get
                (groupPosition).getRecordwares().get(childPosition).getTrysee());
    }

    /**
     * The dialog listener opens OrderConfirmActivity with the course id under KEY_COURSE_ID. This
     * screen reloads when a TAG_PAY_SUCCESS event later arrives.
     */
    private void doBuy()
    {
        DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string
                .buy_confirm_info), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_COURSE_ID", model.getId());
                toActivityWithData(ClassDetailActivity.this, OrderConfirmActivity.class, bundle);
            }
        });
    }

    private void doPlay(final int groupPosition,final int childPosition)
    {
        // doPlay checks the chapter index itself, so a group index at or past the chapter count
        // shows no_video_yet instead of reaching get below.
        if (groupPosition < 0 || model == null || model.getChapters() == null || groupPosition >= model.getChapters()
                .size())
        {
            DialogManager.getInstance().showAutoDismiss(R.string.no_video_yet);
            return;
        }


        // Playback over mobile data needs the stored KEY_MOBILE_NET_ACCESS flag. When it is false,
        // the dialog's listener saves true and calls doPlay again, which now passes this check and
        // continues. The return keeps playback from starting before the user answers.
        if (!SharePreferencesUtils.getInstance().readBoolean("KEY_MOBILE_NET_ACCESS",
                false) && NetWorkUtils.isMobile())
        {
            //不允许使用移动网络播放
            DialogManager.getInstance().showChooseDialog(this, getString(R.string.tips), getString(R.string
                            .mobile_network_access_allow),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            SharePreferencesUtils.getInstance().saveBoolean("KEY_MOBILE_NET_ACCESS",
                                    true);
                            doPlay(groupPosition,childPosition);
                        }
                    });
            return;
        }
        ChapterModel chapterModel = model.getChapters().get(groupPosition);
        int cp;
        // A livetype of 1 opens OnlinePlayActivity with the chapter's livewares join URL and
        // token. A livetype of 2 opens VodPlayActivity with the recordware at childPosition. Any
        // other value does nothing.
        if (1 == chapterModel.getLivetype())
        {
            if (chapterModel.getLivewares() == null)
            {
                // The message shows 1-based positions: group 0 and child 2 appear as 1 and 3.
                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition +
                        1, childPosition + 1));
            }
            else if (TextUtils.isEmpty(chapterModel.getLivewares().getStudentjoinurl()))
            {
                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_online_chapter_info_yet, groupPosition +
                        1, childPosition + 1));
            }
            else
            {
                // The play is reported only after the URL it needs is known to be non-empty, so a
                // failed attempt is not counted.
                clickVideo(model.getId());
                Bundle bundle = new Bundle();
                bundle.putString("KEY_NUMBER", StringUtils.getPlayNumber(chapterModel.getLivewares()
                        .getStudentjoinurl()));
                bundle.putString("KEY_URL", chapterModel.getLivewares().getStudentjoinurl());
                bundle.putString("KEY_PASSWORD", chapterModel.getLivewares()
                        .getStudentclienttoken());
                bundle.putString("KEY_TITLE", chapterModel.getLivewares().getChaptername());
                bundle.putString("KEY_START_TIME", chapterModel.getStarttime());
                bundle.putString("KEY_END_TIME", chapterModel.getEndtime());
                // The whole model and both positions are sent along, so the player screen receives
                // the course and the index of the item being played.
                bundle.putSerializable("KEY_MODEL", model);
                bundle.putInt("KEY_GROUP_POSITION", groupPosition);
                bundle.putInt("KEY_CHILD_POSITION", childPosition);
                toActivityWithData(this, OnlinePlayActivity.class, bundle);
            }
        }
        else if (2 == chapterModel.getLivetype())
        {
            if (chapterModel.getRecordwares() == null || chapterModel.getRecordwares().size() == 0)
            {
                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position,
                        groupPosition + 1, childPosition + 1));
            }
            else if (TextUtils.isEmpty(chapterModel.getRecordwares().get(cp = childPosition).getVisiturl()))
            {
                DialogManager.getInstance().showAutoDismiss(getString(R.string.no_video_at_chapter_position,
                        groupPosition + 1, childPosition + 1));
            }
            else
            {
                clickVideo(model.getId());
                Bundle bundle = new Bundle();
                bundle.putString("KEY_NUMBER", StringUtils.getPlayNumber(chapterModel.getRecordwares()
                        .get(cp).getVisiturl()));
                bundle.putString("KEY_URL", chapterModel.getRecordwares().get(cp).getVisiturl());
                bundle.putString("KEY_PASSWORD", chapterModel.getRecordwares().get(cp)
                        .getStudentclienttoken());
                bundle.putString("KEY_TITLE", StringUtils.getSafetyText(chapterModel.getRecordwares()
                        .get(cp).getName()));
                bundle.putString("KEY_SDK_ID", chapterModel.getRecordwares().get(cp)
                        .getCoursewareid());
                bundle.putString("KEY_START_TIME", chapterModel.getStarttime());
                bundle.putString("KEY_END_TIME", chapterModel.getEndtime());
                bundle.putString("KEY_HEAD_URL", StringUtils.getSafetyText(chapterModel.getRecordwares()
                        .get(cp).getHeadurl()));
                bundle.putString("KEY_FOOTER_URL", StringUtils.getSafetyText(chapterModel.getRecordwares()
                        .get(cp).getFooturl()));
                // The trailer flag is true only when iscontaintrailer is exactly "1"; null or any
                // other value gives false.
                bundle.putBoolean("KEY_HAS_HEAD_FOOTER_URL", "1".equals(chapterModel.getRecordwares().get
                        (cp).getIscontaintrailer()));
                bundle.putSerializable("KEY_MODEL", model);
                bundle.putInt("KEY_GROUP_POSITION", groupPosition);
                bundle.putInt("KEY_CHILD_POSITION", childPosition);
                toActivityWithData(this, VodPlayActivity.class, bundle);
            }
        }
    }

    /**
     * Returns true when logged in. Otherwise it shows login_please, opens LoginActivity with the
     * tag TAG_CLASS_DETAIL_LOGIN_BACK (which onLoginSuccess subscribes to) and returns false, so
     * the caller stops.
     */
    private boolean isLoginOkOrLogin()
    {
        if (!isLogin())
        {
            DialogManager.getInstance().showAutoDismiss(R.string.login_please);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_CLASS_DETAIL_LOGIN_BACK");
            toActivityWithData(this, LoginActivity.class, bundle);
            return false;
        }
        return true;
    }

    /**
     * Repeats the detail request, now sent with the uid of the logged-in user, while showing the
     * loading state.
     */
    @Subscriber(tag = "TAG_CLASS_DETAIL_LOGIN_BACK")
    void onLoginSuccess(String msg)
    {
        setStateLoading();
        HttpManager.getInstance().getClassDetail(classId, getUid());
    }

    @Subscriber(tag = "HTTP_CLICK_CLASS_VIDEO_SUCCESS")
    void onClickVideoSuccess(JSONObject json)
    {
        EventBusUtils.postEvent("", "TAG_CLICK_VIDEO_ITEM");
    }

    /**
     * Ignored for rapid repeat taps, before the details have loaded, or when the user is not
     * logged in. The button shows an in-progress text while the request runs. The mark area stays
     * disabled until one of the four mark/unmark result handlers turns it back on.
     */
    @OnClick(R.id.view_mark_parent)
    void clickMark()
    {
        if (!ClickFilterUtil.isMultiClick() && model != null && isLoginOkOrLogin())
        {
            // An isCollect of "1" means the course is currently marked, so this tap sends the
            // unmark request; otherwise it sends the mark request.
            if (model != null && "1".equals(model.getIsCollect()))
            {
                //收藏了,取消收藏
                HttpManager.getInstance().cancelMarkClass(model.getId(), getUid());
                btnMark.setText(R.string.cancel_marking_class);
            }
            else
            {
                //没有收藏,立即收藏
                HttpManager.getInstance().markClass(model.getId(), getUid());
                btnMark.setText(R.string.marking_class);
            }
            showDialog();
            viewMarkParent.setClickable(false);
            viewMarkParent.setEnabled(false);
        }
    }

    @Subscriber(tag = "HTTP_MARK_CLASS_SUCCESS")
    void onMarkClassSuccess(JSONObject jsonObject)
    {
        hideDialog();
        if (model != null)
        {
            // Updating the local flag lets the next tap send the unmark request without reloading
            // the details.
            model.setIsCollect("1");
        }

        DialogManager.getInstance().showAutoDismiss(R.string.mark_class_success);
        btnMark.setText(R.string.cancel_mark_class);
        ivMark.setImageResource(R.mipmap.icon_marked);
        viewMarkParent.setClickable(true);
        viewMarkParent.setEnabled(true);
    }

    @Subscriber(tag = "HTTP_MARK_CLASS_FAIL")
    void onMarkClassFail(String errMsg)
    {
        // On failure isCollect is left unchanged, so the next tap sends the same request type
        // again.
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(errMsg);

        viewMarkParent.setClickable(true);
        viewMarkParent.setEnabled(true);
    }

    @Subscriber(tag = "HTTP_CANCEL_MARK_CLASS_SUCCESS")
    void onCancelMarkClassSuccess(String result)
    {
        hideDialog();
        if (model != null)
        {
            // Resetting the flag to "0" makes the next tap send the mark request.
            model.setIsCollect("0");
        }
        DialogManager.getInstance().showAutoDismiss(R.string.cancel_mark_class_success);
        btnMark.setText(R.string.mark_class);
        ivMark.setImageResource(R.mipmap.icon_mark);
        viewMarkParent.setClickable(true);
        viewMarkParent.setEnabled(true);
    }

    @Subscriber(tag = "HTTP_CANCEL_MARK_CLASS_FAIL")
    void onCancelMarkClassFail(String errMsg)
    {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(errMsg);

        viewMarkParent.setClickable(true);
        viewMarkParent.setEnabled(true);
    }
    /**
     * Reloads the details after TAG_PAY_SUCCESS, so play then works from the model returned after
     * payment.
     */
    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccess(String msg)
    {
        setStateLoading();
        HttpManager.getInstance().getClassDetail(classId, getUid());
    }
}
