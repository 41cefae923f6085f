/*
 * Drives the app's start through Robolectric as a user would. Each test seeds shared preferences,
 * starts the app with AppTestSupport.launch, then moves the main looper on with run or runUntil
 * and checks the top activity, dialogs, toasts and views. The helpers share that state:
 * launchedBefore and loggedInBefore write the keys the launch reads, main and home wait for
 * MainActivity and its tab tagged "0", and alertShown reads Robolectric's latest dialog. Where a
 * test compares with the backend, it fetches the same endpoint through AppTestSupport.ask first,
 * so expected counts and texts come from the server's answer rather than from literals.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selberix.xdel.activity.GuidePageActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.activity.SplashActivity;
import com.selberix.xdel.fragment.CourseFragment;
import com.selberix.xdel.fragment.HomeOrderFragment;
import com.selberix.xdel.fragment.OneToOneFragment;
import com.selberix.xdel.fragment.UserCenterFragment;
import com.selberix.xdel.util.MD5Utils;
import com.selberix.xdel.util.SharePreferencesUtils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, guide pages, the main screen and what it does at start. */
@RunWith(XdelTestRunner.class)
public class LaunchTest {

    /**
     * The Robolectric application, used only to resolve string resources for expected texts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharePreferencesUtils prefs = SharePreferencesUtils.getInstance();

    /** Mobile data allowed and the guide seen: a launch after the first. */
    private void launchedBefore() {
        // Setting both keys skips the mobile-data question and the guide. The later launch in
        // fourGuidePages shows that a cleared first-launch flag leads straight to MainActivity.
        prefs.saveBoolean("KEY_IS_MOBILE_DATA_ALLOW", true);
        prefs.saveBoolean("KEY_IS_FIRST_LAUNCHER", false);
    }

    /** An account stored by an earlier login. */
    private void loggedInBefore(String name, String password) {
        prefs.saveString("KEY_NAME", name);
        // The password is kept in the form MD5Utils.parseStrToMd5L16 gives, which the start-up
        // login accepts in the auto-login test. That test changes only this value to make the
        // stored account wrong.
        prefs.saveString("KEY_PASSWORD", MD5Utils.parseStrToMd5L16(password));
    }

    /**
     * Null covers three cases: no dialog ever shown, a latest dialog that is not an AlertDialog,
     * or one already dismissed. So assertNull means no question is up now, not that none was ever
     * shown.
     */
    private static AlertDialog alertShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Fails the test if runUntil gives up before MainActivity is on top, so the cast that follows
     * cannot fail.
     */
    private static MainActivity main(AppTestSupport app) {
        assertTrue(app.runUntil(() -> app.top() instanceof MainActivity));
        return (MainActivity) app.top();
    }

    private static View view(Fragment fragment, int id) {
        // The fragment's view must already exist; getView is null before the view is created, and
        // this call would then throw NullPointerException.
        return fragment.getView().findViewById(id);
    }

