/*
 * Lists the unread messages (status "0") and shares two static helpers with the read list.
 * getMessages requests one page for the current user, and getDetail builds the extras for the
 * detail screen. Tapping a row opens the detail and then asks the server to set status "1". When
 * the change success event comes back, the row with that id is removed here, while the read list
 * reloads on the same event.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.MessageDetailActivity;
import com.selberix.xdel.adapter.UnreadMessageAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.MessageModel;
import com.selberix.xdel.model.UserModel;

import org.simple.eventbus.Subscriber;

/**
 * 未读消息: a message opened shows its detail and is marked read, which takes it off this list.
 */
public class UnreadMessageFragment extends BaseLoadingListFragment<MessageModel, UnreadMessageAdapter> {

    /**
     * Asks for one page of the user's messages: status "0" unread, "1" read.
     */
    static void getMessages(BaseActivity activity, int offset, String status) {
        // No request is sent when there is no activity or no logged-in user.
        UserModel user = activity != null ? activity.getUserModel() : null;
        if (user != null) {
            // The offset is sent as a decimal string, so 20 becomes "20".
            HttpManager.getInstance().getMessage(user.getUsername(), offset + "", status);
        }
    }

    /**
     * The extras MessageDetailActivity shows.
     */
    static Bundle getDetail(MessageModel model) {
        Bundle bundle = new Bundle();
        bundle.putString(MessageDetailActivity.KEY_TITLE, model.getTitle());
        bundle.putString(MessageDetailActivity.KEY_TIME, model.getCreatetime());
        bundle.putString(MessageDetailActivity.KEY_CONTENT, model.getContent());
        // The URL extra is added only when the URL is non-empty, so for a message without a link
        // the bundle has no URL key at all.
        if (!TextUtils.isEmpty(model.getUrl())) {
            bundle.putString(MessageDetailActivity.KEY_URL, model.getUrl());
        }
        return bundle;
    }

    @Override
    protected void getLists() {
        getMessages(getActivity(""), offset, "0");
    }

    @Override
    protected void initView() {
        mAdapter = new UnreadMessageAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLists != null && position >= 0 && position < mLists.size()) {
                    MessageModel model = mLists.get(position);
                    // The detail opens before the change is sent. The row stays in this list until
                    // the change success event arrives, and it stays for good if that event never
                    // comes.
                    toActivityWithData(getActivity(), MessageDetailActivity.class, getDetail(model));
                    HttpManager.getInstance().changeMessage(model.getId(), "1");
                }
            }
        });
    }

    /**
     * Marked read: the message leaves the unread list.
     */
    @Subscriber(tag = "HTTP_CHANGE_MESSAGE_SUCCESS")
    void onMessageRead(String id) {
        if (mLists != null && id != null) {
            for (MessageModel model : mLists) {
                if (id.equals(model.getId())) {
                    mLists.remove(model);
                    mAdapter.setList(mLists);
                    // Break at once, because continuing the for-each after a removal would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    @Subscriber(tag = "HTTP_GET_MESSAGE_UNREAD_FAIL")
    void onGetListFail(String msg) {
        super.onGetListFail(msg);
    }

    @Override
    @Subscriber(tag = "HTTP_GET_MESSAGE_UNREAD_SUCCESS")
    void onGetListSuccess(MessageModel[] data) {
        super.onGetListSuccess(data);
    }
}
