package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selberix.xdel.activity.TeacherInfoActivity;
import com.selberix.xdel.activity.TeacherQualificationActivity;
import com.selberix.xdel.server.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 5: the home page, teachers, one-to-one lessons, free trial lessons, consulting and pictures. */
@RunWith(XdelTestRunner.class)
public class TeacherTest {

    private BackendServer server;
    private AppTestSupport app;

    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.server();
    }

    @After
    public void leave() {
        for (Activity top; app != null && (top = app.top()) != null; ) {
            top.finish();
        }
    }

    @Test
    public void teacherInfoOpensTheQualification() {
        app = AppTestSupport.launch(TeacherInfoActivity.class);
        app.top().findViewById(R.id.vnv_teacher_info_qualification).performClick();
        assertTrue(app.runUntil(() -> app.top() instanceof TeacherQualificationActivity));
        assertTrue(AppTestSupport.texts(app.top().getWindow().getDecorView()).contains(
                app.top().getString(R.string.teacher_qualification_text)));
    }
}
