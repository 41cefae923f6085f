/*
 * Base screen that wraps every layout in a ViewToolBar holding a status bar view, a toolbar and
 * the user's content view. setContentView builds the wrapper, makes its toolbar the action bar and
 * collects the toolbar's child views. After that, the init*Bar methods choose which toolbar
 * children show and how far the content is pushed down; each logs an error and does nothing if
 * setContentView has not run yet. Lifecycle overrides register and unregister the screen with
 * ActivityUtils and EventBus and report resume and pause to MobclickAgent. Navigation helpers
 * start screens only when ActivityUtils accepts the intent, and they add slide animations.
 */
package com.selberix.xdel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StatusBarUtils;
import com.selberix.xdel.view.ImageButtonH;
import com.selberix.xdel.view.SwipeBackLayout;
import com.selberix.xdel.view.ViewSearchInput;
import com.selberix.xdel.view.ViewToolBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends SwipeBackAppCompatActivity {
    /**
     * At most one loading dialog is held here: showDialog and showLockDialog dismiss the old one
     * before storing the new one, and hideDialog dismisses it and clears the field.
     */
    Dialog dialog;
    /**
     * When a subclass sets this to false, onResume and onPause skip the MobclickAgent calls.
     */
    protected boolean isUmengEnable = true;
    public Toolbar toolbar;
    protected ViewToolBar viewToolBar;
    /**
     * This field and the view fields below are filled by onCreateCustomToolBar. Any of them is
     * null if the toolbar layout lacks that id, which is why every use checks for null first.
     */
    public ImageButtonH ivToolbarBack;

    public TextView tvToolbarTitle;
    public TextView tvToolbarQuit;
    public ImageView ivOperate;
    public TextView tvOperationText;
    public Toolbar idToolbar;
    public ViewSearchInput vsiSearch;

    /**
     * Chooses the exit animation in finish and onBackPressed: true slides out to the right, false
     * slides out to the bottom.
     */
    protected boolean canCloseActRight = true;

    /**
     * Hides the keyboard using the focused view's window token, or the content root's token when
     * nothing has focus. If neither view exists, nothing happens.
     */
    private void dismissKeyboard() {
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(getCurrentFocus().getWindowToken());
        } else if (findViewById(android.R.id.content) != null) {
            KeyboardUtils.hideKeyboard(findViewById(android.R.id.content).getWindowToken());
        }
    }

    /**
     * Makes both toolbars visible and pushes the content view below them, using a margin equal to
     * the title bar height plus the status bar height.
     */
    private void showTitleBar() {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {
            toolbar.setVisibility(View.VISIBLE);
            idToolbar.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The cast truncates only the dimension in pixels. For example, 48.75 px becomes 48,
            // and with a 24 px status bar the top margin is 72.
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_title_bar_height) + viewToolBar.getStatusBarHeight();
            viewToolBar.getUserView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the inherited swipeBackLayout, so any touch it intercepts hides the keyboard. If that
     * layout is null, nothing is installed.
     */
    protected void addTouchOutsideDismissKeyboardListener() {
        if (swipeBackLayout != null) {
            swipeBackLayout.setOnInterceptTouchListener(new SwipeBackLayout.OnInterceptTouchListener() {
                @Override
                public void onInterceptTouch() {
                    dismissKeyboard();
                }
            });
        }
    }

    @Override
    protected void enableNormalSwipe(boolean isNormal) {
        super.enableNormalSwipe(isNormal);
    }

    @Override
    protected void enableSwipe(boolean enable) {
        super.enableSwipe(enable);
    }

    /**
     * overridePendingTransition runs right after super.finish, so it sets the closing animation
     * for this screen.
     */
    @Override
    public void finish() {
        super.finish();
        if (canCloseActRight) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * Like getUid and getUserId_2, this rereads and reparses the stored user on every call and
     * returns null when no user is saved.
     */
    public String getGradeId() {
        UserModel model = getUserModel();
        return model != null ? model.getGradeId() : null;
    }

    public String getUid() {
        UserModel model = getUserModel();
        return model != null ? model.getUid() : null;
    }

    /**
     * Returns model.getUserid(), which is a separate getter from the one getUid uses.
     */
    public String getUserId_2() {
        UserModel model = getUserModel();
        return model != null ? model.getUserid() : null;
    }

    /**
     * Reads the JSON string stored under "KEY_USER_MODEL" and parses it with a new Gson instance.
     * Returns null when nothing is stored; Gson throws if the stored text is not valid JSON for
     * UserModel.
     */
    @Nullable
    public UserModel getUserModel() {
        String saveJson = SharePreferencesUtils.getInstance().readObject("KEY_USER_MODEL", String.class);
        return saveJson == null ?
                null :
                new Gson().fromJson(saveJson, UserModel.class);
    }

    /**
     * Calling it again does nothing, because the field is cleared after dismissing.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void initCommonOperationTitleBar(int resTitle, int resOperation) {
        initCommonOperationTitleBar(getString(resTitle), getString(resOperation));
    }

    /**
     * initCommonTitleBar hides tvOperationText, so this method must call it first and then show
     * that view again; in the reverse order the operation text would stay hidden. A null operation
     * keeps whatever text is already there.
     */
    public void initCommonOperationTitleBar(String title, String operation) {
        initCommonTitleBar(title);
        if (tvOperationText != null) {
            if (operation != null) {
                tvOperationText.setText(operation);
            }

            tvOperationText.setVisibility(View.VISIBLE);
        }
    }

    public void initCommonTitleBar(int resTitle) {
        initCommonTitleBar(getString(resTitle));
    }

    /**
     * Builds the standard bar: a back button that calls finish, a visible title, and the quit,
     * operation, image and search views hidden. showTitleBar runs only when the toolbar is not
     * already visible, so the content margin is reset only when the bar goes from hidden to shown.
     */
    public void initCommonTitleBar(String title) {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {
            if (toolbar != null && toolbar.getVisibility() != View.VISIBLE) {
                showTitleBar();
            }

            if (ivToolbarBack != null) {
                ivToolbarBack.setVisibility(View.VISIBLE);
                ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            if (tvToolbarTitle != null) {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(title);
            }

            if (tvToolbarQuit != null) {
                tvToolbarQuit.setVisibility(View.INVISIBLE);
            }

            if (tvOperationText != null) {
                tvOperationText.setVisibility(View.INVISIBLE);
            }

            if (ivOperate != null) {
                ivOperate.setVisibility(View.INVISIBLE);
            }

            if (vsiSearch != null) {
                vsiSearch.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes the content margin and hides the status bar view and both toolbars, so the content
     * view starts at the very top.
     */
    public void initFullAndNoTitleBar() {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            layoutParams.topMargin = 0;
            viewToolBar.getUserView().setLayoutParams(layoutParams);

            viewToolBar.getStatusBarView().setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            idToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Android requires requestWindowFeature to be called before content is added, so call this
     * before setContentView.
     */
    public void initFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds on initNoTitleBar and sets the content view's top margin to zero explicitly.
     */
    public void initNoMarginTitleBar() {
        initNoTitleBar();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // 内容区域不留顶部边距
        layoutParams.topMargin = 0;
        viewToolBar.getUserView().setLayoutParams(layoutParams);

    }

    /**
     * Resets the content view to full size with no margin, keeps the status bar view visible and
     * removes both toolbars from the layout.
     */
    public void initNoTitleBar() {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            viewToolBar.getUserView().setLayoutParams(layoutParams);

            viewToolBar.getStatusBarView().setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            idToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the toolbar area visible, so the content margin stays, but clears the title and hides
     * every child, leaving an empty bar.
     */
    public void initNoTitleOnlyBar() {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {
            if (toolbar != null && toolbar.getVisibility() != View.VISIBLE) {
                showTitleBar();
            }

            if (tvToolbarTitle != null) {
                tvToolbarTitle.setText("");
                tvToolbarTitle.setVisibility(View.INVISIBLE);
            }

            if (ivToolbarBack != null) {
                ivToolbarBack.setVisibility(View.INVISIBLE);
            }

            if (tvToolbarQuit != null) {
                tvToolbarQuit.setVisibility(View.INVISIBLE);
            }

            if (tvOperationText != null) {
                tvOperationText.setVisibility(View.INVISIBLE);
            }

            if (ivOperate != null) {
                ivOperate.setVisibility(View.INVISIBLE);
            }

            if (vsiSearch != null) {
                vsiSearch.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the search input, filling it with value when value is non-null, and makes its back
     * action finish the screen. Back, quit and the operation views are hidden, while the title's
     * visibility is left as it was.
     */
    public void initSearchBar(String value) {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {

            if (toolbar != null && toolbar.getVisibility() != View.VISIBLE) {
                showTitleBar();
            }

            if (vsiSearch != null) {
                vsiSearch.setVisibility(View.VISIBLE);
                if (value != null) {
                    vsiSearch.setText(value);
                }
                vsiSearch.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            if (ivToolbarBack != null) {
                ivToolbarBack.setVisibility(View.INVISIBLE);
            }

            if (tvToolbarQuit != null) {
                tvToolbarQuit.setVisibility(View.INVISIBLE);
            }

            if (tvOperationText != null) {
                tvOperationText.setVisibility(View.INVISIBLE);
            }

            if (ivOperate != null) {
                ivOperate.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows only the title; the back button is hidden too, so only the system back button closes
     * this screen.
     */
    public void initTitleOnlyBar(String value) {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {
            if (toolbar != null && toolbar.getVisibility() != View.VISIBLE) {
                showTitleBar();
            }

            if (tvToolbarTitle != null) {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(value);
            }

            if (ivToolbarBack != null) {
                ivToolbarBack.setVisibility(View.INVISIBLE);
            }

            if (tvToolbarQuit != null) {
                tvToolbarQuit.setVisibility(View.INVISIBLE);
            }

            if (tvOperationText != null) {
                tvOperationText.setVisibility(View.INVISIBLE);
            }

            if (ivOperate != null) {
                ivOperate.setVisibility(View.INVISIBLE);
            }

            if (vsiSearch != null) {
                vsiSearch.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The user counts as logged in when a saved user model with a non-null uid exists.
     */
    public boolean isLogin() {
        return getUid() != null;
    }

    /**
     * Uses the same animation choice as finish, based on canCloseActRight.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canCloseActRight) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_bottom_out);

        }
    }

    /**
     * Registers the screen with ActivityUtils and EventBus; onDestroy undoes both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.getInstance().addActivity(this);
        EventBusUtils.addSubscriber(this);
    }

    /**
     * Zero content insets remove the toolbar's default start padding, so the custom views span its
     * full width. findViewById returns null for ids the toolbar lacks.
     */
    public void onCreateCustomToolBar(Toolbar toolBar) {
        toolBar.setContentInsetsRelative(0, 0);
        ivToolbarBack = (ImageButtonH) toolBar.findViewById(R.id.iv_toolbar_back);
        vsiSearch = (ViewSearchInput) toolBar.findViewById(R.id.vsi_toolbar_search);
        tvToolbarTitle = (TextView) toolBar.findViewById(R.id.tv_toolbar_title);
        ivOperate = (ImageView) toolBar.findViewById(R.id.iv_toolbar_operation);
        tvOperationText = (TextView) toolBar.findViewById(R.id.tv_toolbar_operation);
        tvToolbarQuit = (TextView) toolBar.findViewById(R.id.tv_toolbar_quit);
        idToolbar = (Toolbar) toolBar.findViewById(R.id.id_tool_bar);
    }

    /**
     * Unbinds the ButterKnife views, unregisters from EventBus and removes the screen from the
     * ActivityUtils list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBusUtils.removeSubscriber(this);
        ActivityUtils.getInstance().removeActivity(this);
    }

    /**
     * This must pair with MobclickAgent.onResume in onResume; both follow the same isUmengEnable
     * flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isUmengEnable) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUmengEnable) {
            MobclickAgent.onResume(this);
        }
    }

    /**
     * Pushes the content down by the status bar height only, resets and shows the status bar view,
     * and removes both toolbars. For example, with a 24 px status bar the content starts 24 px
     * from the top with no title bar.
     */
    public void resumeStatusBar() {
        if (viewToolBar == null) {
            LogUtils.e("please call method after setContentView()");
        } else {
            if (viewToolBar.getUserView() != null) {

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

                layoutParams.topMargin = viewToolBar.getStatusBarHeight();
                viewToolBar.getUserView().setLayoutParams(layoutParams);

                if (viewToolBar.getStatusBarView() != null) {
                    // This cast assumes the status bar view sits in a LinearLayout; a parent of
                    // any other type would throw ClassCastException.
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewToolBar.getStatusBarView().getLayoutParams();
                    layoutParams2.topMargin = 0;
                    viewToolBar.getStatusBarView().setLayoutParams(layoutParams2);
                    viewToolBar.getStatusBarView().setVisibility(View.VISIBLE);
                }
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }
                if (idToolbar != null) {
                    idToolbar.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setCanCloseActRight(boolean canCloseActRight) {
        this.canCloseActRight = canCloseActRight;
    }

    /**
     * Order matters here. The wrapper view is installed through the View overload of
     * setContentView, so this method is not called again. The toolbar must be the action bar
     * before its children are collected. ButterKnife binds last, once the user layout is in the
     * view tree.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        viewToolBar = new ViewToolBar(this, layoutResID);
        toolbar = viewToolBar.getToolBar();

        setContentView(viewToolBar.getContentView());
        setSupportActionBar(toolbar);

        onCreateCustomToolBar(toolbar);

        ButterKnife.bind(this);

        // 初始化时把状态栏图标设置为深色模式
        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
    }

    /**
     * Stops the refresh or load-more spinner, whichever is running. A null layout is ignored.
     */
    protected void setRefreshLoadDone(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Runs only when ViewToolBar reports a status bar height above zero.
     */
    public void setStatusBarFlow() {
        if (viewToolBar != null && viewToolBar.getStatusBarHeight() > 0) {
            ScreenUtils.getInstance().setStatusBarFlow(this);
        }
    }

    /**
     * If DialogManager returns null, nothing is shown and the field stays null.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogManager.getInstance().getDialogLoading(this);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Same as showDialog, but asks DialogManager for a dialog with the loading text and a false
     * flag.
     */
    public void showLockDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogManager.getInstance().getDialogLoading(this, getString(R.string.loading), false);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * When ActivityUtils rejects the intent, the call is dropped without logging and no animation
     * is set. The toActivity helpers log in that case instead.
     */
    @Override
    public void startActivity(Intent intent) {
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            super.startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * Checks the intent here and then again in the startActivity override.
     */
    public boolean toActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            startActivity(intent);
            return true;
        } else {
            LogUtils.e("jump to activity fail!");
            return false;
        }
    }

    public boolean toActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            startActivityForResult(intent, requestCode);
            return true;
        } else {
            LogUtils.e("jump to activity fail!");
            return false;
        }
    }

    /**
     * -1 tells toActivityWithDataFlag not to set any flags.
     */
    public boolean toActivityWithData(Activity activity, Class<?> cls, Bundle bundle) {
        return toActivityWithDataFlag(activity, cls, bundle, -1);
    }

    /**
     * Any value other than -1 replaces all intent flags through setFlags; it does not add to them.
     * For example, passing Intent.FLAG_ACTIVITY_CLEAR_TOP leaves exactly that flag set.
     */
    public boolean toActivityWithDataFlag(Activity activity, Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent(activity, cls);
        if (-1 != flags) {
            intent.setFlags(flags);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            startActivity(intent);
            return true;
        } else {
            LogUtils.e("jump to activity fail!");
            return false;
        }
    }

    public boolean toActivityWithDataForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            startActivityForResult(intent, requestCode);
            return true;
        } else {
            LogUtils.e("jump to activity fail!");
            return false;
        }
    }

    /**
     * Messages appear through DialogManager's auto-dismissing display.
     */
    protected void toast(int msgId) {
        DialogManager.getInstance().showAutoDismiss(msgId);
    }

    protected void toast(String msg) {
        DialogManager.getInstance().showAutoDismiss(msg);
    }
}