    private static HomeOrderFragment home(AppTestSupport app, MainActivity main) {
        // The home tab may be added after MainActivity is on top, so this waits for the fragment
        // tagged "0" before casting it.
        assertTrue(app.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null));
        return (HomeOrderFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    @Test
    public void firstLaunchAsksForMobileDataAndAllowLeadsToTheGuide() {
        AppTestSupport app = AppTestSupport.launch();
        // With fresh preferences, the first launch shows the mobile-data question before any
        // screen moves on.
        AlertDialog ask = alertShown();
        assertNotNull(ask);
        assertTrue(AppTestSupport.textsOnScreen().contains(context.getString(R.string.mobile_data_alert)));
        // Only the positive button stores the permission; the next test shows the negative one
        // leaving it unset.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(prefs.readBoolean("KEY_IS_MOBILE_DATA_ALLOW", false));
        // After 1800 ms the splash is still on top, and after 300 ms more (2100 in all) the guide
        // is. So the splash hands over somewhere between those two times.
        app.run(1800);
        assertTrue(app.top() instanceof SplashActivity);
        app.run(300);
        assertTrue(app.top() instanceof GuidePageActivity);

        // The guide was never finished, so a second launch skips the stored question but still
        // opens the guide after the same 2100 ms.
        AppTestSupport later = AppTestSupport.launch();
        assertNull(alertShown());
        later.run(2100);
        assertTrue(later.top() instanceof GuidePageActivity);
    }

    @Test
    public void notAllowingMobileDataClosesTheApp() {
        AppTestSupport app = AppTestSupport.launch();
        alertShown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.idle();
        // A null top activity means nothing is left running. The flag reads as false because the
        // default passed to readBoolean is false and nothing was saved.
        assertNull(app.top());
        assertFalse(prefs.readBoolean("KEY_IS_MOBILE_DATA_ALLOW", false));
    }

    @Test
    public void fourGuidePagesLeadToTheMainScreenAndALaterLaunchSkipsThem() {
        // Only the permission is seeded, so the question is skipped while the first-launch guide
        // still shows.
        prefs.saveBoolean("KEY_IS_MOBILE_DATA_ALLOW", true);
        AppTestSupport app = AppTestSupport.launch();
        assertTrue(app.runUntil(() -> app.top() instanceof GuidePageActivity));
        Activity guide = app.top();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide_page);
        assertEquals(4, pages.getAdapter().getCount());
        // Jumps without animation to index 3, the last of the four pages, where the bottom view
        // must be GONE and the start button is pressed.
        pages.setCurrentItem(3, false);
        app.run(100);
        assertEquals(View.GONE, guide.findViewById(R.id.ll_guide_page_bottom).getVisibility());
        guide.findViewById(R.id.btn_guide_page_start_enjoy).performClick();
        main(app);

        AppTestSupport later = AppTestSupport.launch();
        // The same 2100 ms wait that left the guide on top in the first test now leaves
        // MainActivity, so pressing start cleared the first-launch flag.
        later.run(2100);
        assertTrue(later.top() instanceof MainActivity);
    }

    @Test
    public void bottomBarSwitchesTabsCourseSearchOpensAndTwoBacksLeave() throws InterruptedException {
        launchedBefore();
        AppTestSupport app = AppTestSupport.launch();
        MainActivity main = main(app);
        // The two arrays are parallel: clicking buttons[i] must leave exactly one visible fragment
        // among tags "0" to "3", of class tabs[i]. Home comes last, so switching back to the first
        // tab is checked too.
        int[] buttons = {R.id.rb_main_tab_online_course, R.id.rb_main_tab_course, R.id.trb_main_tab_user_center, R.id.rb_main_tab_home};
        Class<?>[] tabs = {OneToOneFragment.class, CourseFragment.class, UserCenterFragment.class, HomeOrderFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            app.run(100);
            Fragment shown = null;
            for (String tag : new String[]{"0", "1", "2", "3"}) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
                if (tab != null && tab.isVisible()) {
                    // A second visible tab finds shown already set, and the test fails.
                    assertNull(shown);
                    shown = tab;
                }
            }
            // If no tab is visible, shown stays null and getClass throws NullPointerException.
            assertEquals(tabs[i], shown.getClass());
        }

        main.findViewById(R.id.rb_main_tab_course).performClick();
        app.run(600);
        // Tags follow the fragments, not the button order: CourseFragment is found under "2" even
        // though its button is second in the list.
        Fragment course = main.getSupportFragmentManager().findFragmentByTag("2");
        view(course, R.id.iv_toolbar_operation).performClick();
        assertTrue(app.runUntil(() -> app.top() instanceof SearchCommonActivity));
        app.top().onBackPressed();
        // Back from the search screen must return to the same MainActivity instance, not a new
        // one.
        assertTrue(app.runUntil(() -> app.top() == main));

        // The first back only shows the exit toast. A second back 1600 ms later still does not
        // finish, so that gap is outside the exit window. A third back 1000 ms after that leaves
        // the app. The gaps are real time from Thread.sleep, not looper time.
        main.onBackPressed();
        assertEquals(context.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Thread.sleep(1000);
        main.onBackPressed();
        assertNull(app.top());
    }

