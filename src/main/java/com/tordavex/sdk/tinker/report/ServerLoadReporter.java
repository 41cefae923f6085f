/*
 * Extends Tinker's default load reporter so patch-load events also reach the server-side SDK. Load
 * exceptions and version changes are reported through ServerReporter. A missing file leads to
 * either an oat repair retry or a patch cleanup. After a load result,
 * TinkerServerManager.handleLoadResult is queued to run when the calling thread's message queue
 * next goes idle. Every override except onLoadFileNotFound runs the superclass handling first.
 */
package com.tordavex.sdk.tinker.report;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tordavex.sdk.manager.TinkerServerManager;
import com.tordavex.sdk.server.report.ServerReporter;

import java.io.File;

public final class ServerLoadReporter extends DefaultLoadReporter {

    private static final String TAG = "Tinker.ServerLoadReporter";

    public ServerLoadReporter(Context context) {
        super(context);
    }

    @Override
    public final void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);

        // -4: uncaught exception while running the patch
        if (errorCode == -4) {
            // For error code -4, the last uncaught crash message recorded by Tinker is read; when
            // present it is logged and its file is deleted, so a later check does not pick up the
            // same message again.
            final String lastCrashMsg = SharePatchFileUtil.checkTinkerLastUncaughtCrash(context);
            if (!ShareTinkerInternals.isNullOrNil(lastCrashMsg)) {
                SharePatchFileUtil.safeDeleteFile(SharePatchFileUtil.getPatchLastCrashFile(context));
                TinkerLog.e(TAG, "tinker uncaught real exception:" + lastCrashMsg);
            }
        }

        // Every load exception is reported to the server, whatever the code and whether or not a
        // crash message was found.
        ServerReporter.reportLoadException();
    }

    @Override
    public final void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
        TinkerLog.i(TAG, "patch loadReporter onLoadFileNotFound: patch file not found: %s, fileType:%d, isDirectory:%b",
                file.getAbsolutePath(), fileType, isDirectory);

        // 4: optimized (oat) file type
        if (fileType == 4) {
            //try repair
            Tinker tinker = Tinker.with(context);
            // Repair is tried only in the main process; other processes skip the oat case
            // entirely, with no cleanup either.
            if (tinker.isMainProcess()) {
                TinkerLoadResult result = tinker.getTinkerLoadResultIfPresent();
                File patchFile = result.patchVersionFile;
                if (patchFile != null) {
                    // The retry decision is made per MD5 of the recorded patch version file; with
                    // no such file, nothing happens at all.
                    if (TinkerServerManager.with(context).canRetryRepair(SharePatchFileUtil.getMD5(patchFile))) {
                        //still have chance to repair
                        TinkerLog.i(TAG, "try to repair oat file on patch process");
                        // Repair means running patching again on the existing patch file path.
                        TinkerInstaller.onReceiveUpgradePatch(context, patchFile.getAbsolutePath());
                    } else {
                        TinkerLog.i(TAG, "repair retry exceed must max time, just clean");
                        checkAndCleanPatch();
                    }
                }
            }
        } else {
            // Every file type except 4, including 1, is cleaned here before the rollback check
            // below.
            checkAndCleanPatch();
        }

        // 1: patch file type
        if (fileType == 1) {
            TinkerLoadResult loadResult = Tinker.with(context).getTinkerLoadResultIfPresent();
            if (loadResult.currentVersion != null) {
                if ("00000000000000000000000000000000".equals(loadResult.currentVersion)) {
                    TinkerLog.e(TAG, "Roll back patch when restarting main process, restart all other process also!");
                    // When the current version equals the fixed marker string that the log treats
                    // as a rollback, all other processes are killed as well.
                    ShareTinkerInternals.killAllOtherProcess(context);
                }
            }
        }
    }

    @Override
    public final void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectoryFile, String currentPatchName) {
        super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectoryFile, currentPatchName);
        // Only the new version is sent to the server.
        ServerReporter.reportVersionChanged(newVersion);
    }

    @Override
    public final void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);

        // run once the current thread's queue is idle
        Looper.getMainLooper();
        // Captured so the anonymous handler reads this reporter's context.
        final ServerLoadReporter reporter = this;
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                // Deferring the call makes it run after the messages already queued on this
                // thread; returning false removes the handler after this single run.
                TinkerServerManager.with(reporter.context).handleLoadResult();
                return false; // 不保存
            }
        });
    }
}
