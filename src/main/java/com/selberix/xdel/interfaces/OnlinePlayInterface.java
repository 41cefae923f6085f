/*
 * Controls a live session drawn into Gensee views. join receives an InitParam together with the
 * video and document views to render into, alongside init, leave and release.
 */
package com.selberix.xdel.interfaces;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public interface OnlinePlayInterface {

    void init();

    void join(InitParam initParam, GSVideoView videoView, GSDocViewGx docView);

    void leave();

    void release();
}
