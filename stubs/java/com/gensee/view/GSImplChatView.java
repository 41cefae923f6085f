// Stand-in for the live class renderer (no registry serves it): a plain View where the room's chat would be shown.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSImplChatView extends View {

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
