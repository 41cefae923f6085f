/*
 * Drives the app's play screens under a test runner. Each test stores a user model in shared
 * preferences to act as logged in, launches a screen through AppTestSupport, taps rows and
 * buttons, and polls with runUntil until the expected screen or message appears. openChapter opens
 * a course detail with mobile network access allowed and returns whichever activity the tapped
 * lesson starts. The field app holds the launched session and must be set by a launch before
 * clickRow or runUntil is used. The tests end on the app's connect-failed or timeout message, or
 * on the order confirm screen.
 */
package com.selberix.xdel;

import static com.selberix.xdel.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.OneToOneActivity;
import com.selberix.xdel.activity.OneToOneOnlinePlayActivity;
import com.selberix.xdel.activity.OnlinePlayActivity;
import com.selberix.xdel.activity.OrderConfirmActivity;
import com.selberix.xdel.activity.VodPlayActivity;
import com.selberix.xdel.util.SharePreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Live and recorded classes: the play screens open, join through the stand-in and show the app's own message. */
@RunWith(XdelTestRunner.class)
public class PlayTest {

    @Test
    public void liveClassFromACoursesChapter() {
        // The user model is stored before the detail screen is launched, so it is already in place
        // when the screens start.
        logIn();
        Activity play = openChapter("12", "Proofs with angles, live");
        assertTrue(play instanceof OnlinePlayActivity);
        // The slide pager's tab titles must include the catalogue, summary and chat strings,
        // compared with strings resolved from the app's own resources.
        assertTrue(AppTestSupport.texts(play.findViewById(R.id.pager_slide)).containsAll(
                java.util.Arrays.asList(text(R.string.catalog), text(R.string.summary), text(R.string.chat))));
        // Joining happens after the screen opens, so the test polls until the connect-failed
        // string is anywhere on screen.
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(text(R.string.connect_failed))));
    }

    @Test
    public void recordedClassAndItsChapterListSwitchingClasses() {
        logIn();
        Activity play = openChapter("12", "Angles on a line");
        assertTrue(play instanceof VodPlayActivity);
        // The timeout message comes up on its own after the recorded class opens; tapping OK in
        // the top window must then make it go away, which is checked by waiting for the text to
        // vanish.
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(text(R.string.error_timeout))));
        clickText(AppTestSupport.topWindow(), text(R.string.ok));
        assertTrue(app.runUntil(() -> !AppTestSupport.textsOnScreen().contains(text(R.string.error_timeout))));
        // Tapping another row of the play screen's own chapter list switches the class in place:
        // the title view must change to that lesson, and the timeout appears again for the new
        // class.
        clickRow(play, R.id.elv_play_list_chapter, "The triangle sum");
        assertTrue(app.runUntil(() -> "The triangle sum".equals(((TextView) play.findViewById(R.id.tv_vod_play_title)).getText().toString())));
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(text(R.string.error_timeout))));
    }

    @Test
    public void oneToOneLessonFromTheTimetable() {
        logIn();
        // Launched directly rather than through openChapter, so app is replaced here and week is
        // the timetable screen.
        app = AppTestSupport.launch(OneToOneActivity.class);
        Activity week = app.top();
        // The timetable fills in after launch; the row text is awaited before it is found again
        // and tapped.
        assertTrue(app.runUntil(() -> find(week.getWindow().getDecorView(), "Science") != null));
        find(week.getWindow().getDecorView(), "Science").performClick();
        Activity play = app.top();
        assertTrue(play instanceof OneToOneOnlinePlayActivity);
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(text(R.string.connect_failed))));
    }

    @Test
    public void paidClassAsksForLoginThenLeadsToBuying() {
        // No logIn in this test, so the play screen is opened logged out.
        Activity play = openChapter("11", "What an equation says");
        assertTrue(play instanceof VodPlayActivity);
        // Tapping a second lesson while logged out opens the login screen; finishing it must bring
        // back the very same play activity, showing that the play screen stayed alive underneath.
        clickRow(play, R.id.elv_play_list_chapter, "Solving in two steps");
        assertTrue(app.top() instanceof LoginActivity);
        app.top().finish();
        assertEquals(play, app.top());
        // another student, so that the order this opens stays out of s1's orders
        logIn("{\"uid\":\"2002\",\"userid\":\"1002\",\"username\":\"13800000002\",\"name\":\"Tom Wang\"}");
        // The same row tapped again, now logged in, must ask for confirmation to buy; OK then has
        // to lead to the order confirm screen.
        clickRow(play, R.id.elv_play_list_chapter, "Solving in two steps");
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(text(R.string.buy_confirm_info))));
        clickText(AppTestSupport.topWindow(), text(R.string.ok));
        assertTrue(app.runUntil(() -> app.top() instanceof OrderConfirmActivity));
    }

    // ---- helpers

    private AppTestSupport app;

    private static void logIn() {
        // what a login of 13800000001 stores
        logIn("{\"uid\":\"s1\",\"userid\":\"1\",\"username\":\"13800000001\",\"name\":\"Lily Chen\"}");
    }

    private static void logIn(String user) {
        // The JSON is stored as is under KEY_USER_MODEL; the one-argument form lets a test log in
        // as a student other than the default one.
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL", user);
    }

    /** Opens the course's detail and taps the lesson in its chapters; the screen it leads to. */
    private Activity openChapter(String courseId, String lesson) {
        // Set before launch, so the detail and play screens already read the preference as true.
        SharePreferencesUtils.getInstance().saveBoolean("KEY_MOBILE_NET_ACCESS", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra(ClassDetailActivity.KEY_CLASS_ID, courseId);
        // The launched session replaces app, so later helpers and runUntil act on this screen.
        app = AppTestSupport.launch(intent);
        Activity detail = app.top();
        // Chapter rows appear only after loading; the assert fails the test if the lesson never
        // shows within runUntil's limit.
        assertTrue(app.runUntil(() -> find(detail.findViewById(R.id.lv_class_detail_chapter), lesson) != null));
        clickRow(detail, R.id.lv_class_detail_chapter, lesson);
        // Whatever activity is on top after the tap is returned, and callers check its type.
        return app.top();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the row of a list that shows the text. */
    private void clickRow(Activity activity, int listId, String text) {
        // Runs the app for a while first so pending work settles before the row is searched for.
        app.run(1000);
        // The result is ignored here; a row still missing afterwards is reported by the fail
        // below.
        app.runUntil(() -> find(activity.findViewById(listId), text) != null);
        AbsListView list = (AbsListView) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Only on-screen rows are children, so the child index is offset by the first
                // visible position; for example child 2 with first visible position 5 is adapter
                // position 7.
                int position = list.getFirstVisiblePosition() + i;
                // The row's view, position and id are passed, as a real tap would pass them to the
                // item click listener.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail("no row " + text);
    }

    private static void clickText(View root, String text) {
        View view = find(root, text);
        // A missing text fails with that text in the message rather than with a
        // NullPointerException.
        if (view == null) {
            fail("no " + text);
        }
        view.performClick();
    }
}
