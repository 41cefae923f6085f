/*
 * Shows the user's coupons in three tabbed pages and lets the user share a coupon promotion or
 * claim a coupon by code. Both actions send HTTP requests through HttpManager and get the result
 * back on event-bus methods matched by tag. A share success builds a OnekeyShare request from the
 * ShareModel and shows the share UI. Share results come back through a static listener that holds
 * the activity weakly and posts to the main thread through runOnUiThread.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.adapter.CouponListPagerAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.ShareModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.EditTextDialog;
import com.selberix.xdel.view.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import share.util.Utils;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity {

    @Bind(R.id.pager_slide)
    PagerSlidingTabStrip pagerSlider;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created in init from the three tab titles, so it is set before the pager is shown.
     */
    CouponListPagerAdapter mAdapter;

    /**
     * 分享
     */
    @OnClick(R.id.tv_toolbar_operation)
    void clickShare() {
        // Drops taps that come too close to the previous one, on top of the view binder's
        // debounce.
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // The progress dialog shown here is hidden only by the HTTP_GET_SHARE_FAIL or
        // HTTP_GET_SHARE_SUCCESS subscriber.
        showDialog();
        HttpManager.getInstance().getShareInfo(getUserId_2(), getUid());
    }

    /**
     * 优惠券代码输入框
     */
    @OnClick(R.id.iv_add)
    void clickAdd() {
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        EditTextDialog.Builder builder = new EditTextDialog.Builder(CouponListActivity.this);
        builder.setPositiveButtonText(getString(R.string.receive))
                .setHintText(getString(R.string.please_input_coupon_code))
                .setOnEditTextBackListener(new EditTextDialog.Builder.OnEditTextBack() {
                    @Override
                    public void onEditTextBack(String text) {
                        // The entered code is passed on with no checks here; the outcome arrives
                        // on the HTTP_ADD_COUPON_SUCCESS or HTTP_ADD_COUPON_FAIL subscriber.
                        HttpManager.getInstance().addCoupon(text, getUserId_2());
                    }
                }).create();

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initCommonTitleBar(R.string.my_coupon);
        // The null check guards the toolbar text view, which this class does not bind itself.
        if (tvOperationText != null) {
            tvOperationText.setText(R.string.share);
            tvOperationText.setVisibility(View.VISIBLE);
        }

        addTouchOutsideDismissKeyboardListener();
        init();
    }

    /**
     * 初始化Pager
     */
    private void init() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.coupon_available));
        titles.add(getString(R.string.coupon_receive));
        titles.add(getString(R.string.coupon_used));

        mAdapter = new CouponListPagerAdapter(getSupportFragmentManager(), titles);
        // 设置预加载数量
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mAdapter);
        pagerSlider.setTextSize(15);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set on the
        // pager first.
        pagerSlider.setViewPager(viewPager);
    }


    /**
     * 分享回调
     */
    @Subscriber(tag = "HTTP_GET_SHARE_FAIL")
    void onGetShareInfoFail(String message) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(message);
    }

    @Subscriber(tag = "HTTP_GET_SHARE_SUCCESS")
    void onGetShareInfoSuccess(ShareModel shareModel) {
        // The dialog is hidden even when shareModel is null; in that case nothing is shared and no
        // message is shown.
        hideDialog();

        if (shareModel != null) {
            // 在执行任何操作之前调用ShareSDK#initSDK(Context)
            ShareSDK.initSDK(getApplicationContext());
            OnekeyShare oks = new OnekeyShare();
            //设置分享内容的callback，可以监听到分享结果
            oks.setCallback(new MyPlatformActionListener(this));

            String shareurlcomplete;
            if (!TextUtils.isEmpty(shareModel.getShareurlcomplete())) {
                //有直接用
                shareurlcomplete = shareModel.getShareurlcomplete();
            } else {
                //没有再拿拼凑
                shareurlcomplete = StringUtils.getSafetyText(shareModel.getShareurl()
                        + "?userId=" + getUserId_2() + "&ruleId=" + shareModel.getRuleid());
            }
            oks.setTitle(StringUtils.getSafetyText(shareModel.getSharename()));
            oks.setTitleUrl(shareurlcomplete);
            // The share text is the description followed by a space and the same link used for the
            // title and the URL.
            oks.setText(StringUtils.getSafetyText(shareModel.getSharedesc()) + " " + shareurlcomplete);
            if (!TextUtils.isEmpty(shareModel.getSharepicurl())) {
                oks.setImageUrl(StringUtils.getFullImagePath(shareModel.getSharepicurl()));
            }
            oks.setUrl(shareurlcomplete);
            oks.setComment(StringUtils.getSafetyText(shareModel.getSharedesc()));
            oks.setSite("mallsite.example");
            oks.setSiteUrl("http://www.mallsite.example");
            // 启动分享GUI
            oks.show(getApplicationContext());
        }
    }

    /**
     * Static and holding only a weak reference, so a share callback that arrives late does not
     * keep the activity alive; each callback checks that the activity still exists.
     */
    private static class MyPlatformActionListener implements PlatformActionListener {
        private WeakReference<CouponListActivity> weakReferences;

        public MyPlatformActionListener(CouponListActivity activity) {
            weakReferences = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (weakReferences.get() != null) {
                // Calls through the activity's helper, which switches to the UI thread; on success
                // it shows a confirm dialog with the success title and tip.
                weakReferences.get().showDialogOnMainThread(weakReferences.get().getString(R.string.share_success), weakReferences.get().getString(R.string.share_success_tip));
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (throwable != null && throwable.getMessage() != null) {
                Log.i("ShareSDK", throwable.getMessage());
                // Errors from every platform are logged, but a toast is shown only for Sina Weibo,
                // with its message turned into readable text by the share utility.
                if (platform != null && platform.getName() != null
                        && SinaWeibo.NAME.equals(platform.getName()) && weakReferences.get() != null) {
                    weakReferences.get().showToastOnMainThread(Utils.getInstance().getWeiboErrorInfo(throwable.getMessage(), BaseApplication.getGlobalContext()));
                }
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }

    /**
     * 主线程显示dialog
     */
    private void showDialogOnMainThread(final String title, final String content) {
        // An empty content string shows nothing, so a missing success tip means no dialog at all.
        if (!TextUtils.isEmpty(content)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showConfirmDialog(com.selberix.xdel.activity.CouponListActivity.this, title, content);
                }
            });
        }
    }

    /**
     * 主线程显示toast
     */
    private void showToastOnMainThread(final String message) {
        // Empty messages, such as an unmapped Weibo error, are skipped instead of showing a blank
        // toast.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showAutoDismiss(message);
                }
            });
        }
    }


    /**
     * 添加优惠券
     */
    @Subscriber(tag = "HTTP_ADD_COUPON_SUCCESS")
    void onAddCouponSuccess(JSONObject object) {
        // The JSON response is not read; any success shows only the fixed "received" message.
        DialogManager.getInstance().showAutoDismiss(R.string.receive_success);
    }

    @Subscriber(tag = "HTTP_ADD_COUPON_FAIL")
    void onAddCouponFail(String message) {
        DialogManager.getInstance().showAutoDismiss(message);
    }
}
