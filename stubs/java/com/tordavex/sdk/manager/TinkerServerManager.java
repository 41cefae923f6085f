// Stand-in for the patch server's client (no patch server here): takes the reporters' calls, logs each under tag "TinkerServerManager" and takes effect on nothing; no repair retry is granted.
package com.tordavex.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TinkerServerManager {

    private static final String TAG = "TinkerServerManager";
    private static TinkerServerManager instance;

    public static synchronized TinkerServerManager with(Context context) {
        if (instance == null) {
            instance = new TinkerServerManager();
        }
        return instance;
    }

    public boolean canRetryRepair(String patchMd5) {
        Log.i(TAG, "canRetryRepair " + patchMd5);
        return false;
    }

    public void handleLoadResult() {
        Log.i(TAG, "handleLoadResult");
    }

    public void handlePatchResult() {
        Log.i(TAG, "handlePatchResult");
    }

    public void handlePatchServiceStart(Intent intent) {
        Log.i(TAG, "handlePatchServiceStart");
    }
}
