/*
 * Base class for the app's fragments: it inflates the layout id a subclass returns from
 * getContentViewId, binds Butter Knife views to it, and keeps the fragment registered with the
 * event bus from onAttach until onDestroy. Calls that need the host go through
 * getActivity(String), which yields the host only when it is a BaseActivity, so the dialog and
 * login helpers do nothing otherwise. Activity launches go through the toActivity variants, which
 * check that the intent is available and then use the overridden start methods to add a left slide
 * transition.
 */
package com.selberix.xdel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.VersionUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Android re-creates fragments through a public no-argument constructor, so one must stay
     * here.
     */
    public BaseFragment(){}
    // 根View
    private View mViewRoot;

    /**
     * Layout resource inflated as this fragment's content; subclasses must return a valid layout
     * id.
     */
    protected abstract int getContentViewId();

    /**
     * The string argument is ignored and only tells this overload apart from
     * Fragment.getActivity(). It returns null when the fragment is detached or the host is not a
     * BaseActivity, so callers must check for null.
     */
    @Nullable
    protected BaseActivity getActivity(String str) {
        if (getActivity() != null
                && getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            return activity;
        }
        return null;
    }

    /**
     * Reports false instead of failing when there is no BaseActivity host.
     */
    protected boolean isLogin() {
        return getActivity("") != null
                ? getActivity("").isLogin()
                : false;
    }

    /**
     * The dialog helpers delegate to the host and do nothing when it is missing, so a callback
     * that arrives after detach has no effect.
     */
    protected void hideDialog() {
        BaseActivity activity = getActivity("");
        if (activity != null) {
            activity.hideDialog();
        }
    }

    protected void showDialog() {
        BaseActivity activity = getActivity("");
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void showLockDialog() {
        BaseActivity activity = getActivity("");
        if (activity != null) {
            activity.showLockDialog();
        }
    }

    /**
     * 设置下拉刷新和加载更多控件的刷新状态为完成
     */
    protected void setRefreshLoadDone(final SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens at attach time, so subscriber methods in subclasses can receive
        // events before the view exists. The matching removal is in onDestroy, not onDetach.
        EventBusUtils.addSubscriber(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would give the view a parent twice.
        mViewRoot = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, mViewRoot);
        return mViewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound and the bus registration is dropped only when the fragment itself is
        // destroyed, not when its view is.
        ButterKnife.unbind(this);
        EventBusUtils.removeSubscriber(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // A null intent is dropped without error; otherwise the launch is followed by the left
        // slide transition on the host activity.
        if (intent != null) {
            super.startActivity(intent);
            if (getActivity() != null) {
                // overridePendingTransition must follow the start call directly to apply to this
                // launch.
                getActivity().overridePendingTransition(
                        R.anim.slide_left_in, R.anim.slide_left_out);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same null handling and transition as startActivity.
        if (intent != null) {
            super.startActivityForResult(intent, requestCode);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(
                        R.anim.slide_left_in, R.anim.slide_left_out);
            }
        }
    }

    /**
     * 跳转到指定的Activity
     *
     * @param sourceActivity
     * @param destinationClass
     * @return boolean 是否成功
     */
    public boolean toActivity(Activity sourceActivity, Class<?> destinationClass) {
        // Returns true only when both arguments are non-null and ActivityUtils reports the intent
        // available. Every failure is logged and yields false without throwing, and the launch
        // goes through the overridden startActivity, so it gets the slide transition.
        boolean result = false;
        if (sourceActivity != null && destinationClass != null) {
            Intent intent = new Intent(sourceActivity, destinationClass);
            if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
                startActivity(intent);
                result = true;
            } else {
                LogUtils.e("jump to activity fail!");
            }
        } else {
            LogUtils.e("parameter is null ,jump to activity fail!");
        }
        return result;
    }

    /**
     * 跳转到指定的Activity for result
     *
     * @param sourceActivity
     * @param destinationClass
     * @param requestCode
     * @return
     */
    public boolean toActivityForResult(Activity sourceActivity, Class<?> destinationClass, int requestCode) {
        // Same checks as toActivity; the result for requestCode is delivered to this fragment's
        // onActivityResult.
        boolean result = false;
        if (sourceActivity != null && destinationClass != null) {
            Intent intent = new Intent(sourceActivity, destinationClass);
            if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
                startActivityForResult(intent, requestCode);
                result = true;
            } else {
                LogUtils.e("jump to activity fail!");
            }
        } else {
            LogUtils.e("parameter is null ,jump to activity fail!");
        }
        return result;
    }

    /**
     * 跳转到指定的Activity并携带数据
     *
     * @param sourceActivity
     * @param destinationClass
     * @param bundle
     * @return
     */
    public boolean toActivityWithData(Activity sourceActivity, Class<?> destinationClass, Bundle bundle) {
        // A null bundle is allowed and simply launches without extras.
        boolean result = false;
        if (sourceActivity != null && destinationClass != null) {
            Intent intent = new Intent(sourceActivity, destinationClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
                startActivity(intent);
                result = true;
            } else {
                LogUtils.e("jump to activity fail!");
            }
        } else {
            LogUtils.e("parameter is null ,jump to activity fail!");
        }
        return result;
    }

    /**
     * 跳转到指定的Activity并携带数据 for result
     *
     * @param sourceActivity
     * @param destinationClass
     * @param bundle
     * @param requestCode
     * @return
     */
    public boolean toActivityWithDataForResult(Activity sourceActivity, Class<?> destinationClass, Bundle bundle, int requestCode) {
        // Combines the extras handling of toActivityWithData with the result delivery of
        // toActivityForResult.
        boolean result = false;
        if (sourceActivity != null && destinationClass != null) {
            Intent intent = new Intent(sourceActivity, destinationClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
                startActivityForResult(intent, requestCode);
                result = true;
            } else {
                LogUtils.e("jump to activity fail!");
            }
        } else {
            LogUtils.e("parameter appear null ,jump to activity fail!");
        }
        return result;
    }

    /**
     * 设置图片宽度比例和高度比例
     *
     * @param ImageView 图片的控件
     * @param widthRate 宽度比例
     * @param heightRate 高度比例
     */
    protected void setImageWidthHeight(View ImageView, float widthRate, float heightRate) {
        // Both sizes are fractions of the screen width, so heightRate sets the aspect ratio: on a
        // 1080 px wide screen, rates 1.0 and 0.5 give 1080 x 540. The casts truncate, so 0.333 of
        // 1080 (359.64) becomes 359.
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        int imageWidth = (int) (screenWidth * widthRate);
        int imageHeight = (int) (screenWidth * heightRate);
        setImageWidthHeight(ImageView, imageWidth, imageHeight);
    }

    /**
     * 设置图片宽度和高度
     *
     * @param ImageView
     * @param width 宽度
     * @param height 高度
     */
    protected void setImageWidthHeight(View ImageView, int width, int height) {
        // Does nothing if the view has no layout params. Negative sizes are rejected too, which
        // also excludes MATCH_PARENT (-1) and WRAP_CONTENT (-2).
        if (ImageView != null && ImageView.getLayoutParams() != null) {
            if (width >= 0 && height >= 0) {
                ViewGroup.LayoutParams lp = ImageView.getLayoutParams();
                lp.width = width;
                lp.height = height;
                ImageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 为view设置marginTop
     */
    protected void setStatusBarMarginTop(View view) {

        // Acts only on API 19 and above. The margin comes from the status bar height, falling back
        // to getTitleBarHeight and then getTitlebarHeight whenever the previous value is 0.
        if (VersionUtils.isAPIEqualOrBigger(19)) {
            int statusBarHeight = ScreenUtils.getInstance().getStatusBarHeight(getActivity(""));
            if (statusBarHeight == 0) {
                statusBarHeight = ScreenUtils.getInstance().getTitleBarHeight(getActivity(""));
            }
            if (statusBarHeight == 0) {
                statusBarHeight = ScreenUtils.getInstance().getTitlebarHeight();
            }
            if (view != null && view.getLayoutParams() != null) {
                // Only Linear, Relative and Frame layout params are handled, and other types are
                // left unchanged; setMargins also sets the left, right and bottom margins to 0.
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) { // process LinearLayout
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.setMargins(0, statusBarHeight, 0, 0);
                } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) { // process RelativeLayout
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.setMargins(0, statusBarHeight, 0, 0);
                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) { // process FrameLayout
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.setMargins(0, statusBarHeight, 0, 0);
                }
            } else {
                LogUtils.e("Oops,something went wrong when set status bar margin!");
            }
        }
    }

    /**
     * 显示toast
     *
     * @param resId string resource id
     */
    protected void toast(int resId) {
        // Both toast overloads delegate to DialogManager.showAutoDismiss; this one takes a string
        // resource id.
        DialogManager.getInstance().showAutoDismiss(resId);
    }

    /**
     * 显示toast
     *
     * @param message 要显示的内容
     */
    protected void toast(String message) {
        DialogManager.getInstance().showAutoDismiss(message);
    }
}
