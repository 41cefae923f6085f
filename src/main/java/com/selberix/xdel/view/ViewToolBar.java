/*
 * Builds a full-screen FrameLayout that stacks the caller's content under a title bar inflated
 * from layout_titlebar, which holds a status bar spacer and a Toolbar. Each constructor runs one
 * setup: create the container, add the user view with a top margin that clears the title bar (and
 * the status bar unless the theme marks it as overlaid), then inflate the title bar last so it
 * draws above everything. The View-based setup also adds loading, net-error and empty layers over
 * the user view, each tagged with a string, and the setState methods find them by tag, show one
 * and hide the rest.
 */
package com.selberix.xdel.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.VersionUtils;

/**
 * 带标题栏的内容容器。
 * 
 * 底层是一个FrameLayout，用户布局、加载中、网络错误、无数据四种状态视图叠放其中，
 * 通过setStateXxx方法切换显示；标题栏（含状态栏占位）最后加入，位于最上层。
 */
public class ViewToolBar {

	/**
	 * Root returned by getContentView; the user view, state layers and title bar are all its
	 * children, drawn in the order added.
	 */
	private FrameLayout mContentView;
	private Context mContext;
	private LayoutInflater mInflater;
	private Toolbar mToolBar;
	private View mUserView;
	private View mStatusBarView;
	/**
	 * Both are found inside the loading and net-error layouts and set only by the View-based
	 * setup, so they stay null after the resource-id constructors.
	 */
	private View viewLoadingParent;
	private View viewNetErrorParent;

	// 状态栏高度
	private int statusBarHeight = 0;
	/**
	 * Only index 0 (windowActionBarOverlay) is read, in the two init methods.
	 */
	private static int[] ATTRS;
	// 标题栏是叠加状态
	private boolean isStatusBarFlow = false;

	/**
	 * findViewWithTag compares tags with equals, so these strings are how the setState methods
	 * locate each layer.
	 */
	private final String TAG_LOADING = "TAG_LOADING";
	private final String TAG_EMPTY = "TAG_EMPTY";
	private final String TAG_GOT_SOMETHING = "TAG_GOT_SOMETHING";
	private final String TAG_NET_ERROR = "TAG_NET_ERROR";
	private final String TAG_NET_ERROR_ICON = "TAG_NET_ERROR_ICON";
	static {
		ATTRS = new int[] { R.attr.windowActionBarOverlay, R.attr.actionBarSize };
	}

	public ViewToolBar(Context context, int resid) {
		setup(context, resid);
	}

	/**
	 * 第一个参数：上下文环境。
	 * 
	 * 第二个参数：用户布局资源。
	 * 
	 * 第三个参数：是否是透明状态栏。
	 * 
	 * @param context
	 * @param resid
	 * @param isStatusBarFlow
	 */
	public ViewToolBar(Context context, int resid, boolean isStatusBarFlow) {
		// initUserView later assigns isStatusBarFlow from the theme's windowActionBarOverlay
		// attribute.
		this.isStatusBarFlow = isStatusBarFlow;
		setup(context, resid);
	}

	public ViewToolBar(Context context, View view) {
		setup(context, view);
	}

	public ViewToolBar(Context context, View view, boolean isStatusBarFlow) {
		this.isStatusBarFlow = isStatusBarFlow;
		setup(context, view);
	}

