/*
 * Controls recorded playback in Gensee views through init, two play overloads, pause, resume,
 * seekTo, stop and release.
 */
package com.selberix.xdel.interfaces;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public interface VodPlayInterface {
    void init();

    void play(String vodId, GSVideoView videoView, GSDocViewGx docView);

    /**
     * A call to play with a single String resolves to this vodPwd overload, not to the vodId form.
     */
    void play(String vodPwd);

    void pause();

    void resume();

    void seekTo(int position);

    void stop();

    void release();
}
