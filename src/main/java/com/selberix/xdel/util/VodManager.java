/*
 * Shared wrapper around a VOD player that keeps one VODPlayer, binds it to a video view and a
 * document view, and forwards every player callback to a single VodPlayListener. Callers first
 * call init, then the play overload with views, which creates the player lazily; after that, play
 * by id, pause, resume and seekTo act on that player. release stops and frees the player, clears
 * the stored views and resets the static instance, so the next getInstance builds a new object.
 * Callbacks that arrive with no listener set are dropped. getVodErrText turns player error codes
 * into localized messages.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.text.TextUtils;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.interfaces.VodPlayInterface;
import com.selberix.xdel.interfaces.VodPlayListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.util.List;

public class VodManager implements VodPlayInterface,
        GSOLPlayer.OnOLPlayListener {

    /**
     * Created by the first play call that has views, and set back to null by release.
     */
    private VODPlayer mPlayer = null;
    private GSVideoView mVideoView = null;
    private GSDocViewGx mDocView = null;
    private String idOrPath = null;
    private Context mContext = null;
    /**
     * Reset to null by release. The constructor is public, so objects made outside getInstance are
     * not tracked here.
     */
    public static VodManager instance = null;

    private VodPlayListener vodPlayListener;

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static VodManager getInstance() {
        if (instance == null) {
            synchronized (VodManager.class) {
                if (instance == null)
                    instance = new VodManager();
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // The result given to onTaskRet is not read.
        VodSite.init(mContext, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isOk, int id, String desc) {
            }
        });

    }

    public VodManager() {
        // Uses the application-wide context, so the object does not hold a reference to any
        // Activity.
        mContext = BaseApplication.getGlobalContext();
    }

    @Override
    public void play(String idOrPath, GSVideoView gSVideoViewVOD, GSDocViewGx docView) {
        // An empty id or a missing view makes the call return silently.
        if (TextUtils.isEmpty(idOrPath) || gSVideoViewVOD == null || docView == null) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new VODPlayer();
        }
        // The same player is reused and rebound to the new views on each call.
        mPlayer.setGSVideoView(gSVideoViewVOD);
        mPlayer.setGSDocViewGx(docView);
        this.mVideoView = gSVideoViewVOD;
        this.mDocView = docView;
        // Passing this as the listener routes all player callbacks into the methods below.
        mPlayer.play(idOrPath, this, "");
    }

    @Override
    public void play(String idOrPath) {
        // Without an earlier play call with views there is no player, so this only logs.
        if (mPlayer == null) {
            LogUtils.e("please call another method for the first time play");
        } else {
            mPlayer.play(idOrPath, this, "");
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
            // The video view is detached while paused, and resume reattaches the stored one.
            mPlayer.setGSVideoView(null);
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null) {
            mPlayer.resume();
            mPlayer.setGSVideoView(mVideoView);
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mPlayer != null) {
            mPlayer.seekTo(pos);
        }
    }

    public void setVideoPlay(boolean isPlay) {
        // Does nothing until a player exists.
        if (mPlayer != null)
            mPlayer.videoSet(isPlay, null);
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            // The player is stopped before it is released, and the field is cleared so a later
            // play creates a new one.
            stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView = null;
        }

        if (mDocView != null) {
            mDocView = null;
        }

        if (idOrPath != null) {
            idOrPath = null;
        }

        // Only the static reference is cleared; a caller still holding this object can use it, but
        // getInstance will return a new one.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onAudioLevel(final int audioLevel) {
        // All callbacks below follow the same rule: they forward their arguments unchanged if a
        // listener is set, and otherwise do nothing.
        if (vodPlayListener != null) {
            vodPlayListener.onAudioLevel(audioLevel);
        }
    }

    @Override
    public void onCaching(final boolean flag) {
        if (vodPlayListener != null) {
            vodPlayListener.onCaching(flag);
        }
    }

    @Override
    public void onChat(final List<ChatMsg> chatMsgs) {
        if (vodPlayListener != null) {
            vodPlayListener.onChat(chatMsgs);
        }
    }

    @Override
    public void onError(final int errCode) {
        if (vodPlayListener != null) {
            vodPlayListener.onError(errCode);
        }
    }

    @Override
    public void onInit(final int ret, final boolean videoOpen, final int videoCount, final List<DocInfo> playDocs) {
        if (vodPlayListener != null) {
            vodPlayListener.onInit(ret, videoOpen, videoCount, playDocs);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageSize(final int pageWidth, final int pageHeight, int isVertical) {
        if (vodPlayListener != null) {
            vodPlayListener.onPageSize(pageWidth, pageHeight, isVertical);
        }
    }

    @Override
    public void onPlayPause() {
        if (vodPlayListener != null) {
            vodPlayListener.onPlayPause();
        }
    }

    @Override
    public void onPlayResume() {
        if (vodPlayListener != null) {
            vodPlayListener.onPlayResume();
        }
    }

    @Override
    public void onPlayStop() {
        if (vodPlayListener != null) {
            vodPlayListener.onPlayStop();
        }
    }

    @Override
    public void onPosition(final int position) {
        if (vodPlayListener != null) {
            vodPlayListener.onPosition(position);
        }
    }

    @Override
    public void onSeek(final int result) {
        if (vodPlayListener != null) {
            vodPlayListener.onSeek(result);
        }
    }

    @Override
    public void onVideoSize(final int videoWidth, final int videoHeight, final int type) {
        if (vodPlayListener != null) {
            vodPlayListener.onVideoSize(videoWidth, videoHeight, type);
        }
    }

    @Override
    public void onVideoStart() {
        if (vodPlayListener != null) {
            vodPlayListener.onVideoStart();
        }
    }

    public String getVodErrText(int errID){
        // Starts from the unknown-error text and replaces it only for known codes. Example: 16 or
        // 17 give the password text, -101 or -105 the timeout text, and 0 stays unknown.
        String errText = BaseApplication.getGlobalContext().getString(R.string.error_unknown);
        switch (errID) {
            case -105: //超时
            case -101: //超时
                errText = BaseApplication.getGlobalContext().getString(R.string.error_timeout);
                break;
            case  15: //号码不存在
                errText = BaseApplication.getGlobalContext().getString(R.string.error_number_un_exist);
                break;
            case  16: //密码错误
            case  17: //密码错误
                errText = BaseApplication.getGlobalContext().getString(R.string.error_password);
                break;

            default:

                break;
        }
        return errText;
    }

    /**
     * Only one listener is kept: setting a new one replaces the old one, and null stops
     * forwarding.
     */
    public void setVodPlayListener(VodPlayListener vodPlayListener) {
        this.vodPlayListener = vodPlayListener;
    }

}
