/*
 * Settings screen. It shows the password and logout entries only while logged in, shows the cache
 * size and clears it on request, keeps a mobile-network preference in step with a checkbox, and
 * opens other screens. Logout goes through MyHandler: a click shows a dialog and posts a delayed
 * message, and handling it clears the stored credentials, posts an event and finishes. The update
 * check is asynchronous: clickUpdate passes two tags to HttpManager, and the reply comes back
 * through the event-bus subscribers with those tags, which hide the dialog. Most click handlers
 * skip their work when ClickFilterUtil reports a repeated click.
 */
package com.selberix.xdel.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.UpdateModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.FileUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.UpdateManager;
import com.selberix.xdel.util.VersionUtils;
import com.selberix.xdel.view.ViewListInfo;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;

/**
 * 功    能: 设置
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Public so other code can read the same mobile-network setting; it reads as false when it was
     * never saved.
     */
    public static final String KEY_MOBILE_NET_ACCESS = "KEY_MOBILE_NET_ACCESS";
    /**
     * The only code MyHandler's switch acts on; any other message is ignored.
     */
    private static final int WHAT_LOGOUT = 0x00;
    @Bind(R.id.cb_settings_mobile)
    CheckBox cbMobile;
    @Bind(R.id.btn_settings_logout)
    Button btnLogout;
    @Bind(R.id.vli_settings_edit_password)
    ViewListInfo vliPassword;
    @Bind(R.id.vli_settings_cleanup)
    ViewListInfo vliCleanup;

    /**
     * The handler holds the activity only weakly, so a pending delayed logout message does not
     * keep a closed screen alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    @OnClick(R.id.vli_settings_edit_password)
    void clickEditPassword() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(this, EditPasswordActivity.class);
        }
    }

    /**
     * The confirmation shows before cleanupCache is called, and the size text is read again right
     * after it.
     */
    @OnClick(R.id.vli_settings_cleanup)
    void clickCleanup() {
        if (!ClickFilterUtil.isMultiClick()) {
            DialogManager.getInstance().showAutoDismiss(R.string.cleanup_done);
            FileUtils.cleanupCache();
            setCacheSizeText();
        }
    }

    @OnClick(R.id.vli_settings_about_us)
    void clickAboutUs() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(this, AboutUsActivity.class);
        }
    }

    /**
     * The dialog covers a fixed 1000 ms wait, after which mHandler calls logout on the main
     * thread.
     */
    @OnClick(R.id.btn_settings_logout)
    void clickLogout() {
        if (!ClickFilterUtil.isMultiClick()) {
            showDialog();
            mHandler.sendEmptyMessageDelayed(WHAT_LOGOUT, 1000);
        }
    }

    /**
     * 清除登录信息并关闭页面
     */
    private void logout() {
        hideDialog();

        // The user model, name and password are overwritten with null, then an event with an empty
        // payload tells the user center to refresh before this screen closes.
        SharePreferencesUtils.getInstance().saveObject("KEY_USER_MODEL", null);
        SharePreferencesUtils.getInstance().saveString("KEY_NAME", null);
        SharePreferencesUtils.getInstance().saveString("KEY_PASSWORD", null);
        EventBusUtils.postEvent("", "TAG_USER_CENTER_RESUME");
        finish();
    }

    private static class MyHandler extends Handler {
        private WeakReference<SettingsActivity> weakReferences;

        public MyHandler(SettingsActivity activity) {
            this.weakReferences = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and logout does
            // not run.
            SettingsActivity activity = weakReferences.get();
            if (activity != null) {
                switch (msg.what) {
                    case WHAT_LOGOUT:
                        activity.logout();
                        break;
                }
            }
        }
    }

    @OnClick(R.id.vli_settings_update)
    void clickUpdate() {
        if (!ClickFilterUtil.isMultiClick()) {
            // The two strings are event tags, and the reply arrives at onUpdateFail or
            // onUpdateSuccess below.
            HttpManager.getInstance().upgrade("HTTP_UPGRADE_FAIL", "HTTP_UPGRADE_SUCCESS");
            showDialog();
        }
    }

    @Subscriber(tag = "HTTP_UPGRADE_SUCCESS")
    void onUpdateSuccess(UpdateModel model) {
        hideDialog();
        if (model != null) {
            // Compares the installed version code with the server's number. For example, installed
            // 12 against 13 starts the update flow, while 13 against 13 shows already_up_to_date.
            // A null model only hides the dialog.
            if (VersionUtils.getVersionCode(BaseApplication.getGlobalContext()) < model.getNumber()) {
                new UpdateManager(this, model, false).checkUpdateInfo();
            } else {
                DialogManager.getInstance().showAutoDismiss(R.string.already_up_to_date);
            }
        }
    }

    @Subscriber(tag = "HTTP_UPGRADE_FAIL")
    void onUpdateFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    @OnClick(R.id.vli_settings_feedback)
    void clickFeedback() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(this, FeedbackActivity.class);
        }
    }

    @OnClick(R.id.vli_settings_help)
    void clickHelp() {
        if (!ClickFilterUtil.isMultiClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", getString(R.string.help));
            bundle.putString("KEY_URL", "http://www.app.example/H5/help.html");
            toActivityWithData(this, WebShowActivity.class, bundle);
        }
    }

    @OnClick(R.id.rl_settings_mobile_parent)
    void clickMobileParent() {
        // Changing the checked state fires the listener set in onCreate, so a row tap also saves
        // the preference.
        cbMobile.setChecked(!cbMobile.isChecked());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initCommonTitleBar(R.string.settings);

        // The saved state is restored before the listener is attached, so restoring it does not
        // write it back.
        cbMobile.setChecked(SharePreferencesUtils.getInstance().readBoolean(KEY_MOBILE_NET_ACCESS, false));
        cbMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferencesUtils.getInstance().saveBoolean(KEY_MOBILE_NET_ACCESS, isChecked);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled, and only the first result is checked; an empty result
        // array counts as a denial, and each outcome is reported as an event.
        if (requestCode == 0) {
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogManager.getInstance().showAutoDismiss(R.string.permission_error_update_cancel);
                EventBusUtils.postEvent("", "TAG_PERMISSION_FAIL");
            } else {
                EventBusUtils.postEvent("", "TAG_PERMISSION_OK");
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the entries update after a login or logout done on another
        // screen.
        if (isLogin()) {
            vliPassword.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            vliPassword.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }

        setCacheSizeText();
    }

    private void setCacheSizeText() {
        // vliCleanup is null until the view binding has run, so the size text is skipped until
        // then.
        if (null != vliCleanup) {
            vliCleanup.setInfoText(FileUtils.getCacheFilesSize());
        }
    }
}
