/*
 * Connects the player's chat output to this fragment's chat view. The Player arrives by the
 * TAG_CHAT_PLAYER_FRAGMENT_INIT event. If chatView is already bound it is handed over at once;
 * otherwise MyHandler retries every 200 ms until the view exists.
 */
package com.selberix.xdel.fragment;

import android.os.Handler;
import android.os.Message;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.gensee.player.Player;
import com.gensee.view.GSImplChatView;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;

public class PlayChatFragment extends BaseFragment {

    @Bind(R.id.impchatview)
    GSImplChatView chatView;

    private Player mPlayer;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_play_chat;
    }

    @Subscriber(tag = "TAG_CHAT_PLAYER_FRAGMENT_INIT")
    void onSuccess(Player player) {
        // A null player is ignored, and a later event replaces the stored player.
        if (player != null) {
            this.mPlayer = player;
            if (null != chatView) {
                mPlayer.setGSChatView(chatView);
            } else {
                mHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    /**
     * Initialised at construction, so it exists before any event can reach onSuccess. The weak
     * reference keeps pending retries from holding the fragment.
     */
    private MyHandler mHandler = new MyHandler(this);


    private static class MyHandler extends android.os.Handler {
        private WeakReference<PlayChatFragment> weakReferences;

        public MyHandler(PlayChatFragment fragment) {
            this.weakReferences = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayChatFragment fragment = weakReferences.get();
            if (fragment != null) {
                if (null == fragment.chatView) {// 视图尚未创建，稍后重试
                    sendEmptyMessageDelayed(0, 200);
                    return;
                }
                fragment.mPlayer.setGSChatView(fragment.chatView);
            }
        }
    }


}
