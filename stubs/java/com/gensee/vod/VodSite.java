// Stand-in for the recorded class service (no registry serves it): asked for a recorded class, it tells its listener, on the main thread, that the site can't be reached (error -101, connection timed out).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {

    private static final int ERR_CONNECT_TIMEOUT = -101;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener vodListener;

    public VodSite(Context context) {
    }

    public static void init(Context context, OnTaskRet taskRet) {
    }

    public void setVodListener(OnVodListener vodListener) {
        this.vodListener = vodListener;
    }

    public void getVodObject(InitParam param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onVodErr(ERR_CONNECT_TIMEOUT);
                }
            }
        });
    }

    public interface OnVodListener {
        void onQaHistory(String vodId, List<QAMsg> list, int page, boolean more);

        void onChatHistory(String vodId, List<ChatMsg> list, int page, boolean more);

        void onVodObject(String vodId);

        void onVodErr(int errCode);

        void onVodDetail(VodObject vodObject);
    }
}
