// Stand-in for the live class service (no registry serves it): takes the join and tells its listener, on the main thread, that the room can't be reached (join result 8, connection failed).
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

public class Player {

    private static final int JOIN_CONNECT_FAILED = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setGSChatView(GSImplChatView chatView) {
    }

    public void join(Context context, InitParam param, final OnPlayListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onJoin(JOIN_CONNECT_FAILED);
            }
        });
    }

    public void leave() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
