/*
 * Keeps one live-room Player behind a process-wide instance and relays its events to a single
 * OnlinePlayListener. join() binds the video and document views and joins with this object as the
 * player's listener, so player events arrive at the OnPlayListener methods here. Error, join and
 * leave codes are turned into texts from string resources, and reconnect, video and caching events
 * are forwarded unchanged. The other player events are ignored. release() leaves and frees the
 * player, drops the views and clears the shared instance, so the next getInstance() builds a fresh
 * manager with no listener set.
 */
package com.selberix.xdel.util;

import android.content.Context;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.interfaces.OnlinePlayInterface;
import com.selberix.xdel.interfaces.OnlinePlayListener;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * Gensee 直播回放管理Manager
 */
public class OnlineManager implements OnlinePlayInterface, OnPlayListener {
    /**
     * Shared by getInstance and release; release sets it back to null.
     */
    public static OnlineManager instance = null;
    /**
     * Taken once when the manager is built and used both for string lookups and for the player's
     * join and release calls.
     */
    private Context mContext = BaseApplication.getGlobalContext();
    private OnlinePlayListener onlinePlayListener;
    /**
     * 播放器
     */
    private Player mPlayer;

    /**
     * Views handed to the most recent join; release drops both references.
     */
    private GSVideoView mVideoView;
    private GSDocViewGx mDocView;

