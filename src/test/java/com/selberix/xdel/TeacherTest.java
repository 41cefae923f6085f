/*
 * Runs the home, teacher, one-to-one, free lesson, consulting and picture screens against the
 * backend server from AppTestSupport.server(). setUp creates that server before each test, and
 * tests read it back for the codes it sent and the records it saved. Each test launches a screen
 * into app, waits with runUntil for data to load, and then taps through; click runs the app before
 * and after each tap. Fragments that no screen holds are shown in FragmentHost through host. leave
 * finishes the top activity repeatedly until none is left, so no screen carries over into the next
 * test.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.webkit.WebView;
import android.widget.ImageView;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.ConsultWebShowActivity;
import com.selberix.xdel.activity.ImagesShowActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.OrderFreeClassActivity;
import com.selberix.xdel.activity.SearchResultActivity;
import com.selberix.xdel.activity.TeacherDetailActivity;
import com.selberix.xdel.activity.TeacherHomepageActivity;
import com.selberix.xdel.activity.TeacherInfoActivity;
import com.selberix.xdel.activity.TeacherQualificationActivity;
import com.selberix.xdel.server.BackendServer;
import com.selberix.xdel.fragment.FamouseTeacherFragment;
import com.selberix.xdel.fragment.FindTeacherFragment;
import com.selberix.xdel.fragment.HomeFragment;
import com.selberix.xdel.fragment.HomeOrderFragment;
import com.selberix.xdel.fragment.OneToOneFragment;
import com.selberix.xdel.server.ServerState;
import com.selberix.xdel.util.SharePreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The home page, teachers, one-to-one lessons, free trial lessons, consulting and pictures. */
@RunWith(XdelTestRunner.class)
public class TeacherTest {

