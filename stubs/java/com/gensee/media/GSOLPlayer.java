// Stand-in for the recorded class service (no registry serves it): a player of recorded classes and what it tells its listener.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public class GSOLPlayer {

    public interface OnOLPlayListener {
        void onAudioLevel(int level);

        void onCaching(boolean start);

        void onChat(List<ChatMsg> chatMsgs);

        void onError(int errCode);

        void onInit(int ret, boolean videoOpen, int duration, List<DocInfo> docs);

        void onPageSize(int pageWidth, int pageHeight, int isVertical);

        void onPlayPause();

        void onPlayResume();

        void onPlayStop();

        void onPosition(int position);

        void onSeek(int result);

        void onVideoSize(int videoWidth, int videoHeight, int type);

        void onVideoStart();
    }
}
