/*
 * Exercises the paying side of the app (course detail, coupons, one-to-one booking, orders and
 * payment) as student s1, whose user model is written before each test. Each outcome is checked
 * two ways: on screen through texts, toasts and the top activity, and in the test backend's stored
 * records, read with ServerState.find through order and state. listRow locates RecyclerView rows
 * by text. It first turns a ViewPager to the given page if there is one, then scrolls one position
 * per looper step until a row with the text shows. click spaces taps by 600 ms of looper time,
 * because the app ignores taps that follow each other quickly.
 */
package com.selberix.xdel;

import static com.selberix.xdel.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.CouponListActivity;
import com.selberix.xdel.activity.EnterOrderActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.VodPlayActivity;
import com.selberix.xdel.activity.MyOrderListActivity;
import com.selberix.xdel.activity.OneToOneOrderConfirmActivity;
import com.selberix.xdel.activity.OrderConfirmActivity;
import com.selberix.xdel.activity.TeacherHomepageActivity;
import com.selberix.xdel.server.ServerState;
import com.selberix.xdel.util.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Course detail, booking, ordering, paying, my orders and my coupons as the seeded student s1. */
@RunWith(XdelTestRunner.class)
public class OrderTest {

    @Before
    public void logIn() {
        // what a login of 13800000001 stores
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL",
                "{\"uid\":\"s1\",\"userid\":\"1\",\"username\":\"13800000001\",\"name\":\"Lily Chen\"}");
    }

    @Test
    public void courseDetailMarkedAndUnmarkedAndATrialLessonPlayed() {
        // The course detail needs the class id extra; "11" is the course whose records the later
        // checks read.
        AppTestSupport app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra(ClassDetailActivity.KEY_CLASS_ID, "11"));
        Activity detail = app.top();
        // introduction and chapters
        assertTrue(app.runUntil(() -> find(detail.findViewById(R.id.sv_class_detail), "What an equation says") != null));
        assertTrue(texts(detail, R.id.sv_class_detail).contains("Algebra foundations"));
        assertTrue(texts(detail, R.id.sv_class_detail).contains("Chapter 2: Graphs of straight lines"));
        ((ViewPager) detail.findViewById(R.id.vp_class_detail)).setCurrentItem(1);
        assertTrue(app.runUntil(() -> texts(detail, R.id.vp_class_detail).contains("Linear equations and graphs, one idea a lesson")));
        // mark, then unmark
        click(app, detail.findViewById(R.id.view_mark_parent));
        // texts gives the List's toString, so "[Unmark]" means the mark button shows exactly that
        // one text.
        assertTrue(app.runUntil(() -> texts(detail, R.id.btn_mark).equals("[Unmark]")));
        // The mark is also checked in the backend: the "marks" record for courseid 11 must name
        // uid s1.
        assertEquals("s1", state("marks", "courseid", "11").get("uid").getAsString());
        click(app, detail.findViewById(R.id.view_mark_parent));
        assertTrue(app.runUntil(() -> texts(detail, R.id.btn_mark).equals("[Mark]")));
        // the trial lesson opens the player (on mobile data once allowed)
        ((ViewPager) detail.findViewById(R.id.vp_class_detail)).setCurrentItem(0);
        clickLesson(detail, "What an equation says");
        // The confirm dialog appears only when the player first asks about mobile data, so it is
        // tapped only if present.
        if (find(AppTestSupport.topWindow(), detail.getString(R.string.ok)) != null) {
            click(app, find(AppTestSupport.topWindow(), detail.getString(R.string.ok)));
        }
        assertTrue(app.runUntil(() -> app.top() instanceof VodPlayActivity));
        // The player is opened with the trial lesson's id "1101" under KEY_SDK_ID.
        assertEquals("1101", app.top().getIntent().getStringExtra("KEY_SDK_ID"));
    }

    @Test
    public void loggedOutMarkAsksForLogin() {
        // Saving null removes the stored user, so this launch is logged out.
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL", null);
        AppTestSupport app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra(ClassDetailActivity.KEY_CLASS_ID, "11"));
        Activity detail = app.top();
        assertTrue(app.runUntil(() -> texts(detail, R.id.sv_class_detail).contains("Algebra foundations")));
        click(app, detail.findViewById(R.id.view_mark_parent));
        assertEquals(detail.getString(R.string.login_please), ShadowToast.getTextOfLatestToast());
        assertTrue(app.runUntil(() -> app.top() instanceof LoginActivity));
    }

    @Test
    public void couponReceivedUsedAndShared() {
        AppTestSupport app = AppTestSupport.launch(CouponListActivity.class);
        Activity coupons = app.top();
        // The three pages are: to receive (0), received (1), and used or expired (2).
        ViewPager pages = coupons.findViewById(R.id.view_pager);
        // to receive: the welcome coupon
        click(app, listRow(app, pages, 0, "Welcome coupon").findViewById(R.id.tv_operation));
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        assertTrue(app.runUntil(() -> ShadowToast.showedToast(coupons.getString(R.string.receive_success))));
        // received: it is there now; the trial lesson coupon is used
        listRow(app, pages, 1, "Welcome coupon");
        click(app, listRow(app, pages, 1, "Free one-to-one trial lesson").findViewById(R.id.tv_operation));
        assertTrue(app.runUntil(() -> find(AppTestSupport.topWindow(), coupons.getString(R.string.use_experience_coupon_success)) != null));
        // Closes the dialog that confirms the trial coupon was used, before moving on to page 2.
        click(app, find(AppTestSupport.topWindow(), coupons.getString(R.string.ok)));
        // used or expired: the list pulled to refresh shows it beside the expired one
        listRow(app, pages, 2, "¥5 autumn coupon");
        ((SwipeToLoadLayout) page(pages, 2).findViewById(R.id.swipe_to_load_layout)).setRefreshing(true);
        listRow(app, pages, 2, "Free one-to-one trial lesson");
        // shared: the sharing service has no client here
        ShadowLog.clear();
        click(app, coupons.findViewById(R.id.tv_toolbar_operation));
        assertTrue(app.runUntil(() -> ShadowLog.getLogsForTag("ShareSDK").toString().contains("WechatClientNotExistException")));
    }

    @Test
    public void couponCodeRefusedUnlessItNamesACoupon() {
        AppTestSupport app = AppTestSupport.launch(CouponListActivity.class);
        Activity coupons = app.top();
        ViewPager pages = coupons.findViewById(R.id.view_pager);
        // The invalid code goes in first, then the valid one. Both toasts are checked after the
        // loop with showedToast, because the latest toast alone would show only the second result.
        for (String code : new String[]{"NOPE", "XDEL2026"}) {
            click(app, coupons.findViewById(R.id.iv_add));
            ((EditText) AppTestSupport.topWindow().findViewById(R.id.et)).setText(code);
            click(app, AppTestSupport.topWindow().findViewById(R.id.btn_ok));
        }
        assertTrue(app.runUntil(() -> ShadowToast.showedToast(coupons.getString(R.string.coupon_number_invalid))));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast(coupons.getString(R.string.receive_success))));
        // The valid code adds its coupon to the received page.
        listRow(app, pages, 1, "¥15 code coupon");
    }

    @Test
    public void oneToOneTimeBookedOnTheTeachersWeek() throws Exception {
        AppTestSupport app = AppTestSupport.launch(EnterOrderActivity.class);
        Activity week = app.top();
        assertTrue(app.runUntil(() -> texts(week, R.id.tv_surplus_course).contains("（剩余")));
        // next week: every time of it is still ahead
        click(app, week.findViewById(R.id.iv_next_week_class));
        assertTrue(app.runUntil(() -> find(week.findViewById(R.id.rl_user_courses), "可预约") != null));
        ViewGroup times = week.findViewById(R.id.rl_user_courses);
        // The child count is recorded so the booked time must replace the free one, not be added
        // beside it.
        int shown = times.getChildCount();
        click(app, find(times, "可预约"));
        // the answer's message shows, and the week comes back with the time booked, in place of the free one
        assertTrue(app.runUntil(() -> find(times, "已预约") != null));
        assertEquals(shown, times.getChildCount());
        // The remaining-lessons label is read as text, so "19" passes if it appears anywhere in
        // that label.
        assertTrue(texts(week, R.id.tv_surplus_course).contains("19"));
    }


    @Test
    public void courseBoughtWithACouponAndTheUnpaidPaymentCancelled() throws Exception {
        // a lesson past the trial asks to buy the course
        AppTestSupport app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra(ClassDetailActivity.KEY_CLASS_ID, "11"));
        Activity detail = app.top();
        assertTrue(app.runUntil(() -> find(detail.findViewById(R.id.sv_class_detail), "Solving in two steps") != null));
        clickLesson(detail, "Solving in two steps");
        // The buy prompt's confirm opens OrderConfirmActivity for this course.
        click(app, find(AppTestSupport.topWindow(), detail.getString(R.string.ok)));
        assertTrue(app.runUntil(() -> app.top() instanceof OrderConfirmActivity));
        Activity confirm = app.top();
        assertTrue(app.runUntil(() -> texts(confirm, R.id.tv_order_confirm_should_pay).contains("199.00")));
        // a coupon that fits: ¥20 off
        click(app, confirm.findViewById(R.id.vnv_coupon));
        click(app, listRow(app, "¥20 off any course"));
        click(app, app.top().findViewById(R.id.tv_toolbar_operation));
        // Returning to the same confirm screen, the price drops by the coupon: 199.00 - 20 =
        // 179.00.
        assertTrue(app.runUntil(() -> app.top() == confirm && texts(confirm, R.id.tv_order_confirm_should_pay).contains("179.00")));
        // WeChat has no client here; Alipay's answers unpaid, which shows and is cancelled with the backend
        click(app, confirm.findViewById(R.id.rl_order_confirm_weixin));
        click(app, confirm.findViewById(R.id.btn_order_confirm_pay));
        // With WeChat chosen, paying stops at once with the uninstalled toast; no order check
        // follows for it.
        assertEquals(confirm.getString(R.string.weixin_uninstalled), ShadowToast.getTextOfLatestToast());
        click(app, confirm.findViewById(R.id.rl_order_confirm_alipay));
        click(app, confirm.findViewById(R.id.btn_order_confirm_pay));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast("Payment is not available: nothing was paid")));
        // The unpaid Alipay answer leaves the order for course 11 in status "0" with paytype "0"
        // in the backend.
        assertTrue(app.runUntil(() -> "0".equals(order("courseid", "11").get("status").getAsString())));
        assertEquals("0", order("courseid", "11").get("paytype").getAsString());
    }

    @Test
    public void oneToOnePackageOrderedFromTheTeachersPage() throws Exception {
        AppTestSupport app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TeacherHomepageActivity.class)
                .putExtra(TeacherHomepageActivity.KEY_TEACHER_DETAIL_ID, "2"));
        Activity teacher = app.top();
        ListView packages = teacher.findViewById(R.id.lv);
        assertTrue(app.runUntil(() -> packages.isShown() && packages.getChildCount() > 0));
        // Selects the first package row through the list's item click before opening the buying
        // popup.
        packages.performItemClick(packages.getChildAt(0), 0, 0);
        // the buying popup: 10 classes
        click(app, teacher.findViewById(R.id.tv_buy));
        click(app, find(AppTestSupport.topWindow(), "10"));
        // For 10 classes, the popup shows 1300.00.
        assertTrue(texts(AppTestSupport.topWindow(), R.id.tv_price).contains("1300.00"));
        click(app, AppTestSupport.topWindow().findViewById(R.id.tv_confirm));
        assertTrue(app.runUntil(() -> app.top() instanceof OneToOneOrderConfirmActivity));
        Activity confirm = app.top();
        assertTrue(app.runUntil(() -> texts(confirm, R.id.tv_order_confirm_should_pay).contains("1300.00")));
        // the one-to-one coupon fits this package
        click(app, confirm.findViewById(R.id.vnv_coupon));
        click(app, listRow(app, "¥50 off one-to-one classes"));
        click(app, app.top().findViewById(R.id.tv_toolbar_operation));
        // The one-to-one coupon takes 50 off: 1300.00 - 50 = 1250.00.
        assertTrue(app.runUntil(() -> app.top() == confirm && texts(confirm, R.id.tv_order_confirm_should_pay).contains("1250.00")));
        click(app, confirm.findViewById(R.id.rl_order_confirm_alipay));
        click(app, confirm.findViewById(R.id.btn_order_confirm_pay));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast("Payment is not available: nothing was paid")));
        // The package order is stored under courseid 201.
        assertTrue(app.runUntil(() -> "0".equals(order("courseid", "201").get("status").getAsString())));
    }

    @Test
    public void unfinishedOrderCancelledAndAnotherPaidAgainFromMyOrders() throws Exception {
        AppTestSupport app = AppTestSupport.launch(MyOrderListActivity.class);
        Activity orders = app.top();
        ViewPager pages = orders.findViewById(R.id.vp_order_list);
        click(app, listRow(app, pages, 0, "Year 9 maths exam preparation").findViewById(R.id.tv_item_my_order_cancel));
        click(app, find(AppTestSupport.topWindow(), orders.getString(R.string.ok)));
        assertTrue(app.runUntil(() -> ShadowToast.showedToast(orders.getString(R.string.order_cancel_done))));
        // Cancelling sets order 1003's status to "-1" in the backend.
        assertEquals("-1", order("orderid", "1003").get("status").getAsString());
        // the finished tab holds the paid course
        listRow(app, pages, 1, "Geometry and proof");
        // Paying again from My orders reopens the one-to-one confirm screen with that order's
        // existing id, not a new order.
        click(app, listRow(app, pages, 0, "Science one-to-one, Years 6-8 × 10").findViewById(R.id.tv_item_my_order_pay));
        assertTrue(app.runUntil(() -> app.top() instanceof OneToOneOrderConfirmActivity
                && texts(app.top(), R.id.tv_order_confirm_id).contains("202612121030001004")));
    }

    // ---- helpers

    private static JsonObject order(String field, String value) {
        // Looks in the backend's "orders" records for one whose field holds the value.
        return state("orders", field, value);
    }

    private static JsonObject state(String kind, String field, String value) {
        // IOException is checked, so it is rethrown unchecked. This lets the helper run inside
        // runUntil lambdas, as in the order checks.
        try {
            return ServerState.find(AppTestSupport.server(), kind, field, value);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the top screen's list that shows a text, scrolled to once the list has come. */
    private static View listRow(AppTestSupport app, String text) {
        // Uses the top activity's recycler_view, as on the coupon picker opened from the confirm
        // screens.
        return listRow(app, app.top().findViewById(R.id.recycler_view), text);
    }

    /** The same on one page of a pager. */
    private static View listRow(AppTestSupport app, ViewPager pages, int page, String text) {
        // The page is set first so its fragment and view exist before page() reads them.
        pages.setCurrentItem(page);
        return listRow(app, (RecyclerView) page(pages, page).findViewById(R.id.recycler_view), text);
    }

    private static View page(ViewPager pages, int page) {
        // Asks the adapter for the page's fragment. Its getView is null until that page has been
        // created, which is why callers set the page first.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, page)).getView();
    }

    /** Scrolls through the list, as it comes, until a row shows the text. */
    private static View listRow(AppTestSupport app, RecyclerView list, String text) {
        // The next position lives in a one-element array so the lambda can advance it between
        // polls.
        int[] next = {0};
        assertTrue(app.runUntil(() -> {
            if (list.isShown() && find(list, text) != null) {
                return true;
            }
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                // Each poll scrolls one position further, wrapping with the modulo. With 3 rows it
                // goes 0, 1, 2, 0, …, so rows lower down get laid out and found.
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        }));
        // Returns the whole row, the RecyclerView's direct child, so callers can find that row's
        // own buttons.
        return row(find(list, text));
    }

    private static void clickLesson(Activity detail, String name) {
        ExpandableListView chapters = detail.findViewById(R.id.lv_class_detail_chapter);
        View lesson = find(chapters, name);
        // Climbs to the ExpandableListView's direct child, since getPositionForView needs that
        // child to give the flat position for the click.
        while (lesson.getParent() != chapters) {
            lesson = (View) lesson.getParent();
        }
        chapters.performItemClick(lesson, chapters.getPositionForView(lesson), 0);
    }

    /** The list row (the child of the list) that holds a view. */
    private static View row(View view) {
        // Throws ClassCastException if no ancestor is a RecyclerView, once the parent is no longer
        // a View.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String texts(Activity activity, int id) {
        // Searches the whole activity window, so ids inside pager pages and fragments are found
        // too.
        return texts(activity.getWindow().getDecorView(), id);
    }

    private static String texts(View root, int id) {
        // The List's toString, as in "[a, b]". contains therefore matches substrings of any text,
        // and equals compares the whole list.
        return AppTestSupport.texts(root.findViewById(id)).toString();
    }

    /** A tap, a moment after the last one (the app drops taps that follow each other quickly). */
    static void click(AppTestSupport app, View view) {
        // A missing view fails here as an assertion rather than as a NullPointerException inside
        // performClick.
        assertNotNull(view);
        app.run(600);
        view.performClick();
    }
}
