package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.xdel.activity.EnterOrderActivity;
import com.selberix.xdel.util.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Course detail, booking, ordering, paying, my orders and my coupons (issue 7), as the seeded student s1. */
@RunWith(XdelTestRunner.class)
public class OrderTest {

    @Before
    public void logIn() {
        // what a login of 13800000001 stores
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL",
                "{\"uid\":\"s1\",\"userid\":\"1\",\"username\":\"13800000001\",\"name\":\"Lily Chen\"}");
    }

    @Test
    public void oneToOneTimeBookedOnTheTeachersWeek() throws Exception {
        AppTestSupport app = AppTestSupport.launch(EnterOrderActivity.class);
        Activity week = app.top();
        assertTrue(app.runUntil(() -> texts(week, R.id.tv_surplus_course).contains("（剩余")));
        // next week: every time of it is still ahead
        click(week.findViewById(R.id.iv_next_week_class));
        assertTrue(app.runUntil(() -> find(week.findViewById(R.id.rl_user_courses), "可预约") != null));
        click(find(week.findViewById(R.id.rl_user_courses), "可预约"));
        // the answer's message shows, and the week comes back with the time booked
        assertTrue(app.runUntil(() -> find(week.findViewById(R.id.rl_user_courses), "已预约") != null));
        assertTrue(texts(week, R.id.tv_surplus_course).contains("19"));
    }

    // ---- helpers

    private static String texts(Activity activity, int id) {
        return AppTestSupport.texts(activity.findViewById(id)).toString();
    }

    /** The first shown view under root whose text is the given one. */
    static View find(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
    }
}