    /**
     * The number the booking test types, and under which the server's picture code, SMS code and
     * saved free lesson are looked up.
     */
    private static final String PHONE = "13900000005";
    /**
     * Created fresh for each test in setUp; tests ask it for the codes it sent and, through
     * ServerState, for the records it saved.
     */
    private BackendServer server;
    /**
     * Set by each launch and null until then, which leave checks before finishing anything.
     */
    private AppTestSupport app;

    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.server();
    }

    @After
    public void leave() {
        // app.top() is read again after every finish; the loop stops when no activity is on top,
        // or at once if the test launched nothing.
        for (Activity top; app != null && (top = app.top()) != null; ) {
            top.finish();
        }
    }

    // ---- the jobs

    @Test
    public void homeShowsBannersAndTeachersAndItsCouponIsTakenOnce() {
        logIn("{\"uid\":\"2005\",\"userid\":\"1005\",\"username\":\"13800000005\",\"name\":\"Noah Smith\"}");
        app = AppTestSupport.launch(MainActivity.class);
        Activity main = app.top();
        // shown returns the HomeOrderFragment view that is actually visible inside MainActivity.
        View home = shown(main, HomeOrderFragment.class);
        ListView teachers = (ListView) home.findViewById(R.id.lv);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.ll_loop_view_pager_home_indicators);
        // Both lists fill in asynchronously; the wait ends only when nine teachers and three
        // banner indicator dots are both in place.
        assertTrue(app.runUntil(() -> teachers.getCount() == 9 && dots.getChildCount() == 3));
        // back on the home tab, the coupon offered is shown: taken once, refused the second time
        for (String answer : new String[]{main.getString(R.string.copun_success), main.getString(R.string.coupon_invalid)}) {
            // Switching to the course tab and back re-shows the home tab, which brings up the
            // coupon dialog; the first pass expects the success toast and the second the invalid
            // one, so the order of the array matters.
            click(main.findViewById(R.id.rb_main_tab_course));
            click(main.findViewById(R.id.rb_main_tab_home));
            // The latest dialog is taken as the coupon dialog that the tab switch has just shown.
            Dialog coupon = ShadowDialog.getLatestDialog();
            assertTrue(coupon.isShowing());
            click(coupon.findViewById(R.id.iv_receive));
            assertTrue(app.runUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast())));
        }
        // the banner shown opens its course
        ViewPager banners = (ViewPager) home.findViewById(R.id.vp_loop_view_pager_home);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is on screen; for
            // example, with 1080 px pages and scrollX 1080, the child at left 1080 is tapped and
            // not its neighbours.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                click(banners.getChildAt(i));
            }
        }
        assertTrue(app.runUntil(() -> app.top() instanceof ClassDetailActivity));
    }

    @Test
    public void courseHomePageShowsTheCourseRowsAndOpensACourse() {
        app = AppTestSupport.launch(host(HomeFragment.class));
        RecyclerView popular = (RecyclerView) app.top().findViewById(R.id.rv_recycler_view_popular);
        RecyclerView primary = (RecyclerView) app.top().findViewById(R.id.rv_fragment_home_primary_class);
        // getChildAt(0) is null before layout, so the wait also needs the primary list to have a
        // laid-out child, not just items in its adapter.
        assertTrue(app.runUntil(() -> count(popular) > 0 && count(primary) > 0 && primary.getChildCount() > 0));
        click(primary.getChildAt(0));
        assertTrue(app.runUntil(() -> app.top() instanceof ClassDetailActivity));
    }

    @Test
    public void teacherHomepageShowsPackagesAndSuccessStories() {
        Activity homepage = openTeacherHomepage();
        ListView packages = (ListView) homepage.findViewById(R.id.lv);
        assertTrue(app.runUntil(() -> packages.getCount() == 2));
        // The success list is read only after the packages have arrived, with no wait of its own.
        assertEquals(2, ((ListView) homepage.findViewById(R.id.success)).getCount());
        assertTrue(app.runUntil(() -> AppTestSupport.texts(homepage.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Daniel Okafor", "Physics one-to-one, Years 10-11", "Grade 4 to grade 8"))));
    }

    @Test
    public void findATeacherFiltersAndPages() {
        app = AppTestSupport.launch(host(FindTeacherFragment.class));
        Activity host = app.top();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) host.findViewById(R.id.swipe_to_load_layout);
        // The first page holds six teachers; setLoadingMore acts as a pull-up and must end with
        // nine and the loading flag cleared.
        assertTrue(app.runUntil(() -> count(list) == 6));
        swipe.setLoadingMore(true); // pulled up at the end: the next page is added
        assertTrue(app.runUntil(() -> count(list) == 9 && !swipe.isLoadingMore()));
        swipe.setRefreshing(true); // pulled down: the first page again
        // A refresh must bring the list back to six, so it replaces the rows rather than appending
        // to them.
        assertTrue(app.runUntil(() -> count(list) == 6 && !swipe.isRefreshing()));
        // Year 10, Physics
        host.findViewById(R.id.vft_find_class).performClick();
        // The filter popup needs a short run to be shown before its lists can be found in the top
        // window.
        app.run(100);
        ((ListView) AppTestSupport.topWindow().findViewById(R.id.lv_popup_filter_parent)).performItemClick(null, 5, 5);
        ((ListView) AppTestSupport.topWindow().findViewById(R.id.lv_popup_filter_child)).performItemClick(null, 3, 3);
        // Parent row 5 and child row 3 are positions in the popup lists, and the result must
        // narrow to a single teacher.
        assertTrue(app.runUntil(() -> count(list) == 1 && AppTestSupport.texts(list).contains("Daniel Okafor")));
    }

    @Test
    public void teacherDetailShowsTheirCoursesAndOpensOne() {
        app = AppTestSupport.launch(host(FindTeacherFragment.class));
        RecyclerView list = (RecyclerView) app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(list) > 0 && list.getChildCount() > 0));
        // Runs the app a further 600 before the first row is tapped, as click does.
        app.run(600);
        list.getChildAt(0).performClick(); // Emma Clarke
        assertTrue(app.runUntil(() -> app.top() instanceof TeacherDetailActivity));
        Activity detail = app.top();
        ListView courses = (ListView) detail.findViewById(R.id.lv_teacher_detail_class_recommend);
        // The recommended courses load after the detail opens; five are expected.
        assertTrue(app.runUntil(() -> courses.getAdapter().getCount() == 5));
        assertTrue(AppTestSupport.textsOnScreen().contains("Emma Clarke's courses"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_recommend).getVisibility());
        app.run(600);
        // A row is built straight from the adapter to read its buy count text without scrolling
        // the list.
        View row = courses.getAdapter().getView(0, null, courses);
        assertEquals("84 bought", ((TextView) row.findViewById(R.id.tv_item_search_class_buy_num)).getText().toString());
        // The tap uses a null view at position 0, and the course detail it opens must carry course
        // id 11 as its class id extra.
        courses.performItemClick(null, 0, 0);
        assertTrue(app.runUntil(() -> app.top() instanceof ClassDetailActivity));
        assertEquals("11", app.top().getIntent().getStringExtra(ClassDetailActivity.KEY_CLASS_ID));
    }

    @Test
    public void teacherInfoOpensTheQualification() {
        app = AppTestSupport.launch(TeacherInfoActivity.class);
        // The qualification entry on the teacher info screen must open the qualification screen,
        // which shows the app's qualification text.
        app.top().findViewById(R.id.vnv_teacher_info_qualification).performClick();
        assertTrue(app.runUntil(() -> app.top() instanceof TeacherQualificationActivity));
        assertTrue(AppTestSupport.texts(app.top().getWindow().getDecorView()).contains(
                app.top().getString(R.string.teacher_qualification_text)));
    }

    @Test
    public void freeTrialLessonIsBookedWithTheSmsCode() {
        Activity booking = openFreeLessonBooking();
        chooseGradeAndSubject(booking, 3, 0); // Year 9, Maths
        type(booking, R.id.et_phone, PHONE);
        booking.findViewById(R.id.btn_order_class_code).performClick();
        // The code button first asks for a picture code in a dialog, which is taken here before
        // the server has answered.
        Dialog imageCode = ShadowDialog.getLatestDialog();
        assertTrue(app.runUntil(() -> server.pictureCode(PHONE) != null));
        ((EditText) imageCode.findViewById(R.id.et_vertifycode)).setText(server.pictureCode(PHONE));
        imageCode.findViewById(R.id.btn_vertify_code).performClick();
        // Confirming the picture code makes the server issue an SMS code for the same phone.
        assertTrue(app.runUntil(() -> server.verificationCode(PHONE) != null));
        // the answer reaches the screen: the code button counts down and says the code is sent
        assertTrue(app.runUntil(() -> !booking.findViewById(R.id.btn_order_class_code).isEnabled()));
        assertEquals(booking.getString(R.string.verification_code_sent), ShadowToast.getTextOfLatestToast());
        // The SMS code typed is the server's own, so submitting books the lesson, and the booking
        // screen closing is the sign that it worked.
        type(booking, R.id.et_order_class_phone_code, server.verificationCode(PHONE));
        app.run(1000);
        booking.findViewById(R.id.tv_add_order).performClick();
        assertTrue(app.runUntil(booking::isDestroyed));
        // The saved free lesson is found by phone. Grade row 3 and subject row 0 are stored as
        // grade id 9 and subject id 1, so row positions and ids differ.
        JsonObject saved = ServerState.find(server, "freelessons", "accountPhone", PHONE);
        assertEquals("9", saved.get("gradeid").getAsString());
        assertEquals("1", saved.get("subjectid").getAsString());
    }

    @Test
    public void consultingPageOpensFromATeacherForALoggedInUser() {
        logIn("{\"uid\":\"s1\",\"userid\":\"1\",\"username\":\"13800000001\",\"name\":\"Lily Chen\"}");
        // Searching for Maths opens the results, and their teacher tab must list three teachers.
        app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("KEY_SEARCH_WORD", "Maths"));
        RecyclerView list = teacherResults((SearchResultActivity) app.top());
        assertTrue(app.runUntil(() -> count(list) == 3 && list.getChildCount() > 0));
        app.run(600);
        // The tv_ask view in the first teacher's row opens the consulting page.
        list.getChildAt(0).findViewById(R.id.tv_ask).performClick();
        assertTrue(app.runUntil(() -> app.top() instanceof ConsultWebShowActivity));
        WebView web = (WebView) app.top().findViewById(R.id.wv);
        ShadowWebView page = Shadows.shadowOf(web);
        // the start page finishes first, then the consulting service's page is loaded and shown
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // Once the start page has finished, the client loads the consulting URL, which is checked
        // by a part of its host name.
        String consulting = page.getLastLoadedUrl();
        assertTrue(consulting.contains("qiao.baidu"));
        // Finishing that page too is what must make the web view shown.
        page.getWebViewClient().onPageFinished(web, consulting);
        assertTrue(app.runUntil(web::isShown));
    }

    @Test
    public void pictureViewerShowsThePicturesZoomsAndClosesOnATap() {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : new String[]{"gold", "yellow", "ic_launcher"}) {
            // The three pictures are PNGs from the app's own resources passed as file URIs, so
            // loading them needs no network.
            urls.add(new File("src/main/res/mipmap-xhdpi/" + name + ".png").toURI().toString());
        }
        // as the course detail opens a picture of its text: all its pictures, at the one tapped
        app = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ImagesShowActivity.class)
                .putStringArrayListExtra(ImagesShowActivity.KEY_URLS, urls).putExtra(ImagesShowActivity.KEY_POSITION, 1));
        Activity viewer = app.top();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 1 is the second of three pictures, so the counter reads 2/3.
        assertTrue(AppTestSupport.textsOnScreen().contains("2/3"));
        ImageView picture = picture(pager, 1);
        assertTrue(app.runUntil(() -> picture.getDrawable() != null));
        pinchOpen(picture);
        // A scaleX above 1 shows that the zoom is applied to the image view itself.
        assertTrue(picture.getScaleX() > 1f);
        pager.setCurrentItem(2);
        // Moving to page 2 must update the counter to 3/3; a tap on that picture then closes the
        // viewer.
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains("3/3")));
        picture(pager, 2).performClick();
        assertTrue(app.runUntil(viewer::isDestroyed));
    }

    // ---- the rules the jobs rest on

    @Test
    public void freeTrialLessonWithoutAPhoneIsRefused() {
        Activity booking = openFreeLessonBooking();
        // A grade and subject are chosen but no phone is typed.
        chooseGradeAndSubject(booking, 0, 1);
        app.run(1000);
        booking.findViewById(R.id.tv_add_order).performClick();
        app.run(500);
        // Submitting without a phone must show the please-input-phone toast, put an error on the
        // phone field, leave the screen open and save no free lesson under an empty phone.
        assertEquals(booking.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) booking.findViewById(R.id.et_phone)).getError());
        assertTrue(!booking.isFinishing() && ServerState.find(server, "freelessons", "accountPhone", "") == null);
    }

    @Test
    public void bookingATeacherLoggedOutAsksForLoginFirst() {
        Activity homepage = openTeacherHomepage();
        ListView packages = (ListView) homepage.findViewById(R.id.lv);
        assertTrue(app.runUntil(() -> packages.getCount() == 2));
        // Choosing the first package and tapping buy while logged out must open the login screen.
        packages.performItemClick(null, 0, 0);
        app.run(600);
        homepage.findViewById(R.id.tv_buy).performClick();
        assertTrue(app.runUntil(() -> app.top() instanceof LoginActivity));
    }

    // ---- helpers

    /** The one-to-one tab (logged out), its teachers filtered to Year 10 Physics, the one found opened. */
    private Activity openTeacherHomepage() {
        app = AppTestSupport.launch(MainActivity.class);
        // The one-to-one tab's fragment is shown only after its tab is clicked, so shown is called
        // after the click.
        click(app.top().findViewById(R.id.rb_main_tab_online_course));
        View page = shown(app.top(), OneToOneFragment.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(list) == 6));
        click(page.findViewById(R.id.tv_filter_view_text));
        // Rows are picked by their text rather than by position.
        pick(R.id.lv_popup_filter_parent, "Year 10");
        pick(R.id.lv_popup_filter_child, "Physics");
        assertTrue(app.runUntil(() -> count(list) == 1 && AppTestSupport.texts(list).contains("Daniel Okafor")));
        click(list.getChildAt(0));
        assertTrue(app.runUntil(() -> app.top() instanceof TeacherHomepageActivity));
        return app.top();
    }

    /** The view of the screen's fragment of that type that is shown. */
    private static View shown(Activity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : AppTestSupport.fragments(screen)) {
            // Several fragments of one type can be attached, for example in a pager; only one
            // whose view is shown counts, and the first such fragment is returned.
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private void click(View view) {
        // Runs 600 before the tap and 100 after it, so pending loads settle and the tap's effects
        // start before the caller checks anything.
        app.run(600);
        view.performClick();
        app.run(100);
    }

    /** Taps the row of the shown popup's list that reads the text. */
    private void pick(int listId, String text) {
        // The application's latest popup window is taken as the one the caller has just opened.
        ListView list = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(listId);
        app.pick(list, text);
    }

    private Activity openFreeLessonBooking() {
        app = AppTestSupport.launch(OrderFreeClassActivity.class);
        Activity booking = app.top();
        // the grades and subjects come from the backend's filters
        assertTrue(app.runUntil(() -> {
            try {
                // modes is a private field of OrderFreeClassActivity read by reflection; a
                // non-empty list means the filters have arrived and the drop-downs can be opened.
                java.lang.reflect.Field modes = OrderFreeClassActivity.class.getDeclaredField("modes");
                modes.setAccessible(true);
                return !((java.util.List<?>) modes.get(booking)).isEmpty();
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test at once through this exception instead of waiting
                // out runUntil.
                throw new IllegalStateException(e);
            }
        }));
        return booking;
    }

    /** Picks the grade, then the subject, from the two drop-down lists (rows counted from 0). */
    private void chooseGradeAndSubject(Activity booking, int grade, int subject) {
        // Each drop-down is opened and then its row is tapped in lv_popup_order in the top window.
        booking.findViewById(R.id.sp_grade).performClick();
        tapRow(grade);
        booking.findViewById(R.id.sp_subject).performClick();
        tapRow(subject);
    }

    private void tapRow(int position) {
        // Short runs before and after the tap let the popup show and then close.
        app.run(100);
        ListView list = (ListView) AppTestSupport.topWindow().findViewById(R.id.lv_popup_order);
        list.performItemClick(null, position, position);
        app.run(100);
    }

    /** What a login of a seeded student stores. */
    private static void logIn(String userModel) {
        SharePreferencesUtils.getInstance().saveObjectSync("KEY_USER_MODEL", userModel);
    }

    private static RecyclerView teacherResults(SearchResultActivity results) {
        // Fails with an AssertionError if no FamouseTeacherFragment is attached to the results
        // screen.
        for (Fragment fragment : AppTestSupport.fragments(results)) {
            if (fragment instanceof FamouseTeacherFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no teacher results");
    }

    private static ImageView picture(ViewPager pager, int page) {
        return (ImageView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.iv_image);
    }

    /** Two fingers put down 200 px apart and spread to 600 px. */
    private static void pinchOpen(View view) {
        // The same down time is used for every event of the gesture, as Android expects within one
        // gesture.
        long down = SystemClock.uptimeMillis();
        // Pointer 0 goes down alone at (400, 400).
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 0));
        // ACTION_POINTER_DOWN with index 1 shifted into the action marks the second finger; half
        // 100 puts the fingers 200 px apart.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // Ten moves with half from 120 to 300 in steps of 20 end with the fingers 600 px apart.
        for (int spread = 120; spread <= 300; spread += 20) {
            view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, spread));
        }
        // Pointer 1 lifts with the same index shift, at the final spread.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300));
    }

    /** One finger at (400, 400) for ACTION_DOWN, else two, each {@code half} px off that centre. */
    private static MotionEvent fingers(long down, int action, int half) {
        // Only ACTION_DOWN has a single pointer; every other action carries both fingers.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits half to the left of centre and pointer 1 half to the right; for
            // example half 300 gives x 100 and 700.
            coords[i].x = i == 0 ? 400 - half : 400 + half;
            coords[i].y = 400;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event time grows with half, so each move comes later than the one before; for
        // example half 120 gives down plus 130.
        return MotionEvent.obtain(down, down + 10 + half, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static int count(RecyclerView list) {
        // A null adapter counts as zero, so runUntil can poll before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A screen that holds one of the app's fragments that no screen of the app holds. */
    private static Intent host(Class<? extends Fragment> fragment) {
        // The fragment's class name travels as the extra that FragmentHost instantiates.
        return new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", fragment.getName());
    }

    public static class FragmentHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The frame needs an id so that the add transaction has a container to put the
            // fragment in.
            frame.setId(R.id.fl_main_tab_parent);
            setContentView(frame);
            // commitNow attaches the fragment before onCreate returns, so tests can find its views
            // right after launch.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_tab_parent,
                    Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commitNow();
        }
    }

    /**
     * Sets the text directly, without any key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
