/*
 * Drives the course screens end to end through AppTestSupport against the backend replacement.
 * Each test launches MainActivity, reaches a list by tab clicks or by starting its activity with
 * the extras it reads, and waits in runUntil until the adapter holds what the backend serves. The
 * private helpers stand in for the user: clicks and popup picks first let app time pass, search
 * types into the field and presses the keyboard's action, and open and back start or finish
 * activities and wait for the stack to settle. Assertions mostly read the adapters through count
 * and names rather than the drawn rows.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.GradeClassListActivity;
import com.selberix.xdel.activity.LectureListActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.PublicClassListActivity;
import com.selberix.xdel.activity.SearchClassListActivity;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.activity.SearchResultActivity;
import com.selberix.xdel.activity.SearchTeacherListActivity;
import com.selberix.xdel.adapter.BaseRecyclerViewArrayAdapter;
import com.selberix.xdel.fragment.CourseFragment;
import com.selberix.xdel.fragment.FamouseTeacherFragment;
import com.selberix.xdel.fragment.QualityClassFragment;
import com.selberix.xdel.fragment.SearchCourseFragment;
import com.selberix.xdel.model.CourseItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The course tab, the course lists, search and the search lists, on the backend replacement. */
@RunWith(XdelTestRunner.class)
public class CourseTest {

    /**
     * Driver of the current test, assigned by each test from launch; launch also tears down the
     * activities of the previous test's driver.
     */
    private AppTestSupport app;

    /** Quality courses on the course tab, paged (load more, refresh), filtered by grade and subject; a course opens its detail. */
    @Test
    public void courseTabPagesFiltersAndOpensQualityCourses() {
        app = AppTestSupport.launch(MainActivity.class);
        click(app.top().findViewById(R.id.rb_main_tab_course));
        click(app.top().findViewById(R.id.rb_quality));
        View page = fragment(QualityClassFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The first page holds 10 courses; the load-more below brings the count to 12, so the
        // second page holds 2.
        assertTrue(app.runUntil(() -> count(list) == 10));
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipe_to_load_layout);
        swipe.setLoadingMore(true);
        assertTrue(app.runUntil(() -> count(list) == 12 && !swipe.isLoadingMore()));
        // A refresh replaces the list with the first page again, so the count drops from 12 back
        // to 10.
        swipe.setRefreshing(true);
        assertTrue(app.runUntil(() -> count(list) == 10 && !swipe.isRefreshing()));
        // a load-more that fails leaves the next one on the same page
        String address = Constant.API_BASE_URL;
        // Changing the static field between loads is enough to redirect the next request, and the
        // address is put back before the retry.
        Constant.API_BASE_URL = address + "down/";
        swipe.setLoadingMore(true);
        assertTrue(app.runUntil(() -> !swipe.isLoadingMore()));
        Constant.API_BASE_URL = address;
        swipe.setLoadingMore(true);
        // 12 and not 14: after the failed attempt the load-more asks again for the second page
        // instead of skipping past it.
        assertTrue(app.runUntil(() -> count(list) == 12 && !swipe.isLoadingMore()));

        click(page.findViewById(R.id.tv_filter_view_text));
        // The filter opens as a PopupWindow whose content holds a parent list of grades and a
        // child list of subjects.
        View popup = latestPopup();
        pick(popup, R.id.lv_popup_filter_parent, "Year 7");
        pick(popup, R.id.lv_popup_filter_child, "Maths");
        // Year 7 with Maths leaves a single course, and the filter bar's label then shows both
        // choices joined by a space.
        assertTrue(app.runUntil(() -> names(list).equals(Arrays.asList("Algebra foundations"))));
        assertEquals("Year 7 Maths", ((TextView) page.findViewById(R.id.tv_filter_view_text)).getText().toString());

        // The first row is the filtered course, whose id reaches the detail screen as the string
        // extra KEY_CLASS_ID.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(app.runUntil(() -> app.top() instanceof ClassDetailActivity));
        assertEquals("11", app.top().getIntent().getStringExtra("KEY_CLASS_ID"));
    }

