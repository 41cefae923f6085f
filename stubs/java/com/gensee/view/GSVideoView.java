// Stand-in for the live/recorded class renderer (no registry serves it): a plain View where the class's video would be drawn.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public enum RenderMode {
        RM_ADPT_XY
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
    }

    public void renderDefault() {
    }
}