    @Test
    public void homeShowsTheBackendsBannersTeachersAndCoupon() throws IOException {
        launchedBefore();
        loggedInBefore("13800000001", "123456");
        // userid "1" is the userid that OrderTest stores for account 13800000001. Banners,
        // teachers and the coupon below are all expected from this one answer.
        JsonObject index = AppTestSupport.ask("otoindex.html", "{\"userid\":\"1\"}").getAsJsonObject("data");
        AppTestSupport app = AppTestSupport.launch();
        MainActivity main = main(app);
        HomeOrderFragment home = home(app, main);
        ListView teachers = (ListView) view(home, R.id.lv);
        int teacherCount = index.getAsJsonArray("famouseteachers").size();
        // Waiting for both conditions at once makes the later checks see a filled teacher list and
        // a logged-in account.
        assertTrue(app.runUntil(() -> teachers.getAdapter().getCount() == teacherCount && main.isLogin()));
        assertTrue(AppTestSupport.texts(home.getView()).contains(
                index.getAsJsonArray("famouseteachers").get(0).getAsJsonObject().get("name").getAsString()));
        // The indicator row must hold one child per banner in the backend answer.
        assertEquals(index.getAsJsonArray("bannerList").size(),
                ((android.view.ViewGroup) view(home, R.id.ll_loop_view_pager_home_indicators)).getChildCount());

        // The coupon text is checked after leaving the home tab for the user centre and coming
        // back; runUntil lets it arrive after the return.
        main.findViewById(R.id.trb_main_tab_user_center).performClick();
        app.run(100);
        main.findViewById(R.id.rb_main_tab_home).performClick();
        String profit = index.getAsJsonObject("lastcoupon").get("profit").getAsString();
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(profit)));
    }

    @Test
    public void aStoredAccountLogsInAtStartAndAWrongPasswordGoesOnLoggedOut() {
        launchedBefore();
        loggedInBefore("13800000001", "123456");
        AppTestSupport app = AppTestSupport.launch();
        MainActivity main = main(app);
        assertTrue(app.runUntil(main::isLogin));
        assertEquals("13800000001", main.getUserModel().getUsername());
        // isAutoLoginFail is a static field, so its value carries across launches in the same run;
        // the second launch waits for it to turn true.
        assertFalse(MainActivity.isAutoLoginFail);

        // Only the stored password hash changes, so the same user name now logs in with a wrong
        // password.
        loggedInBefore("13800000001", "654321");
        AppTestSupport again = AppTestSupport.launch();
        MainActivity second = main(again);
        assertTrue(again.runUntil(() -> MainActivity.isAutoLoginFail));
        assertEquals(context.getString(R.string.auto_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isLogin());
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndTheSameOneIsNot() throws IOException {
        launchedBefore();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected Wi-Fi one for both launches in this test.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppTestSupport app = AppTestSupport.launch();
        MainActivity main = main(app);
        HomeOrderFragment home = home(app, main);
        assertTrue(app.runUntil(() -> ((ListView) view(home, R.id.lv)).getAdapter().getCount() > 0));
        // The extra 500 ms gives a late upgrade dialog time to appear before the check that there
        // is none.
        app.run(500);
        assertNull(alertShown());

        // Makes the test backend offer version 2. The finally block puts back version 1 even when
        // an assertion fails, so later tests see the usual answer.
        AppTestSupport.server().releaseVersion(2);
        try {
            AppTestSupport later = AppTestSupport.launch();
            assertTrue(later.runUntil(() -> alertShown() != null));
            String content = AppTestSupport.ask("upgrade.html", "{}").getAsJsonObject("data").get("content").getAsString();
            // The screen texts are joined so the upgrade content is matched against all of them at
            // once.
            assertTrue(String.join("\n", AppTestSupport.textsOnScreen()).contains(content));
        } finally {
            AppTestSupport.server().releaseVersion(1);
        }
    }

    @Test
    public void theUnreadBadgeShowsForALoggedInUserOnly() {
        launchedBefore();
        AppTestSupport app = AppTestSupport.launch();
        MainActivity main = main(app);
        View badge = view(home(app, main), R.id.tv_message_num);
        app.run(500);
        // With no stored account, the badge is still GONE after the home tab has had 500 ms.
        assertEquals(View.GONE, badge.getVisibility());

        loggedInBefore("13800000001", "123456");
        AppTestSupport later = AppTestSupport.launch();
        MainActivity second = main(later);
        View homeBadge = view(home(later, second), R.id.tv_message_num);
        assertTrue(later.runUntil(second::isLogin));
        // The tab switch happens after login is confirmed, and the home badge is then awaited
        // until it turns VISIBLE.
        second.findViewById(R.id.trb_main_tab_user_center).performClick();
        assertTrue(later.runUntil(() -> homeBadge.getVisibility() == View.VISIBLE));
    }
}