    /**
     * 初始化OnlineManager
     * @return
     */
    public static OnlineManager getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (OnlineManager.class) {
                if (instance == null) {
                    instance = new OnlineManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置播放监听器
     * @param onlinePlayListener
     */
    public void setOnlinePlayListener(OnlinePlayListener onlinePlayListener) {
        this.onlinePlayListener = onlinePlayListener;
    }

    /**
     * 聊天页面初始化
     */
    public void initChatView() {
        // A player exists only between the first join and release, so calling this earlier posts
        // nothing.
        if (mPlayer != null) {
            EventBusUtils.postEvent(mPlayer, "TAG_CHAT_PLAYER_FRAGMENT_INIT");
        }
    }

    @Override
    public void onPageSize(int width, int height, int page) {

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onVideoSize(int width, int height, boolean isPublish) {

    }

    @Override
    public void onUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onDocSwitch(int playerType, String subject) {

    }

    @Override
    public void onErr(int i) {
        // With no listener set, the code is not translated at all and the error is dropped.
        if (onlinePlayListener != null) {
            String msg;
            // For example code 4 gives the password_error text, while an unlisted code such as
            // -102 gives the error_code_with_code text with "-102" appended.
            switch (i) {
                case 0: // 口令无效或不存在
                    msg = mContext.getString(R.string.online_code_invalid);
                    break;
                case 4: // 直播间密码错误
                    msg = mContext.getString(R.string.password_error);
                    break;
                case 5:
                    msg = mContext.getString(R.string.third_party_password_error); // 第三方口令登录时密码不正确，请检查
                    break;
                case -100:
                    msg = mContext.getString(R.string.domain_error); // 域名错误
                    break;
                case -101:
                    msg = mContext.getString(R.string.connect_timeout); // 建立连接超时
                    break;
                case -103:
                    msg = mContext.getString(R.string.server_invalid_contact_admin); // 服务器错误，请联系管理员
                    break;
                case -104:
                    msg = mContext.getString(R.string.network_unavailable); // 网络不可用
                    break;
                case -106:
                    msg = mContext.getString(R.string.service_type_error); //服务类型错误
                    break;
                case -107:
                    msg = mContext.getString(R.string.param_incomplete); // 参数不完整
                    break;
                case -108:
                    msg = mContext.getString(R.string.authentication_failed); // 验证失败，请联系管理员
                    break;
                default:
                    msg = mContext.getString(R.string.error_code_with_code) + i;
                    break;
            }
            onlinePlayListener.onErr(msg);
        }
    }

    @Override
    public void onInvite(int fromId, boolean audioOpen) {

    }

    @Override
    public void onJoin(int joinRet) {
        if (onlinePlayListener != null) {
            String text = null;
            // Code 6 reports success and leaves text null, so no failure follows; 7 leaves text
            // null, so neither callback fires. Any unlisted code, for example 9, gives the
            // join_error_with_code text followed by "9" and a failure callback.
            switch (joinRet) {
                case 6:
                    onlinePlayListener.onJoinSuccess();
                    break;
                case 7:
                    break;
                case 8:  // 连接失败
                    text = mContext.getString(R.string.connect_failed); //连接失败
                    break;
                case 11: // 过早到达
                    text = mContext.getString(R.string.too_early); //直播还未开始，请与管理员联系
                    break;
                case 12: // 直播间人数已满
                    text = mContext.getString(R.string.too_many_people); //直播间人数已达上限
                    break;
                case 10:
                    text = mContext.getString(R.string.connect_server_failed); //连接服务器异常或网络未连接
                    break;
                default:
                    text = mContext.getString(R.string.join_error_with_code) + joinRet;
                    break;
            }
            if (text != null) {
                onlinePlayListener.onJoinFailed(text);
            }
        }
    }

    @Override
    public void onPublish(boolean isPublish) {

    }

    @Override
    public void onMicNotify(int nIdentity) {

    }

    @Override
    public void onLeave(int reason) {
        if (onlinePlayListener != null) {
            String text = null;
            // Only reasons 2 to 5 reach the listener; any other reason, such as 1, leaves text
            // null and is not reported.
            switch (reason) {
                case 2: // 踢出(手动)
                    text = mContext.getString(R.string.you_been_kicked);
                    break;
                case 3: //连接超时
                    text = mContext.getString(R.string.connect_timeout_and_leave);
                    break;
                case 4: // 直播结束
                    text = mContext.getString(R.string.online_end);
                    break;
                case 5: // 主动离开（带续播标识）
                    text = mContext.getString(R.string.you_leave_and_please_check_network);
                    break;
                default:
                    break;
            }
            if (text != null) {
                // The raw reason is passed with the text so the listener can act on the code as
                // well as show the message.
                onlinePlayListener.onLeave(reason, text);
            }
        }
    }

    @Override
    public void onReconnecting() {
        if (onlinePlayListener != null) {
            onlinePlayListener.onReconnecting();
        }
    }

    @Override
    public void onRollcall(int duration) {

    }

    @Override
    public void onLottery(int code, String luckWeb) {

    }

    @Override
    public void onPublicMsg(long time, String content) {

    }

    @Override
    public void onLiveText(String userName, String content) {

    }

    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onFileShare(int fileId, String fileName, String info) {

    }

    @Override
    public void onFileShareDl(int ret, String path, String fileName) {

    }

    @Override
    public void onVideoBegin() {
        if (onlinePlayListener != null) {
            onlinePlayListener.onVideoBegin();
        }
    }

    @Override
    public void onVideoEnd() {
        if (onlinePlayListener != null) {
            onlinePlayListener.onVideoEnd();
        }
    }

    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onCaching(boolean isCaching) {
        if (onlinePlayListener != null) {
            onlinePlayListener.onCaching(isCaching);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void join(InitParam param, GSVideoView mVideoView, GSDocViewGx docViewGx) {
        // The Player is reused across joins until release, so a second join rebinds the views on
        // the same player.
        if (mPlayer == null) {
            mPlayer = new Player();
        }
        this.mVideoView = mVideoView;
        this.mDocView = docViewGx;

        // Views are attached before joining so the player has somewhere to render when media
        // starts.
        mPlayer.setGSVideoView(mVideoView);
        mPlayer.setGSDocViewGx(docViewGx);

        // Passing this makes the player deliver its events to the callbacks in this class.
        mPlayer.join(mContext, param, this);
    }

    @Override
    public void leave() {
        if (mPlayer != null) {
            mPlayer.leave();
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            // The player leaves the room before it is released. Once the field is null,
            // initChatView and leave do nothing until the next join.
            leave();
            mPlayer.release(mContext);
            mPlayer = null;
        }
        if (this.mVideoView != null) {
            mVideoView = null;
        }
        if (this.mDocView != null) {
            mDocView = null;
        }
        // Any caller still holding this object now holds one that getInstance() no longer returns,
        // so callers must fetch a fresh instance after release.
        if (instance != null) {
            instance = null;
        }
    }
}