	/**
	 * 设置布局结构，逻辑方法
	 * 
	 * @param context
	 * @param resid
	 */
	private void setup(Context context, int resid) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		// The container must exist before anything is added, and the title bar goes in last so it
		// sits above the user view.
		initContentView();
		initUserView(resid);
		initToolBar();
	}

	/**
	 * 设置布局结构，逻辑方法
	 * 
	 * @param context
	 * @param view
	 */
	private void setup(Context context, View view) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initContentView();
		// Unlike the resource-id path, this one tags the user view and builds the three state
		// layers, so the setState methods have layers to switch.
		initUserViewWithLoading(view);
		initToolBar();
	}

	/**
	 * 初始化底层布局，设置为FrameLayout
	 */
	private void initContentView() {
		mContentView = new FrameLayout(mContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mContentView.setLayoutParams(params);
	}

	/**
	 * 初始化标题栏布局
	 */

	private void initToolBar() {
		// 加载标题栏布局到底层布局中，包含状态栏和标题栏
		View view = mInflater.inflate(R.layout.layout_titlebar, mContentView);
		// 标题栏
		mToolBar = (Toolbar) view.findViewById(R.id.id_tool_bar);
		// 状态栏
		mStatusBarView = view.findViewById(R.id.ll_title_bar_status);

		// Inflating with mContentView as root attaches the title bar and returns mContentView
		// itself, so the lookups above search the whole container. Heights change only when a
		// status bar height was obtained; otherwise the layout file's values stay.
		if (statusBarHeight != 0) {
			android.view.ViewGroup.LayoutParams layoutParams = mToolBar
					.getLayoutParams();
			layoutParams.height = (int) mContext.getResources().getDimension(
					R.dimen.dp_title_bar_height);
			mToolBar.setLayoutParams(layoutParams);


			if (isStatusBarFlow) {
				// 当标题栏是状态栏叠加时，不动作
			} else {
				// The cast requires the spacer's parent in layout_titlebar to be a LinearLayout;
				// growing the spacer to statusBarHeight pushes the Toolbar below the status bar.
				LinearLayout.LayoutParams statusBarLayoutParams = (LinearLayout.LayoutParams) mStatusBarView
						.getLayoutParams();
				statusBarLayoutParams.height = statusBarHeight;
				mStatusBarView.setLayoutParams(statusBarLayoutParams);
			}
			
			if (isStatusBarFlow) {
				// statusBarHeight is non-zero only when the context is an Activity, which is what
				// makes this cast hold.
				ScreenUtils.getInstance().setStatusBarFlow((Activity) mContext);
			}
			
		}
		
		
	}

	/**
	 * 添加用户提供的内容布局到底层布局中
	 */
	private void initUserView(int resid) {
		// Inflated with no parent, so only the addView below places it, with these params.
		mUserView = mInflater.inflate(resid, null);
		FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 使用样式，附属已有的attr自定义属性
		TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
		isStatusBarFlow = a.getBoolean(0, false);

		// statusBarHeight stays 0 below KitKat or for a non-Activity context, and then initToolBar
		// resizes nothing.
		if (VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.KITKAT)
				&& mContext != null && mContext instanceof Activity) {
			statusBarHeight = ScreenUtils.getInstance().getTitlebarHeight();
		}

		// Example: a 48dp title bar at density 3.0 is 144 px; with a 72 px status bar, dimen is
		// 216. The int cast drops any fraction.
		int dimen = (int) mContext.getResources().getDimension(
				R.dimen.dp_title_bar_height)
				+ statusBarHeight;

		a.recycle();

		// Overlaid, the margin is the title bar alone (144 in the example); otherwise it is dimen
		// (216).
		lParam.topMargin = isStatusBarFlow ? (int) mContext.getResources()
				.getDimension(R.dimen.dp_title_bar_height) : dimen;

		mContentView.addView(mUserView, lParam);
	}

	private void initUserViewWithLoading(View view) {
		mUserView = view;
		// The tag lets setStateSuccess and the other setState methods find the user view like the
		// other layers.
		mUserView.setTag(TAG_GOT_SOMETHING);
		// This one params object is shared by all four layers, so each gets the same top margin
		// below the title bar.
		FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 使用样式，附属已有的attr自定义属性
		TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
		isStatusBarFlow = a.getBoolean(0, false);

		if (VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.KITKAT)
				&& mContext != null && mContext instanceof Activity) {
			statusBarHeight = ScreenUtils.getInstance().getTitlebarHeight();
		}

		int dimen = (int) mContext.getResources().getDimension(
				R.dimen.dp_title_bar_height)
				+ statusBarHeight;

		a.recycle();

		lParam.topMargin = isStatusBarFlow ? (int) mContext.getResources()
				.getDimension(R.dimen.dp_title_bar_height) : dimen;

		mContentView.addView(mUserView, lParam);

		View mLoadingView = LayoutInflater.from(mContext).inflate(
				R.layout.include_loading, null);
		// Every state layer starts INVISIBLE, leaving the user view showing until a setState call.
		mLoadingView.setVisibility(View.INVISIBLE);
		mLoadingView.setTag(TAG_LOADING);
		viewLoadingParent = mLoadingView.findViewById(R.id.rl_include_loading_parent);
		mContentView.addView(mLoadingView, lParam);

		View mNetErrorView = LayoutInflater.from(mContext).inflate(
				R.layout.include_net_error, null);
		mNetErrorView.setVisibility(View.INVISIBLE);
		mNetErrorView.setTag(TAG_NET_ERROR);

		View mNetErrorIconView = mNetErrorView
				.findViewById(R.id.iv_include_net_error);

		viewNetErrorParent = mNetErrorView.findViewById(R.id.rl_net_error_parent);
		
		// The icon tag is set only if the layout has that id; setNetErrorListener depends on it.
		if (mNetErrorIconView != null) {
			mNetErrorIconView.setTag(TAG_NET_ERROR_ICON);
		}
		mContentView.addView(mNetErrorView, lParam);

		View mEmptyView = LayoutInflater.from(mContext).inflate(
				R.layout.include_empty, null);
		mEmptyView.setVisibility(View.INVISIBLE);
		mEmptyView.setTag(TAG_EMPTY);
		mContentView.addView(mEmptyView, lParam);

	}

	/**
	 * 设置状态栏高度
	 */
	private void setStatusBarHeight() {
		// Unlike the init methods, this also requires isStatusBarFlow to be true.
		if (VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.KITKAT)
				&& mContext != null && mContext instanceof Activity
				&& isStatusBarFlow) {
			statusBarHeight = ScreenUtils.getInstance().getTitlebarHeight();
		}
	}

	public FrameLayout getContentView() {
		return mContentView;
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @return
	 */
	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	/**
	 * 获取状态栏视图对象
	 * 
	 * @return
	 */
	public View getStatusBarView() {
		return mStatusBarView;
	}

	public Toolbar getToolBar() {
		return mToolBar;
	}

	public View getUserView() {
		return mUserView;
	}

	public View getViewLoadingParent() {
		return viewLoadingParent;
	}

	public View getViewNetErrorParent() {
		return viewNetErrorParent;
	}

	/**
	 * 标题栏状态
	 * 
	 * @return true：与状态栏是重叠； false：与状态栏是不重叠
	 */
	public boolean isStatusBarFlow() {
		return isStatusBarFlow;
	}

	// 设置无网络时候, 网络错误图标的点击监听
	public void setNetErrorListener(View.OnClickListener listener) {
		if (listener != null) {
			// Without the tagged icon the listener is simply not attached.
			View netErrorIcon = mContentView.findViewWithTag(TAG_NET_ERROR_ICON);
			if (netErrorIcon != null) {
				netErrorIcon.setOnClickListener(listener);
			}
		}
	}

	/**
	 * 显示无结果数据时状态
	 */
	public void setStateEmpty() {
		// Each setState method looks up all four layers, skips any that are missing, and sets one
		// VISIBLE and the rest INVISIBLE, so hidden layers keep their layout space.
		if (mContentView != null) {
			View success = mContentView.findViewWithTag(TAG_GOT_SOMETHING);
			View loading = mContentView.findViewWithTag(TAG_LOADING);
			View net_error = mContentView.findViewWithTag(TAG_NET_ERROR);
			View empty = mContentView.findViewWithTag(TAG_EMPTY);
			if (success != null)
				success.setVisibility(View.INVISIBLE);
			if (loading != null)
				loading.setVisibility(View.INVISIBLE);
			if (net_error != null)
				net_error.setVisibility(View.INVISIBLE);
			if (empty != null)
				empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示正在加载状态
	 */
	public void setStateLoading() {
		if (mContentView != null) {
			View success = mContentView.findViewWithTag(TAG_GOT_SOMETHING);
			View loading = mContentView.findViewWithTag(TAG_LOADING);
			View net_error = mContentView.findViewWithTag(TAG_NET_ERROR);
			View empty = mContentView.findViewWithTag(TAG_EMPTY);
			if (success != null)
				success.setVisibility(View.INVISIBLE);
			if (loading != null)
				loading.setVisibility(View.VISIBLE);
			if (net_error != null)
				net_error.setVisibility(View.INVISIBLE);
			if (empty != null)
				empty.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示网络错误状态
	 */
	public void setStateNetError() {
		if (mContentView != null) {
			View success = mContentView.findViewWithTag(TAG_GOT_SOMETHING);
			View loading = mContentView.findViewWithTag(TAG_LOADING);
			View net_error = mContentView.findViewWithTag(TAG_NET_ERROR);
			View empty = mContentView.findViewWithTag(TAG_EMPTY);
			if (success != null)
				success.setVisibility(View.INVISIBLE);
			if (loading != null)
				loading.setVisibility(View.INVISIBLE);
			if (net_error != null)
				net_error.setVisibility(View.VISIBLE);
			if (empty != null)
				empty.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示正常加载结果状态
	 */
	public void setStateSuccess() {
		if (mContentView != null) {
			View success = mContentView.findViewWithTag(TAG_GOT_SOMETHING);
			View loading = mContentView.findViewWithTag(TAG_LOADING);
			View net_error = mContentView.findViewWithTag(TAG_NET_ERROR);
			View empty = mContentView.findViewWithTag(TAG_EMPTY);
			if (success != null)
				success.setVisibility(View.VISIBLE);
			if (loading != null)
				loading.setVisibility(View.INVISIBLE);
			if (net_error != null)
				net_error.setVisibility(View.INVISIBLE);
			if (empty != null)
				empty.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置标题栏状态
	 * 
	 * @param isStatusBarFlow
	 */
	public void setStatusBarFlow(boolean isStatusBarFlow) {
		// Only the stored flag changes; margins and heights applied during construction are not
		// recomputed.
		this.isStatusBarFlow = isStatusBarFlow;
	}

}
