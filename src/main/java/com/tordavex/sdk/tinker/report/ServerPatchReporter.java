/*
 * Extends Tinker's default patch reporter so that, after the default handling runs, the patch
 * service start (with its intent) and each patch result are also forwarded to TinkerServerManager
 * for the same context.
 */
package com.tordavex.sdk.tinker.report;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tordavex.sdk.manager.TinkerServerManager;

import java.io.File;

/**
 * @Description 合成补丁相关功能
 */
final public class ServerPatchReporter extends DefaultPatchReporter {

    public ServerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public final void onPatchResult(File patchDirectory, final boolean success, final long cost) {
        super.onPatchResult(patchDirectory, success, cost);
        TinkerServerManager.with(context).handlePatchResult();
    }

    @Override
    public final void onPatchServiceStart(final Intent intent) {
        super.onPatchServiceStart(intent);
        TinkerServerManager.with(context).handlePatchServiceStart(intent);
    }
}
