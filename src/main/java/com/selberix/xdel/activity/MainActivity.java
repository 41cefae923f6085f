/*
 * Hosts the app's four main tabs, starts an automatic login and a version check, and exits on a
 * double back press. A RadioGroup drives a FragmentTabHost, and each checked button selects a tab
 * index that matches a position in the fragments array. Results arrive as event-bus posts: the
 * login and upgrade requests started in onCreate name the tags that the @Subscriber methods below
 * listen on. Those methods in turn post login, permission and resume tags for other screens.
 * isAutoLoginFail is static, so it keeps the last login outcome across instances.
 */
package com.selberix.xdel.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.fragment.CourseFragment;
import com.selberix.xdel.fragment.HomeOrderFragment;
import com.selberix.xdel.fragment.OneToOneFragment;
import com.selberix.xdel.fragment.UserCenterFragment;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.UpdateModel;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StatusBarUtils;
import com.selberix.xdel.util.UpdateManager;
import com.selberix.xdel.util.VersionUtils;
import com.selberix.xdel.view.FragmentTabHost;

import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra read by autoLogin. When it is absent it counts as true, so a plain launch tries
     * to log in.
     */
    public static final String KEY_NEED_LOGIN = "KEY_NEED_LOGIN";
    /**
     * KEY_SYNC and KEY_QUALITY are the values carried by TAG_CLICK_GO_LEARNING_ITEM to choose
     * which learning tab to open.
     */
    public static final String KEY_SYNC = "KEY_SYNC";
    public static final String KEY_QUALITY = "KEY_QUALITY";
    /**
     * Set on every failed or skipped auto login and cleared on success.
     */
    public static boolean isAutoLoginFail = false;
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @Bind(R.id.rg_main_tab_group)
    RadioGroup mRgTab;
    @Bind(R.id.tv_message_num)
    View viewUnread;
    /**
     * Order matters: position i becomes tab tag i and must match the INDEX_ constants, e.g. index
     * 2 is CourseFragment.
     */
    private final Class[] fragments = {HomeOrderFragment.class, OneToOneFragment.class,
            CourseFragment.class,
            UserCenterFragment.class};
    /**
     * Time of the last back press that did not exit. It starts at 0, so the first press never
     * exits.
     */
    private long lastClickBackTime = 0;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private final int durationOfDoubleClick = 1500;
    private final int INDEX_HOME = 0;//跟radioButton一一对应
    private final int INDEX_CLASS = 1;
    private final int INDEX_TEACHER = 2;
    private final int INDEX_USER_CENTER = 3;

    /**
     * Tries a silent login with the credentials saved in preferences. The request is sent only
     * when the launch intent allows it and both name and password are non-empty; its result comes
     * back on HTTP_LOGIN_MAIN_SUCCESS or HTTP_LOGIN_MAIN_FAIL. Every other path marks the login as
     * failed and posts TAG_LOGIN_FAIL at once.
     */
    private void autoLogin() {
        if (getIntent() != null && getIntent().getBooleanExtra(KEY_NEED_LOGIN, true)) {
            String userName = SharePreferencesUtils.getInstance().readString("KEY_NAME", null);
            String password = SharePreferencesUtils.getInstance().readString("KEY_PASSWORD", null);
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                // Saves null under KEY_USER_MODEL before the request. onLoginSuccess writes the
                // new model to the same key.
                SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL", null);
                HttpManager.getInstance().loginAuto(userName, password, "HTTP_LOGIN_MAIN_SUCCESS", "HTTP_LOGIN_MAIN_FAIL", UserModel.class);
            } else {
                isAutoLoginFail = true;
                EventBusUtils.postEvent("", "TAG_LOGIN_FAIL");
            }
        } else {
            isAutoLoginFail = true;
            EventBusUtils.postEvent("", "TAG_LOGIN_FAIL");
        }
    }

    /**
     * Registers one tab per fragment class inside fl_main_tab_parent and maps radio buttons to
     * tabs. Home and user center select their index directly and post a resume tag for that tab,
     * while the two learning buttons go through setTabSync and setTabQuality. Every branch sets
     * the status bar to dark mode.
     */
    private void initViews() {
        mTabHost.setCurrentTab(0);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_main_tab_parent);
        for (int i = 0; i < fragments.length; i++) {
            // Tag and indicator are both the index as text, e.g. 3 for UserCenterFragment.
            final TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i).setIndicator("" + i);
            mTabHost.addTab(tabSpec, fragments[i], null);
        }

        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_tab_home:
                        mTabHost.setCurrentTab(INDEX_HOME);
                        // Home hides ivOperate, and only setTabQuality makes it visible again.
                        ivOperate.setVisibility(View.INVISIBLE);
                        EventBusUtils.postEvent("", "TAG_HOME_RESUME");
                        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
                        break;
                    case R.id.rb_main_tab_online_course:
                        setTabSync();
                        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
                        break;
                    case R.id.rb_main_tab_course:
                        setTabQuality();
                        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
                        break;
                    case R.id.trb_main_tab_user_center:
                        mTabHost.setCurrentTab(INDEX_USER_CENTER);
                        StatusBarUtils.getInstance().setStatusBarDarkMode(true, getWindow());
                        EventBusUtils.postEvent("", "TAG_USER_CENTER_RESUME");
                        break;
                }

            }
        });
    }

    /**
     * Returns true when this press comes within durationOfDoubleClick of the last recorded one;
     * otherwise it records now and returns false. E.g. presses at 10 000 and 11 000 ms give 1 000
     * < 1 500, so the app exits. Presses at 10 000 and 12 000 ms give 2 000, which is not less, so
     * 12 000 becomes the new mark.
     */
    private boolean isShouldFinishAndExit() {
        boolean result;
        if (System.currentTimeMillis() - lastClickBackTime < durationOfDoubleClick) {
            result = true;

        } else {
            lastClickBackTime = System.currentTimeMillis();
            result = false;
        }
        return result;

    }

    /**
     * Opens the search screen from tabs 1 and 2 with a KEY_TYPE extra, and does nothing on other
     * tabs. Rapid repeat taps reported by ClickFilterUtil are dropped first.
     */
    @OnClick(R.id.iv_toolbar_operation)
    void clickTvToolbarOperation() {
        if (!ClickFilterUtil.isMultiClick()) {
            switch (mTabHost.getCurrentTab()) {
                case INDEX_CLASS:
                    Bundle bundleClass = new Bundle();
                    bundleClass.putString("KEY_TYPE", "TYPE_CLASS");
                    toActivityWithData(this, SearchCommonActivity.class, bundleClass);
                    break;
                case INDEX_TEACHER:
                    Bundle bundleTeacher = new Bundle();
                    bundleTeacher.putString("KEY_TYPE", "TYPE_CLASS");
                    toActivityWithData(this, SearchCommonActivity.class, bundleTeacher);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The first press only shows a hint. A second press within 1.5 s finishes every activity
     * tracked by ActivityUtils and then this one.
     */
    @Override
    public void onBackPressed() {

        if (isShouldFinishAndExit()) {
            ActivityUtils.getInstance().finishAllActivity();
            super.onBackPressed();
        } else {
            DialogManager.getInstance().showAutoDismiss(getString(R.string.click_again_to_exit));
        }
    }

    /**
     * Lets another screen jump to a learning tab: KEY_SYNC opens tab 1, KEY_QUALITY opens tab 2,
     * and any other value is ignored. Checking the radio button keeps the group in step. When the
     * checked id changes, the group's listener runs the same tab switch again and sets the status
     * bar.
     */
    @Subscriber(tag = "TAG_CLICK_GO_LEARNING_ITEM")
    void onClickHomeGoLearning(String type) {
        if (KEY_SYNC.equals(type)) {
            setTabSync();
            mRgTab.check(R.id.rb_main_tab_online_course);
        } else if (KEY_QUALITY.equals(type)) {
            setTabQuality();
            mRgTab.check(R.id.rb_main_tab_course);
        }
    }

    /**
     * The layout must be set before initViews uses the tab host. autoLogin and the upgrade request
     * run last, and their answers arrive later through the subscribers below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        initNoTitleBar();
        initViews();
        enableSwipe(false);
        setCanCloseActRight(false);
        autoLogin();
        HttpManager.getInstance().upgrade("HTTP_UPGRADE_MAIN_FAIL", "HTTP_UPGRADE_MAIN_SUCCESS");
    }

    /**
     * Records the failure, shows a short auto-dismissing message and tells other screens through
     * TAG_LOGIN_FAIL.
     */
    @Subscriber(tag = "HTTP_LOGIN_MAIN_FAIL")
    void onLoginFail(String str) {
        isAutoLoginFail = true;
        DialogManager.getInstance().showAutoDismiss(R.string.auto_login_fail);
        EventBusUtils.postEvent("", "TAG_LOGIN_FAIL");
    }

    /**
     * The model's string form is stored and the user center refreshed only when a model came back.
     * TAG_LOGIN_SUCCESS is still posted, and the failure flag cleared, for a null model.
     */
    @Subscriber(tag = "HTTP_LOGIN_MAIN_SUCCESS")
    void onLoginSuccess(UserModel userModel) {
        isAutoLoginFail = false;
        if (userModel != null) {
            SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL", userModel.toString());
            EventBusUtils.postEvent("", "TAG_USER_CENTER_RESUME");
        }
        EventBusUtils.postEvent("", "TAG_LOGIN_SUCCESS");
    }

    /**
     * Only request code 0 is handled, and only the first grant result is checked. A grant posts
     * TAG_PERMISSION_OK; anything else, including an empty result, shows an error and posts
     * TAG_PERMISSION_FAIL.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBusUtils.postEvent("", "TAG_PERMISSION_OK");
            } else {
                DialogManager.getInstance().showAutoDismiss(R.string.permission_error_update_cancel);
                EventBusUtils.postEvent("", "TAG_PERMISSION_FAIL");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the unread count each time the screen returns. With no stored user it posts 0 on
     * HTTP_GET_MESSAGE_NUM_SUCCESS itself, so listeners of that tag get a zero count without a
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserModel userModel = getUserModel();
        if (userModel != null) {
            HttpManager.getInstance().getMessageNum(userModel.getUsername());
        } else {
            EventBusUtils.postEvent(0, "HTTP_GET_MESSAGE_NUM_SUCCESS");
        }
    }

    @Subscriber(tag = "HTTP_UPGRADE_MAIN_FAIL")
    void onUpdateFail(String error) {
    }

    /**
     * Starts the update flow only when the server's number is greater than the installed version
     * code, e.g. installed 5 and server 6. An equal or lower number, or a null model, is ignored.
     */
    @Subscriber(tag = "HTTP_UPGRADE_MAIN_SUCCESS")
    void onUpdateSuccess(UpdateModel updateModel) {
        if (updateModel != null && VersionUtils.getVersionCode(BaseApplication.getGlobalContext()) < updateModel.getNumber()) {
            UpdateManager updateManager = new UpdateManager(this, updateModel, false);
            updateManager.checkUpdateInfo();
        }
    }



    /**
     * Selects tab 2 (CourseFragment) and shows ivOperate as a search icon.
     */
    void setTabQuality() {
        mTabHost.setCurrentTab(INDEX_TEACHER);
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.mipmap.icon_search);
    }

    /**
     * Selects tab 1 (OneToOneFragment) and leaves ivOperate as it is.
     */
    void setTabSync() {
        mTabHost.setCurrentTab(INDEX_CLASS);
    }
}