    /** The course lists by grade, the public classes and the lectures, with their filter. */
    @Test
    public void gradePublicAndLectureListsShowTheirCourses() {
        app = AppTestSupport.launch(MainActivity.class);
        // KEY_TYPE 2 with KEY_TYPE_ID "high" is the pair of extras this screen reads; the backend
        // answers it with the three courses below.
        open(GradeClassListActivity.class, new Intent().putExtra("KEY_TYPE", 2).putExtra("KEY_TYPE_ID", "high"));
        RecyclerView list = app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> names(list).equals(Arrays.asList("Mechanics for Year 10", "Quadratics and functions",
                "Chemical reactions"))));
        click(app.top().findViewById(R.id.vft_public_class_list_filter_top));
        View popup = latestPopup();
        pick(popup, R.id.lv_popup_filter_parent, "Year 11");
        // Picking "All" as the subject keeps only the grade filter, so one of the three courses
        // remains.
        pick(popup, R.id.lv_popup_filter_child, "All");
        assertTrue(app.runUntil(() -> names(list).equals(Arrays.asList("Chemical reactions"))));

        back();
        // Both this screen and LectureListActivity take a TYPE constant of PublicClassListActivity
        // as KEY_TYPE.
        open(PublicClassListActivity.class, new Intent().putExtra("KEY_TYPE", PublicClassListActivity.TYPE_PUBLIC));
        RecyclerView publicList = app.top().findViewById(R.id.recycler_view);
        // Four rows, at least one showing the text "Free"; texts reads what the rows display, not
        // the adapter's models.
        assertTrue(app.runUntil(() -> count(publicList) == 4 && AppTestSupport.texts(publicList).contains("Free")));

        back();
        open(LectureListActivity.class, new Intent().putExtra("KEY_TYPE", PublicClassListActivity.TYPE_LECTURE));
        RecyclerView lectures = app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(lectures) == 3));
    }

    /** A keyword shows the matching teachers and courses; the history keeps it and can be cleared. */
    @Test
    public void searchShowsTeachersAndCoursesAndKeepsHistory() {
        app = AppTestSupport.launch(MainActivity.class);
        click(app.top().findViewById(R.id.rb_main_tab_course));
        click(fragment(CourseFragment.class).getView().findViewById(R.id.iv_toolbar_operation));
        assertTrue(app.runUntil(() -> app.top() instanceof SearchCommonActivity));
        // The search screen sits on top of MainActivity, so the result screen becomes the third
        // activity of the stack.
        search(app.top(), "history");
        assertTrue(app.runUntil(() -> app.top() instanceof SearchResultActivity));
        // Teachers show first; the course results are read only after switching to their tab
        // below.
        View teachers = fragment(FamouseTeacherFragment.class).getView();
        assertTrue(app.runUntil(() -> AppTestSupport.texts(teachers).contains("Oliver Brooks")));
        click(app.top().findViewById(R.id.search_rb_class));
        RecyclerView courses = fragment(SearchCourseFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> names(courses).equals(Arrays.asList("Modern world history"))));

        // Finishing the result screen makes the driver destroy it and restart the search screen,
        // which then lists its history.
        app.top().finish();
        assertTrue(app.runUntil(() -> app.top() instanceof SearchCommonActivity));
        ListView history = app.top().findViewById(R.id.lv_search_input);
        // One search leaves one history entry, holding the keyword exactly as typed.
        assertEquals(1, history.getCount());
        assertEquals("history", history.getItemAtPosition(0));
        click(app.top().findViewById(R.id.tv_search_input_clear));
        // Read right after the click, which has already run 100 ms of app time.
        assertEquals(0, history.getCount());
    }

    /** The course list with its sort popup, and the teacher search. */
    @Test
    public void courseListSortsAndTeacherSearchFinds() {
        app = AppTestSupport.launch(MainActivity.class);
        open(SearchClassListActivity.class, new Intent().putExtra("KEY_SEARCH_WORD", "open class"));
        RecyclerView list = app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(list) == 4));
        click(app.top().findViewById(R.id.tv_filter_view_order));
        // The order popup's rows are matched against the app's own string resource, so the test
        // follows its wording in any locale.
        pick(latestPopup(), R.id.lv_popup_order, app.top().getString(R.string.newest));
        // With the newest-first order the four open classes come back in this sequence.
        assertTrue(app.runUntil(() -> names(list).equals(Arrays.asList("Open class: how to revise",
                "Open class: atoms and the periodic table", "Open class: writing a strong essay",
                "Open class: mental maths tricks"))));

        // Started from the course list screen, so the teacher list is stacked above it rather than
        // replacing it.
        open(SearchTeacherListActivity.class, new Intent().putExtra("KEY_SEARCH_WORD", "Grace"));
        RecyclerView teachers = app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(teachers) == 1 && AppTestSupport.texts(teachers).contains("Grace Kim")));
    }

    /** A search with no match shows the empty view; paging stops at the end of the list. */
    @Test
    public void noMatchShowsEmptyViewAndPagingStopsAtTheEnd() {
        app = AppTestSupport.launch(MainActivity.class);
        open(SearchClassListActivity.class, new Intent().putExtra("KEY_SEARCH_WORD", "algebra"));
        View empty = app.top().findViewById(R.id.emptyLayout);
        RecyclerView list = app.top().findViewById(R.id.recycler_view);
        assertTrue(app.runUntil(() -> count(list) == 1));
        // A second search from the same screen reloads the same list; "astronomy" matches nothing,
        // so the adapter empties and the empty view becomes shown.
        search(app.top(), "astronomy");
        assertTrue(app.runUntil(() -> count(list) == 0 && empty.isShown()));

        // An empty keyword matches every course: 10 on the first page, then 20 and 23 after two
        // load-mores, so the last page holds 3.
        search(app.top(), "");
        assertTrue(app.runUntil(() -> count(list) == 10));
        SwipeToLoadLayout swipe = app.top().findViewById(R.id.swipe_to_load_layout);
        for (int total : new int[]{20, 23}) {
            swipe.setLoadingMore(true);
            assertTrue(app.runUntil(() -> count(list) == total && !swipe.isLoadingMore()));
        }
        // One more load-more past 23 adds nothing, stops loading and shows the no_more_data toast.
        swipe.setLoadingMore(true);
        assertTrue(app.runUntil(() -> !swipe.isLoadingMore()));
        assertEquals(23, count(list));
        assertEquals(app.top().getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    // ---- what a user does

    /** Starts a screen from the one on top, the way the app starts it (with its extras). */
    private void open(Class<? extends Activity> screen, Intent extras) {
        // Started from the top activity with the extras copied in, so the driver finds it in the
        // started-activities log and pushes it on its stack.
        Activity top = app.top();
        top.startActivity(new Intent(top, screen).putExtras(extras));
        assertTrue(app.runUntil(() -> screen.isInstance(app.top())));
    }

    /** Back to the main screen (the list screens answer to the same event tags). */
    private void back() {
        // Assumes MainActivity lies directly below: the driver pops the finished screen and
        // resumes the one under it.
        app.top().finish();
        assertTrue(app.runUntil(() -> app.top() instanceof MainActivity));
    }

    private void click(View view) {
        // A second of app time first runs pending posts, such as ButterKnife re-enabling its
        // debounced clicks, and moves the tap clear of the last click time; the 100 ms after lets
        // the click's posted work run.
        app.run(1000);
        view.performClick();
        app.run(100);
    }

    private void search(Activity screen, String keyword) {
        // Search screens hold the input under one of two ids, a standalone search bar or one in
        // the toolbar; the first id found wins.
        View input = screen.findViewById(R.id.vsi_search_input) != null
                ? screen.findViewById(R.id.vsi_search_input) : screen.findViewById(R.id.vsi_toolbar_search);
        TextView field = input.findViewById(R.id.et_include_search_input);
        field.setText(keyword);
        // Runs the looper after typing so work posted by the text change is done before the key is
        // pressed.
        app.run(1000);
        // as a keyboard does: its enter key sends the field's action, or types a new line
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's imeOptions, which decide below what
        // the enter key does.
        InputConnection keyboard = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            keyboard.commitText("\n", 1);
        } else {
            // The action id sits in the low bits of imeOptions; IME_MASK_ACTION strips the flags,
            // so the field's listener gets an action such as IME_ACTION_SEARCH alone.
            keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        app.run(100);
    }

    private static View latestPopup() {
        // The application's shadow keeps the popup shown last; the assertion fails the test if
        // that popup is already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps the row of a popup's list that shows the text. */
    private void pick(View popup, int listId, String text) {
        ListView list = popup.findViewById(listId);
        // Lets the popup settle and app time pass before the tap, as click does.
        app.run(1000);
        app.pick(list, text);
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Searches the activity's fragments and their child fragments too, since the lists live as
        // pages inside a host fragment; the first of the type wins.
        for (Fragment fragment : AppTestSupport.fragments(app.top())) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not set yet counts as empty, so runUntil keeps waiting instead
        // of failing on null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The course names that a list holds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Fits only adapters of CourseItemModel, which is why the teacher lists in this file
            // are checked through their shown texts instead.
            names.add(((BaseRecyclerViewArrayAdapter<CourseItemModel, ?>) list.getAdapter()).getItem(i).getName());
        }
        return names;
    }
}
