/*
 * Exercises the app's Tinker reporters through Tinker itself inside Robolectric and checks their
 * effect by what they log. One test calls the load reporter as a failed load would, with a faked
 * main process and patch file, and restores Tinker's fields afterwards because the Tinker instance
 * outlives the test. The other hands a file that is not a patch to the installer and runs the
 * patch service the installer started. Both tests look for messages under the tags ServerReporter
 * and TinkerServerManager, matched by prefix.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The hot patch: the patch reporters that BaseApplication hands to Tinker at start, reached through
 * Tinker as a patch load or a patch run would reach them.
 */
@RunWith(XdelTestRunner.class)
public class HotPatchTest {

    @Test
    public void failedPatchLoadIsReportedAndRepairIsAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Tinker tinker = Tinker.with(app);
        // Kept so the finally block can put the flags back after the failed load has changed them.
        int flags = tinker.getTinkerFlags();
        // The repair of a missing optimized file is tried only in the main process for a loaded patch.
        set(tinker, "isMainProcess", true);
        // Gives the load result a patch file to refer to, so the reporter sees a loaded patch when
        // it considers a repair.
        tinker.getTinkerLoadResultIfPresent().patchVersionFile = writePatch(app);
        try {
            tinker.getLoadReporter().onLoadException(new RuntimeException("dex load failed"), ShareConstants.ERROR_LOAD_EXCEPTION_DEX);
            // This missing-file report is the call expected to lead to the canRetryRepair entry
            // checked below.
            tinker.getLoadReporter().onLoadFileNotFound(new File(app.getFilesDir(), "patch.odex"), ShareConstants.TYPE_DEX_OPT, false);
        } finally {
            // A failed load disables Tinker for the process, which outlives this test's Application.
            set(tinker, "isMainProcess", false);
            set(tinker, "tinkerFlags", flags);
            tinker.getTinkerLoadResultIfPresent().patchVersionFile = null;
            // Clears the preferences Tinker keeps, so state written by these reports does not
            // carry into later tests.
            tinker.getContext().getSharedPreferences("tinker_share_config", 0).edit().clear().commit();
        }
        assertTrue(logged("ServerReporter", "reportLoadException"));
        assertTrue(logged("TinkerServerManager", "canRetryRepair"));
    }

    @Test
    public void finishedPatchRunReachesTheServerManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installer answers by starting a service, which Robolectric only records, so the test
        // finds that start and runs the service itself.
        TinkerInstaller.onReceiveUpgradePatch(app, writePatch(app).getAbsolutePath());
        Intent patchRun = shadowOf(app).getNextStartedService();
        // Skips other services started meanwhile; the loop ends at the first recorded start of
        // TinkerPatchService.
        while (!TinkerPatchService.class.getName().equals(patchRun.getComponent().getClassName())) {
            patchRun = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(TinkerPatchService.class, patchRun).create().startCommand(0, 1);
        // The patch run ends off the main thread, so the wait polls the log and idles the main
        // looper for up to 15 seconds of real time.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!logged("TinkerServerManager", "handlePatchResult") && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(logged("TinkerServerManager", "handlePatchServiceStart"));
        assertTrue(logged("TinkerServerManager", "handlePatchResult"));
    }

    /** A patch file that is no valid patch: its run fails and still finishes. */
    private static File writePatch(Application app) throws Exception {
        File patch = new File(app.getFilesDir(), "patch_signed.apk");
        try (FileOutputStream out = new FileOutputStream(patch)) {
            // Plain text rather than a patch, so the run fails but still reports a result.
            out.write("not a patch".getBytes("UTF-8"));
        }
        return patch;
    }

    private static void set(Tinker tinker, String field, Object value) throws Exception {
        Field f = Tinker.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(tinker, value);
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A prefix match, so any text the reporter logs after the method name still counts.
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }
}
