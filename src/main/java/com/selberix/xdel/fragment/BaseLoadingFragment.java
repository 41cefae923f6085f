/*
 * Wraps a subclass's content layout in a FrameLayout together with three overlays for loading,
 * network error and empty, and switches which of the four is visible. A new view starts in the
 * loading state. The empty, error and success states are applied after a 666 ms delay through a
 * Handler while isDelayNeeded is set, but loading is always shown at once. The Handler holds the
 * fragment only weakly, so a queued state change does not keep a destroyed fragment alive.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ListViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseLoadingFragment extends BaseFragment {

    public BaseLoadingFragment() {
        // Required empty public constructor
    }

    /**
     * Expose the overlay views so subclasses can adjust them; both are null until onCreateView has
     * run.
     */
    public View getViewLoadingParent() {
        return viewLoading;
    }

    public View getViewNetErrorParent() {
        return viewNetError;
    }

    /**
     * The four stacked children of flParent. Each set*Now method makes exactly one of them VISIBLE
     * and the rest INVISIBLE, and INVISIBLE keeps their layout space.
     */
    private View viewUser;
    private View viewLoading;
    private View viewNetError;
    private View viewEmpty;

    private FrameLayout flParent;
    /**
     * Kept so that a view created again by onCreateView reattaches the last listener passed to
     * setNetErrorClickListener.
     */
    private View.OnClickListener netErrorClickListener;

    private boolean isDelayNeeded = true;//状态视图延迟显示
    /**
     * Delay in milliseconds used for every deferred state switch.
     */
    private int delayTime = 666;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework entry point always binds Butter Knife views; the four-argument overload
        // lets a caller skip that.
        return onCreateView(inflater, container, savedInstanceState, true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isInjectView) {

        // container.getContext() needs a non-null container; a null container throws here.
        flParent = new FrameLayout(container.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flParent.setLayoutParams(params);
        {
            // The content is inflated without a parent, so attributes on its root such as
            // layout_width are dropped and FrameLayout's default params apply when it is added.
            viewUser = inflater.inflate(getContentViewId(), null);
            flParent.addView(viewUser);

            // The overlays are added after the content with MATCH_PARENT params, so they cover it
            // completely; a child added later draws above earlier ones.
            viewLoading = inflater.inflate(R.layout.include_loading, null);
            flParent.addView(viewLoading, params);

            viewNetError = inflater.inflate(R.layout.include_net_error, null);
            flParent.addView(viewNetError, params);
            //绑定监听器
            View netError = viewNetError.findViewById(R.id.iv_include_net_error);
            netError.setOnClickListener(netErrorClickListener);

            viewEmpty = inflater.inflate(R.layout.include_empty, null);
            flParent.addView(viewEmpty, params);

            setStateLoading();
        }

        if (isInjectView) {
            // Binding against flParent lets Butter Knife find views in the content and in the
            // overlays alike.
            ButterKnife.bind(this, flParent);
        }
        return flParent;
    }

    /**
     * A null or empty list goes to ListViewUtils.setEmptyListView, and a list with items goes to
     * setNoEmptyListView; a null listView is ignored.
     */
    protected <T> void setListViewState(ArrayList<T> lists, ListView listView) {
        if (listView != null) {
            if (lists != null
                    && lists.size() != 0) {
                ListViewUtils.setNoEmptyListView(listView);
            } else {
                ListViewUtils.setEmptyListView(listView);
            }
        }
    }

    /**
     * Must be called after onCreateView because it dereferences viewNetError; the listener is also
     * stored for when the view is created again.
     */
    public void setNetErrorClickListener(View.OnClickListener netErrorClickListener) {
        this.netErrorClickListener = netErrorClickListener;
        this.viewNetError.findViewById(R.id.iv_include_net_error).setOnClickListener(netErrorClickListener);
    }

    public void setStateEmpty() {
        // Delayed messages are not cancelled by later calls, so states posted within the delay
        // apply in posting order and the last one wins.
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_EMPTY, delayTime);
        } else {
            setStateEmptyNow();
        }
    }

    protected void setStateEmptyNow() {
        if (null != viewLoading) {
            viewLoading.setVisibility(View.INVISIBLE);
        }
        if (null != viewNetError) {
            viewNetError.setVisibility(View.INVISIBLE);
        }
        if (null != viewEmpty) {
            viewEmpty.setVisibility(View.VISIBLE);
        }
        if (null != viewUser) {
            viewUser.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applied immediately, and it leaves any pending delayed state message queued, so that message
     * overrides loading when it fires.
     */
    public void setStateLoading() {
        if (null != viewLoading) {
            viewLoading.setVisibility(View.VISIBLE);
        }
        if (null != viewNetError) {
            viewNetError.setVisibility(View.INVISIBLE);
        }
        if (null != viewEmpty) {
            viewEmpty.setVisibility(View.INVISIBLE);
        }
        if (null != viewUser) {
            viewUser.setVisibility(View.INVISIBLE);
        }
    }

    public void setStateNetError() {
        // Same delayed-or-immediate switch as setStateEmpty, for the network error overlay.
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_NET_ERROR, delayTime);
        } else {
            setStateNetErrorNow();
        }
    }

    protected void setStateNetErrorNow() {
        if (null != viewLoading) {
            viewLoading.setVisibility(View.INVISIBLE);
        }
        if (null != viewNetError) {
            viewNetError.setVisibility(View.VISIBLE);
        }
        if (null != viewEmpty) {
            viewEmpty.setVisibility(View.INVISIBLE);
        }
        if (null != viewUser) {
            viewUser.setVisibility(View.INVISIBLE);
        }
    }

    public void setStateSuccess() {
        // Same pattern; success shows the content view viewUser and hides all three overlays.
        if (isDelayNeeded) {
            mHandler.sendEmptyMessageDelayed(WHAT_SUCCESS, delayTime);
        } else {
            setStateSuccessNow();
        }
    }

    protected void setStateSuccessNow() {
        if (null != viewLoading) {
            viewLoading.setVisibility(View.INVISIBLE);
        }
        if (null != viewNetError) {
            viewNetError.setVisibility(View.INVISIBLE);
        }
        if (null != viewEmpty) {
            viewEmpty.setVisibility(View.INVISIBLE);
        }
        if (null != viewUser) {
            viewUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message codes that MyHandler.handleMessage reads to choose the state to apply.
     */
    private static final int WHAT_EMPTY = 0;
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_NET_ERROR = 2;

    /**
     * Handler's no-argument constructor binds it to the looper of the thread that constructs the
     * fragment.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static so it holds no implicit reference to the fragment; the WeakReference is its only
     * link.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseLoadingFragment> weakReferences;

        public MyHandler(BaseLoadingFragment ownFragment) {
            weakReferences = new WeakReference<>(ownFragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // Null once the fragment has been garbage-collected, in which case the message is
            // dropped; unknown what codes are ignored too.
            BaseLoadingFragment ownFragment = weakReferences.get();

            if (ownFragment == null) {
                return;
            } else if (msg.what == WHAT_EMPTY) {
                ownFragment.setStateEmptyNow();
            } else if (WHAT_NET_ERROR == msg.what) {
                ownFragment.setStateNetErrorNow();
            } else if (WHAT_SUCCESS == msg.what) {
                ownFragment.setStateSuccessNow();
            }
        }
    };
}
