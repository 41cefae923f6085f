/*
 * Shows a message center with two entries, a consultation web page and the notification list, and
 * refreshes the unread message count each time it comes to the front.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ClickFilterUtil;

public class MessageCenterActivity extends BaseActivity {

    /**
     * Opens ConsultWebShowActivity with a title and a fixed consultation page address in the
     * bundle. Repeated taps that ClickFilterUtil reports are ignored.
     */
    @OnClick(R.id.rl_conversation)
    void clickConversation() {
        if (!ClickFilterUtil.isMultiClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", getString(R.string.consult));
            bundle.putString("KEY_URL", "http://p.qiao.baidu.com//im/index?siteid=YOUR_SITE_ID&userId=YOUR_USER_ID&ucid=YOUR_UCID");
            toActivityWithData(this, ConsultWebShowActivity.class, bundle);
        }
    }

    @OnClick(R.id.rl_notification)
    void clickNotification() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(this, MyMessageListActivity.class);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initCommonTitleBar(R.string.message_center);
    }

    /**
     * Requests the message count only for a logged-in user. Unlike MainActivity, nothing is posted
     * when no user is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserModel userModel = getUserModel();
        if (userModel != null) {
            HttpManager.getInstance().getMessageNum(userModel.getUsername());

        }
    }
}
