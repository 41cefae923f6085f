/*
 * Lists the messages the server reports as read (status "1"), paged through the base list
 * fragment, and reacts to bus events posted after message requests. A row tap opens
 * MessageDetailActivity with the extras built by UnreadMessageFragment.getDetail. The row's
 * operation button shows a progress dialog and sends a change request with status "0" for that
 * message id. The delete success or fail event hides the dialog again, and a success removes the
 * matching row locally instead of reloading.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.activity.MessageDetailActivity;
import com.selberix.xdel.adapter.UnreadMessageAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.MessageModel;
import com.selberix.xdel.util.DialogManager;

import org.simple.eventbus.Subscriber;

/**
 * 已读消息: the messages already read, each opening its detail, with a button that deletes it.
 */
public class SystemMessageFragment extends BaseLoadingListFragment<MessageModel, UnreadMessageAdapter> {

    @Override
    protected void getLists() {
        UnreadMessageFragment.getMessages(getActivity(""), offset, "1");
    }

    @Override
    protected void initView() {
        mAdapter = new UnreadMessageAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks whose position lies outside the current list are dropped.
                if (mLists != null && position >= 0 && position < mLists.size()) {
                    toActivityWithData(getActivity(), MessageDetailActivity.class,
                            UnreadMessageFragment.getDetail(mLists.get(position)));
                }
            }
        });
        mAdapter.setOnOperationClick(new UnreadMessageAdapter.OnOperationClick() {
            @Override
            public void onOperationClick(int position) {
                if (mLists != null && position >= 0 && position < mLists.size()) {
                    showDialog();
                    HttpManager.getInstance().changeMessage(mLists.get(position).getId(), "0");
                }
            }
        });
    }

    /**
     * A message read in the unread list joins this one.
     */
    @Subscriber(tag = "HTTP_CHANGE_MESSAGE_SUCCESS")
    void onMessageRead(String id) {
        // Any successful change reloads this list from the server, whether it was sent from the
        // unread list or from this one.
        onRefresh();
    }

    @Subscriber(tag = "HTTP_DELETE_MESSAGE_SUCCESS")
    void onDeleteSuccess(String id) {
        hideDialog();
        if (mLists != null && id != null) {
            for (MessageModel model : mLists) {
                if (id.equals(model.getId())) {
                    // Break right after the removal, because continuing the for-each over the
                    // changed list would throw ConcurrentModificationException. Only the first row
                    // with a matching id is removed.
                    mLists.remove(model);
                    mAdapter.setList(mLists);
                    break;
                }
            }
        }
    }

    @Subscriber(tag = "HTTP_DELETE_MESSAGE_FAIL")
    void onDeleteFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    /**
     * These overrides exist only to attach the base handlers to this list's own event tags.
     */
    @Override
    @Subscriber(tag = "HTTP_GET_MESSAGE_SYSTEM_FAIL")
    void onGetListFail(String msg) {
        super.onGetListFail(msg);
    }

    @Override
    @Subscriber(tag = "HTTP_GET_MESSAGE_SYSTEM_SUCCESS")
    void onGetListSuccess(MessageModel[] data) {
        super.onGetListSuccess(data);
    }
}
