package com.selberix.xdel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.http.utils.AsyncHttpClientUtils;
import com.selberix.xdel.server.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test support. Run tests with {@code @RunWith(XdelTestRunner.class)}: the backend
 * replacement then runs (started once) and the setting {@code xdel.api.base.url} points the app at
 * it. {@link #launch()} starts the launcher activity of the manifest and then stands in for the
 * system: each activity that the app starts is created and shown, each one it finishes is
 * destroyed. {@link #runUntil} idles the main looper (app time moves on) until a condition holds,
 * bounded in real time, since the app's HTTP answers arrive from android-async-http's threads.
 */
public final class AppTestSupport {

    public static final String API_BASE_URL_PROPERTY = "xdel.api.base.url";
    private static final long TIMEOUT_MS = 15000;
    private static final long STEP_MS = 20;
    private static BackendServer server;
    /** The one thread that runs the app's HTTP requests in the tests (see {@link #create()}). */
    private static final ExecutorService REQUEST_THREAD = Executors.newSingleThreadExecutor();

    /** The app launched last in this sandbox: its activities are destroyed when the next launches. */
    private static AppTestSupport current;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity of the stack was started with (-1: no result asked). */
    private final List<Integer> requestCodes = new ArrayList<>();

    /** The backend replacement, started on first use; the setting is (re)set on every call. */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        System.setProperty(API_BASE_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** The backend's own answer to a path, as the app would get it (for what a test expects). */
    public static JsonObject ask(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the app from its launcher activity, as the home screen would. */
    public static AppTestSupport launch() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport support = create();
        support.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        support.idle();
        return support;
    }

    /** Starts one activity (and then follows the app from there). */
    public static AppTestSupport launch(Class<? extends Activity> activity) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Starts one activity with the extras another screen would give it. */
    public static AppTestSupport launch(Intent intent) {
        AppTestSupport support = create();
        support.start(intent);
        support.idle();
        return support;
    }

    private void start(Intent intent) {
        start(intent, -1);
    }

    /**
     * A new driver; the activities of the one before are destroyed first, so that they leave the
     * event bus and answers meant for this test reach no screen of an earlier one.
     */
    private static AppTestSupport create() {
        if (current != null) {
            for (int i = current.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = current.stack.get(i);
                if (i == current.stack.size() - 1) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
        // What a new process starts with: the app's static state of the launch before is reset.
        resetStatic("com.selberix.xdel.util.ClickFilterUtil", "lastClickTime", -500L);
        MainActivity.isAutoLoginFail = false;
        // ButterKnife's click debouncing waits for a post that an earlier test's closed screen never ran
        resetStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // android-async-http 1.4.9 hands its shared HttpContext to every request of the app's one
        // client, and DefaultUserTokenHandler reads the connection from that context: two requests
        // at once can read each other's connection just as it is released and fail with
        // "Connection has been shut down", which its retry handler does not retry. In the tests the
        // client runs its requests one at a time, so no answer a test waits for is lost that way.
        try {
            Field client = AsyncHttpClientUtils.class.getDeclaredField("asyncHttpClient");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).setThreadPool(REQUEST_THREAD);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        current = new AppTestSupport();
        return current;
    }

    private static void resetStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause();
            below.stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    /**
     * Starts what the app started, destroys what it finished, resumes what comes back on top. Only
     * the top activity is ever resumed; the ones below it are stopped.
     */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Robolectric logs each start in two lists at once; this one has its request code.
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null
                        : shadowOf(stack.get(stack.size() - 1).get()).getNextStartedActivityForResult();
                int requestCode = forResult == null ? -1 : forResult.requestCode;
                if (next.getComponent() != null) {
                    start(next, requestCode);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    if (top) {
                        controller.pause();
                        controller.stop();
                    }
                    if (top && i > 0 && requestCodes.get(i) >= 0) {
                        Activity finished = controller.get();
                        shadowOf(stack.get(i - 1).get()).receiveResult(finished.getIntent(),
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    controller.destroy();
                    stack.remove(i);
                    requestCodes.remove(i);
                    if (top && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The activity on top, or null when the app has left. */
    public Activity top() {
        follow();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due now on the main looper (a click's posted work, say) and follows the app. */
    public void idle() {
        ShadowLooper.idleMainLooper();
        follow();
    }

    /** Lets the app run for this much app time. */
    public void run(long appMillis) {
        for (long t = 0; t < appMillis; t += STEP_MS) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            follow();
        }
    }

    /** Lets the app run until the condition holds; false when it still doesn't after the timeout. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(TIMEOUT_MS);
        while (true) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Taps the row of a popup's list that reads the text. */
    public void pick(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.tv_item_popup_filter_text)).getText().toString())) {
                list.performItemClick(row, i, i);
                run(100);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The shown windows, bottom to top: an activity's window lies under the dialogs and popups of
     * the app (a higher window type), windows of one type in the order they were added.
     */
    public static List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.isShown()) {
                windows.add(view);
            }
        }
        Collections.sort(windows, (a, b) -> Integer.compare(type(a), type(b)));
        return windows;
    }

    private static int type(View window) {
        ViewGroup.LayoutParams params = window.getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).type : 0;
    }

    /** The top window (a dialog's when one shows over the activity). */
    public static View topWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under root whose text is this, or null. */
    public static View find(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The texts shown in all windows, bottom to top. */
    public static List<String> textsOnScreen() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    /** The screen's fragments, then the pages that each added fragment holds in its own manager. */
    public static List<Fragment> fragments(Activity screen) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return all;
    }
}
