/*
 * Screen base that wraps the layout in a ViewToolBar, shows its loading state at once, and later
 * switches to empty, net-error or success. The three result setters post a Handler message when
 * isDelayNeeded is true, so the change happens delayTime milliseconds later. Otherwise they call
 * the matching *Now method directly. The Handler holds the activity only weakly.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.util.StatusBarUtils;
import com.selberix.xdel.view.ViewToolBar;

import java.lang.ref.WeakReference;

public class BaseLoadingActivity extends BaseActivity {
    private boolean isDelayNeeded = true;
    /**
     * Delay in milliseconds before a posted empty, net-error or success state is applied.
     */
    private int delayTime = 666;
    /**
     * MyHandler is static and holds only a WeakReference, so pending messages do not keep a
     * destroyed activity in memory.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Kept so that a listener set before setContentView can be attached once viewToolBar exists.
     */
    private View.OnClickListener netErrorClickListener;

    private static final int WHAT_EMPTY = 0;
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_NET_ERROR = 2;

    public View getViewLoadingParent() {
        return viewToolBar == null ? null : viewToolBar.getViewLoadingParent();
    }

    public View getViewNetErrorParent() {
        return viewToolBar == null ? null : viewToolBar.getViewNetErrorParent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends every layout through setContentViewWithLoading instead of BaseActivity's version.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentViewWithLoading(layoutResID);

    }

    public void setContentViewWithLoading(@LayoutRes int layoutResID) {

        // Inflating with a null parent drops the root's layout_ attributes.
        viewToolBar = new ViewToolBar(this, LayoutInflater.from(this).inflate(layoutResID, null));
        toolbar = viewToolBar.getToolBar();
        if (netErrorClickListener != null) {
            viewToolBar.setNetErrorListener(netErrorClickListener);
        }

        // This is the View overload, so the override above is not called again.
        setContentView(viewToolBar.getContentView());
        setSupportActionBar(toolbar);

        onCreateCustomToolBar(toolbar);

        ButterKnife.bind(this);

        setStateLoading();
        // 初始化时把状态栏图标设置为深色模式
        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
    }

    public void setNetErrorClickListener(View.OnClickListener listener) {
        this.netErrorClickListener = listener;
        if (viewToolBar != null) {
            viewToolBar.setNetErrorListener(listener);
        }
    }

    /**
     * Each call posts its own message, and pending ones are not cancelled. For example,
     * setStateSuccess followed 100 ms later by setStateEmpty shows success at 666 ms and then
     * empty at 766 ms.
     */
    public void setStateEmpty() {
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_EMPTY, delayTime);
        } else {
            setStateEmptyNow();
        }
    }

    public void setStateEmptyNow() {
        if (viewToolBar != null) {
            viewToolBar.setStateEmpty();
        }
    }

    /**
     * Applies immediately, but a pending delayed state still overrides it when its message
     * arrives.
     */
    public void setStateLoading() {
        if (viewToolBar != null) {
            viewToolBar.setStateLoading();
        }
    }

    public void setStateNetError() {
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_NET_ERROR, delayTime);
        } else {
            setStateNetErrorNow();
        }
    }

    public void setStateNetErrorNow() {
        if (viewToolBar != null) {
            viewToolBar.setStateNetError();
        }
    }

    public void setStateSuccess() {
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_SUCCESS, delayTime);
        } else {
            setStateSuccessNow();
        }
    }

    public void setStateSuccessNow() {
        if (viewToolBar != null) {
            viewToolBar.setStateSuccess();
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<BaseLoadingActivity> activityWeakReference;

        public MyHandler(BaseLoadingActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Maps the message code to the matching *Now method and ignores unknown codes. If the
         * activity has been collected, nothing happens.
         */
        @Override
        public void handleMessage(Message msg) {
            BaseLoadingActivity baseLoadingActivity = activityWeakReference.get();
            if (baseLoadingActivity != null) {
                if (msg.what == WHAT_EMPTY) {
                    baseLoadingActivity.setStateEmptyNow();
                } else if (WHAT_NET_ERROR == msg.what) {
                    baseLoadingActivity.setStateNetErrorNow();
                } else if (WHAT_SUCCESS == msg.what) {
                    baseLoadingActivity.setStateSuccessNow();
                }
            }
        }
    }
}
