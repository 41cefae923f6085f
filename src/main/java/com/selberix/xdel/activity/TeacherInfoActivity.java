/*
 * Shows the teacher personal-info screen under a titled bar; tapping the qualification row opens
 * TeacherQualificationActivity, while the avatar tap handler does nothing.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.selberix.xdel.R;

public class TeacherInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        initCommonTitleBar(R.string.personal_info);
    }

    @OnClick(R.id.rl_teacher_info_avatar)
    void clickUserAvatar() {

    }

    @OnClick(R.id.vnv_teacher_info_qualification)
    void clickQualification() {
        toActivity(this, TeacherQualificationActivity.class);
    }
}
