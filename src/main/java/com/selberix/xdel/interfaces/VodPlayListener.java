/*
 * Callbacks a recorded-video player reports through. They cover the initial result with video
 * presence, duration and document list, pause, resume and stop changes, position and seek updates,
 * page and video sizes, audio level and batches of chat messages.
 */
package com.selberix.xdel.interfaces;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public interface VodPlayListener {
    void onCaching(boolean start);

    void onPlayStop();

    void onPlayResume();

    void onPlayPause();

    void onPageSize(int pageId, int width, int height);

    /**
     * result arrives as a raw int alongside haveVideo, so callers inspect it themselves before
     * using duration or docInfoList.
     */
    void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfoList);

    void onError(int errCode);

    void onVideoSize(int width, int height, int orientation);

    void onVideoStart();

    void onPosition(int pos);

    void onSeek(int serial);

    void onAudioLevel(int level);

    /**
     * Chat arrives as a list, so one call can deliver several messages at once.
     */
    void onChat(List<ChatMsg> list);
}
