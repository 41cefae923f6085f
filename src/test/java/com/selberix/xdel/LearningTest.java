/*
 * Runs the learner's screens (learning record, booked and marked courses, the timetable, the
 * message centre and watch history) as learner 2002. Before each test it writes the user model a
 * login would store, and each test launches its activity directly. Rows are found by their text
 * with AppTestSupport.find and tapped with click. click waits 600 ms of looper time, then climbs
 * to the nearest ancestor with a click listener. Screen changes are awaited with runUntil. The
 * message test also listens on the app's event bus through UnreadCounts, to compare unread counts
 * from before and after a message is read.
 */
package com.selberix.xdel;

import static com.selberix.xdel.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.LearningCourseActivity;
import com.selberix.xdel.activity.MessageCenterActivity;
import com.selberix.xdel.activity.MessageDetailActivity;
import com.selberix.xdel.activity.MyBuyCourseActivity;
import com.selberix.xdel.activity.MyMarkCourseActivity;
import com.selberix.xdel.activity.OneToOneActivity;
import com.selberix.xdel.activity.VideoHistoryActivity;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.Subscriber;

/** My learning, the timetable, messages and the watch history, as the seeded learner 2002. */
@RunWith(XdelTestRunner.class)
public class LearningTest {

    @Before
    public void logIn() {
        // what a login of 13800000002 stores
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL",
                "{\"uid\":\"2002\",\"userid\":\"1002\",\"username\":\"13800000002\",\"name\":\"Tom Wang\"}");
    }

    @Test
    public void learningRecordOpensTheCourse() {
        AppTestSupport app = AppTestSupport.launch(LearningCourseActivity.class);
        assertTrue(app.runUntil(() -> find(app.top(), "Reading and writing skills") != null));
        // the class opened last comes first
        List<String> texts = AppTestSupport.texts(app.top().findViewById(R.id.recycler_view));
        // indexOf gives the position among all texts in the list, so a smaller index means the row
        // comes higher up.
        assertTrue(texts.indexOf("Algebra foundations") < texts.indexOf("Reading and writing skills"));
        click(find(app.top(), "Algebra foundations"));
        assertTrue(app.top() instanceof ClassDetailActivity);
        // The detail screen is opened for class id "11", passed under the extra key KEY_CLASS_ID.
        assertEquals("11", app.top().getIntent().getStringExtra("KEY_CLASS_ID"));
    }

    @Test
    public void bookedCourseDeletedAndMarkedCourseUnmarked() {
        AppTestSupport app = AppTestSupport.launch(MyBuyCourseActivity.class);
        assertTrue(app.runUntil(() -> find(app.top(), "Geometry and proof") != null));
        // edit: the booked courses, chosen and deleted
        click(app.top().findViewById(R.id.tv_toolbar_operation));
        assertTrue(app.runUntil(() -> find(app.top(), "Open class: how to revise") != null));
        click(find(app.top(), "Open class: how to revise"));
        click(app.top().findViewById(R.id.ll_edit_option).findViewById(R.id.tv_delete));
        // The confirm button sits in the dialog's window, not the activity, so it is looked up in
        // AppTestSupport.topWindow().
        click(find(AppTestSupport.topWindow(), app.top().getString(R.string.ok)));
        assertTrue(app.runUntil(() -> find(app.top(), "Open class: how to revise") == null));
        // Once the deletion goes through, the edit bar is hidden again.
        assertEquals(View.GONE, app.top().findViewById(R.id.ll_edit_option).getVisibility());

        AppTestSupport marks = AppTestSupport.launch(MyMarkCourseActivity.class);
        assertTrue(marks.runUntil(() -> find(marks.top(), "Forces and energy") != null));
        View row = find(marks.top(), "Forces and energy");
        // Climbs from the text to its own swipe_menu_layout row, so the delete button pressed
        // belongs to that row and not another. If no ancestor has that id, the cast eventually
        // throws ClassCastException.
        while (row.getId() != R.id.swipe_menu_layout) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tv_delete));
        click(find(AppTestSupport.topWindow(), marks.top().getString(R.string.ok)));
        assertTrue(marks.runUntil(() -> find(marks.top(), "Forces and energy") == null));
    }

    @Test
    public void timetableWeekNextWeekMonthAndAll() {
        AppTestSupport app = AppTestSupport.launch(OneToOneActivity.class);
        Activity screen = app.top();
        // this week's lesson (today) on the week view; next week's after the arrow
        assertTrue(app.runUntil(() -> find(screen.findViewById(R.id.rl_user_courses), "Maths") != null));
        click(screen.findViewById(R.id.iv_next_week_class));
        assertTrue(app.runUntil(() -> find(screen.findViewById(R.id.rl_user_courses), "English") != null));
        // After the arrow, only next week's lessons are shown; this week's "Maths" is gone.
        assertEquals(null, find(screen.findViewById(R.id.rl_user_courses), "Maths"));

        // the month: today's cell holds the lesson
        click(screen.findViewById(R.id.rb_month));
        GridView days = screen.findViewById(R.id.gridview);
        Calendar first = Calendar.getInstance();
        // Today's zero-based index within the month, read before the calendar is moved to the 1st.
        int position = first.get(Calendar.DAY_OF_MONTH) - 1;
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK minus SUNDAY is the number of blank cells before day 1 in a grid whose weeks
        // start on Sunday. Example: if the 1st is a Wednesday (4), the offset is 3; on the 10th,
        // position 9 gives cell 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + position;
        // Waits until the adapter has filled the grid up to today's cell.
        assertTrue(app.runUntil(() -> days.getAdapter().getItem(cell) != null));
        // Clicks the cell through the grid's item listener, passing the cell as both position and
        // id, with no view.
        days.performItemClick(null, cell, cell);
        assertTrue(app.runUntil(() -> find(screen.findViewById(R.id.month_course_list), "Algebra one-to-one") != null));

        // all lessons, the past one done
        click(screen.findViewById(R.id.rb_all));
        assertTrue(app.runUntil(() -> find(screen.findViewById(R.id.recycler_view), "Essay writing one-to-one") != null));
        // The past lesson's row must carry this status text.
        assertTrue(AppTestSupport.texts(screen.findViewById(R.id.recycler_view)).contains("已完成"));
    }

    /** Keeps the unread counts that the screens ask for. */
    public static class UnreadCounts {
        /**
         * Each count published under the tag, in the order it arrives.
         */
        final List<Integer> counts = new ArrayList<>();

        /**
         * The tag is the one the app posts when a request for the unread count succeeds.
         */
        @Subscriber(tag = "HTTP_GET_MESSAGE_NUM_SUCCESS")
        void onCount(Integer count) {
            counts.add(count);
        }
    }

    @Test
    public void messageReadThenDeleted() {
        UnreadCounts unread = new UnreadCounts();
        // Registered before the launch so the first count, sent on opening, is not missed.
        EventBusUtils.addSubscriber(unread);
        AppTestSupport app = AppTestSupport.launch(MessageCenterActivity.class);
        // Exactly one count after opening: the one the second count is later compared with.
        assertTrue(app.runUntil(() -> unread.counts.size() == 1));

        click(app.top().findViewById(R.id.rl_notification));
        assertTrue(app.runUntil(() -> find(app.top(), "Homework marked") != null));
        click(find(app.top(), "Homework marked"));
        assertTrue(app.top() instanceof MessageDetailActivity);
        assertTrue(AppTestSupport.texts(app.top().getWindow().getDecorView()).contains("Emma Clarke marked your algebra homework."));
        // Finishing the detail returns to the notification list, where the message must move to
        // the read list.
        app.top().finish();
        // read: off the unread list, on the read list with its delete button
        assertTrue(app.runUntil(() -> deleteButton(find(app.top(), "Homework marked")) != null));
        click(deleteButton(find(app.top(), "Homework marked")));
        assertTrue(app.runUntil(() -> find(app.top(), "Homework marked") == null));

        // back in the message centre the unread count is one less
        app.top().finish();
        assertTrue(app.runUntil(() -> unread.counts.size() == 2));
        // The count posted after returning must be exactly one below the count from opening.
        assertEquals(unread.counts.get(0) - 1, (int) unread.counts.get(1));
        EventBusUtils.removeSubscriber(unread);
    }

    @Test
    public void watchHistoryRefreshesAndLoadsMore() {
        AppTestSupport app = AppTestSupport.launch(VideoHistoryActivity.class);
        ListView list = app.top().findViewById(R.id.swipe_target);
        // The first page is expected as soon as the screen is up, without waiting.
        assertTrue(AppTestSupport.texts(list).contains("高中英语重难点解析全攻略"));
        SwipeToLoadLayout layout = app.top().findViewById(R.id.swipe_to_load_layout);
        // Loading more appends one row, giving 2. Refreshing then brings the list back to 1 row,
        // so a refresh replaces the list rather than adding to it.
        layout.setLoadingMore(true);
        app.run(100);
        assertEquals(2, list.getAdapter().getCount());
        layout.setRefreshing(true);
        app.run(100);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deleteWithNothingChosenAndLessonNotStartedAreRefused() {
        AppTestSupport app = AppTestSupport.launch(MyBuyCourseActivity.class);
        click(app.top().findViewById(R.id.tv_toolbar_operation));
        // Delete in edit mode with no row chosen is refused with a toast instead of a confirm
        // dialog.
        click(app.top().findViewById(R.id.ll_edit_option).findViewById(R.id.tv_delete));
        assertEquals(app.top().getString(R.string.nothing_select_yet), ShadowToast.getTextOfLatestToast());

        AppTestSupport week = AppTestSupport.launch(OneToOneActivity.class);
        Activity screen = week.top();
        click(screen.findViewById(R.id.iv_next_week_class));
        assertTrue(week.runUntil(() -> find(screen.findViewById(R.id.rl_user_courses), "English") != null));
        click(find(screen.findViewById(R.id.rl_user_courses), "English"));
        // A lesson that has not started answers the tap with this toast and opens nothing, so
        // OneToOneActivity stays on top.
        assertEquals("直播还未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(week.top() instanceof OneToOneActivity);
    }

    // ---- what a finger does

    /** The shown delete button of the message row holding the view, or null. */
    static View deleteButton(View view) {
        // Walks up from the view until some ancestor contains a btn_item_operation. It returns
        // null for a null view, when no ancestor has the button, or when the button is not shown,
        // so runUntil can poll it.
        while (view != null && view.findViewById(R.id.btn_item_operation) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        View button = view == null ? null : view.findViewById(R.id.btn_item_operation);
        return button != null && button.isShown() ? button : null;
    }

    /** Taps the view, or the nearest one holding it that reacts to taps, a while after the last tap. */
    static void click(View view) {
        // Moves the looper 600 ms first, so taps in a row are spaced apart in looper time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost View
        // reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
