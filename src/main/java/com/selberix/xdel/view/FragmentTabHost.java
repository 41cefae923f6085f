package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主界面底部标签的 TabHost：support-v4 的 FragmentTabHost
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
