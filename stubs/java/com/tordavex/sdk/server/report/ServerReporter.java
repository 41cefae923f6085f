// Stand-in for the patch server's reporting client (no patch server here): logs each report under tag "ServerReporter" and sends nothing.
package com.tordavex.sdk.server.report;

import android.util.Log;

public class ServerReporter {

    private static final String TAG = "ServerReporter";

    public static void reportLoadException() {
        Log.i(TAG, "reportLoadException");
    }

    public static void reportVersionChanged(String newVersion) {
        Log.i(TAG, "reportVersionChanged " + newVersion);
    }
}
