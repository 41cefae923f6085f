/*
 * Shows the teaching-qualification screen, with only a layout and a common title bar.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selberix.xdel.R;

public class TeacherQualificationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_qualification);
        initCommonTitleBar(R.string.teaching_qualification);
    }
}
