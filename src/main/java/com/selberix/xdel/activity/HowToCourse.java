/*
 * Static help screen that sets the how-to-attend-class layout and a common title bar with that
 * heading.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selberix.xdel.R;

/**
 * 如何上课
 */
public class HowToCourse extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_course);
        initCommonTitleBar("如何上课");
    }
}
