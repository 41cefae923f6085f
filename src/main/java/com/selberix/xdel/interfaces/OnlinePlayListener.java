/*
 * Callbacks a live player reports through, covering joining, video start and end, reconnection,
 * leaving with an int reason, buffering and errors as text.
 */
package com.selberix.xdel.interfaces;

public interface OnlinePlayListener {

    void onJoinSuccess();

    void onJoinFailed(String failedStr);

    void onVideoBegin();

    void onVideoEnd();

    void onReconnecting();

    void onLeave(int reason, String arg);

    /**
     * start is true when caching begins and false when it ends, so both edges arrive through this
     * one method.
     */
    void onCaching(boolean start);

    void onErr(String msg);
}
