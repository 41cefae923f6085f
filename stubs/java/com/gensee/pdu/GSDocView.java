// Stand-in for the live/recorded class renderer (no registry serves it): a plain layout where the class's document would be drawn.
package com.gensee.pdu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocView extends FrameLayout {

    private OnDocViewEventListener onDocViewEventListener;

    public GSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener onDocViewEventListener) {
        this.onDocViewEventListener = onDocViewEventListener;
    }

    public interface OnDocViewEventListener {
        boolean onSingleClicked(GSDocView docView);

        boolean onDoubleClicked(GSDocView docView);

        boolean onEndHDirection(GSDocView docView, int x, int y);
    }
}
