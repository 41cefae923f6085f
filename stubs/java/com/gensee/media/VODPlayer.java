// Stand-in for the recorded class service (no registry serves it): takes its calls and tells its listener, on the main thread, that the recording can't be reached (error -101, connection timed out).
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class VODPlayer extends GSOLPlayer {

    private static final int ERR_CONNECT_TIMEOUT = -101;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void play(String vodIdOrPath, final OnOLPlayListener listener, String pwd) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERR_CONNECT_TIMEOUT);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void videoSet(boolean open, OnTaskRet taskRet) {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
