/*
 * Shows an update prompt built from an UpdateModel, downloads the APK on a background thread,
 * reports progress through a main-thread Handler, and hands the finished file to the system
 * package installer. The entry point is checkUpdateInfo. A status of 1 is treated as a forced
 * update: its dialogs cannot be dismissed, and the app's activities are closed after download or
 * on refusal. The constructor subscribes the instance to the event bus so that a
 * permission-granted event can restart downloadApk. The subscription is dropped after an install
 * attempt, a permission failure or a download error.
 */
package com.selberix.xdel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.model.UpdateModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.simple.eventbus.Subscriber;

/**
 * 检查软件更新
 */
public class UpdateManager {

    /**
     * Supplies the URL, version, size, HTML content and status (1 means forced) for every dialog
     * and the download.
     */
    private UpdateModel updateModel;
    private Activity mContext;

    /* 下载中 */
    private static final int DOWN_UPDATE = 0x01;
    /* 下载结束 */
    private static final int DOWN_OVER = 0x02;
    /* 显示更新对话框 */
    private static final int WHAT_SHOW_DIALOG = 0x03;
    /* 显示Toast */
    private static final int WHAT_MESSAGE = 0x04;
    /* 下载保存路径 */
    private static final String savePath = Constant.PATH_FILE;
    /* 记录进度条数量 */
    private int progress;
    // 更新进度显示
    private String sizeState;

    /**
     * The copy loop keeps reading only while this stays false.
     */
    private boolean interceptFlag = false;

    /**
     * When true, the "connect to Wi-Fi" toast is skipped for optional updates off Wi-Fi, so
     * background checks stay silent.
     */
    private boolean isAutoMsgNotShow = false;

    /* 下载包保存路径 */
    private static String saveFileName = "";
    /**
     * Set by showDownloadDialog and null before it runs; the handler checks both views because a
     * download can also start from the permission event.
     */
    private ProgressBar mProgress;
    private TextView mProgressText;

    /**
     * The update dialog field; the builders below show their dialogs without storing them here.
     */
    private Dialog updataDialog;
    private Dialog downloadDialog;
    /**
     * A new thread is created on each downloadApk call that passes the permission check.
     */
    private Thread downLoadThread;

    public static final int CODE_PERMISSION = 0;

    /**
     * 外部类用于调用
     *
     * @param mcontext
     */
    public UpdateManager(Activity mcontext, UpdateModel updateModel, boolean isAutoMsgNotShow) {
        this.updateModel = updateModel;
        this.mContext = mcontext;
        this.isAutoMsgNotShow = isAutoMsgNotShow;
        String[] downSplits = updateModel.getUrl().split("/");
        // The static path is overwritten by every new instance. Example: a URL ending "/app/x.apk"
        // splits to a last element "x.apk", which is appended to Constant.PATH_FILE with no
        // separator added.
        saveFileName = savePath + downSplits[downSplits.length - 1];
        LogUtils.e("saveFileName", "saveFileName = " + saveFileName);
        // Registering here lets TAG_PERMISSION_OK and TAG_PERMISSION_FAIL reach this instance once
        // the permission request returns.
        EventBusUtils.addSubscriber(this);

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds UpdateManager, so the
     * worker's messages are handled there and UI changes stay off the download thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads progress and sizeState, which the worker writes just before posting this
                // message.
                case DOWN_UPDATE:
                    if (mProgress != null) {
                        mProgress.setProgress(progress);
                    }
                    if (mProgressText != null) {
                        mProgressText.setText(sizeState);
                    }
                    break;
                case DOWN_OVER:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // For a forced update every activity is finished before the installer starts,
                    // so the old version cannot keep running.
                    if (updateModel.getStatus() == 1) {
                        ActivityUtils.getInstance().finishAllActivity();
                    }
                    installApk();
                    break;
                // Re-shows the dialog when the worker starts a fresh download, for example after
                // downloadApk dismissed it for a missing permission.
                case WHAT_SHOW_DIALOG:
                    if (downloadDialog != null)
                        downloadDialog.show();
                    break;
                // arg1 carries a string resource id, which is passed to showAutoDismiss.
                case WHAT_MESSAGE:
                    DialogManager.getInstance().showAutoDismiss(msg.arg1);
                default:
                    break;
            }
        }
    };

    /**
     * 检查软件是否有更新版本
     *
     */
    public void checkUpdateInfo() {

        // Whether a dialog, a toast or nothing appears depends on network type and status (see
        // showNoticeDialog).
        showNoticeDialog();

    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        File file = new File(saveFileName);
        // When no file exists, it only unsubscribes and returns, with no message to the user.
        if (!file.exists()) {
            EventBusUtils.removeSubscriber(this);
            return;
        }
        Intent intent = new Intent();
        // The installer is launched with FLAG_ACTIVITY_NEW_TASK and a file Uri carrying the APK
        // MIME type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);

        // Checking that something can handle the intent avoids starting an activity that does not
        // resolve, and shows a message instead.
        if (ActivityUtils.getInstance().isIntentAvailable(intent)) {
            mContext.startActivity(intent);
        } else {
            DialogManager.getInstance().showAutoDismiss("系统软件包安装程序被禁用了，无法完成软件安装");
        }
        EventBusUtils.removeSubscriber(this);
    }

    // ---------------软件更新 对话框---------------------
    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        downloadDialog = new Dialog(mContext, R.style.Dialog);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = mContext.getLayoutInflater();
        // The view is inflated without a parent, so its WRAP_CONTENT layout params are passed
        // explicitly to addContentView.
        View v = inflater.inflate(R.layout.dialog_update, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        mProgressText = (TextView) v.findViewById(R.id.tv_update_progress);
        downloadDialog.addContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog cannot be cancelled while the download runs; only the handler or the error
        // path dismisses it.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // 下载文件

        downloadApk("");

    }

    // ---------------软件更新 对话框---------------------

    // 状态为强制升级
    private void showMustDialog() {
        // 构造对话框
        AlertDialog.Builder builder = DialogManager.getInstance().buildDialog(
                mContext);
        // If no builder can be made, nothing is shown.
        if (builder == null)
            return;
        builder.setTitle("检测更新")
                .setMessage("软件版本：" + updateModel.getVersion() + "\n" + "软件大小："
                        + updateModel.getSoftsize() + "MB" + "\n" + Html.fromHtml(updateModel.getContent()))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no network, a forced update offers only a confirm dialog whose
                        // button closes all activities, so the app cannot be used without
                        // updating.
                        if (NetWorkUtils.isAvailable()) {
                            showDownloadDialog();
                        } else {
                            DialogManager.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tips), mContext.getString(R.string.net_error), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityUtils.getInstance().finishAllActivity();
                                }

                            }, false);
                        }
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        // Forced updates show the forced dialog on any network. Optional updates show a choice
        // dialog only on Wi-Fi; otherwise they show a toast, unless isAutoMsgNotShow is set.
        if (NetWorkUtils.isWifi()) {
            if (updateModel.getStatus() == 1) {
                showMustDialog();
            } else {
                showSelectDialog();
            }
        } else {
            if (updateModel.getStatus() == 1) {
                showMustDialog();
            } else {
                if (!isAutoMsgNotShow){
                    DialogManager.getInstance().showAutoDismiss("温馨提示：连接wifi再来尝试");
                }
            }

        }

    }

    /**
     * Optional update dialog; "取消" has a null listener, so it just closes the dialog. Back and
     * outside taps are disabled.
     */
    private void showSelectDialog() {
        // 构造对话框
        AlertDialog.Builder builder = DialogManager.getInstance().buildDialog(mContext);
        if (builder == null)
            return;
        builder.setTitle("检测更新").setMessage("软件版本：" + updateModel.getVersion() + "\n" + "软件大小：" + updateModel.getSoftsize() + "MB" + "\n" + Html.fromHtml(updateModel.getContent())
        ).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetWorkUtils.isAvailable()) {
                    showDownloadDialog();
                } else {
                    DialogManager.getInstance().showAutoDismiss(R.string.net_error);
                }
            }
        }).setNegativeButton("取消", null).setCancelable(false).show();
    }

    @Subscriber(tag = "TAG_PERMISSION_OK")
    void downloadApk(String event) {
        // If the check returns false, the dialog is dismissed and nothing downloads until
        // TAG_PERMISSION_OK calls this method again.
        if (!ActivityUtils.getInstance().isPermissionOkAndRequest(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, CODE_PERMISSION)) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            return;
        }
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * On a refused permission the subscription ends. A forced update then closes the app, since it
     * cannot continue on the old version.
     */
    @Subscriber(tag = "TAG_PERMISSION_FAIL")
    void onPermissionFail(String event) {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        EventBusUtils.removeSubscriber(this);
        if (updateModel.getStatus() == 1) {
            ActivityUtils.getInstance().finishAllActivity();
        }
    }

    /**
     * 下载apk文件
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            /*
             * 请求网络高级线程 禁止阻塞主线程
			 */
            Looper.prepare();
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 组装下载地址
                URL url = new URL(updateModel.getUrl());

                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The server-reported byte count, or -1 if unknown. It drives both the
                // already-downloaded check and the percentage.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                // 已下载完整的安装包则直接安装，检查失败时继续下载
                try {
                    File file2 = new File(saveFileName);
                    // Skips the download when a file of exactly the reported size exists. Example:
                    // a reported size of 10485760 and a file of 10485760 bytes installs at once; a
                    // 5000000-byte file is deleted and fetched again.
                    if (file2.exists() && length == FileUtils.getFileSize(file2)) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        // The finally block still runs on this early return, so the stream and the
                        // connection are released here too.
                        return;
                    }
                    file2.delete();
                    mHandler.sendEmptyMessage(WHAT_SHOW_DIALOG);
                } catch (Exception ignored) {
                }
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last directory level of savePath.
                    file.mkdir();
                }

                File ApkFile = new File(saveFileName);

                // Opening the stream truncates any file left at this path.
                fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte buf[] = new byte[1024];
                String total = FileUtils.FormetFileSize(length);
                do {
                    int numread = is.read(buf);
                    // read returns -1 at end of stream; Math.max keeps count from dropping.
                    // Example: count 512000 of length 1024000 gives progress (0.5 × 100) = 50.
                    count += Math.max(numread, 0);
                    progress = (int) (((float) count / length) * 100);
                    sizeState = FileUtils.FormetFileSize(count) + "/" + total;
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // The final progress message is posted before DOWN_OVER, so the bar shows the
                    // last count before the installer starts.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Writes only the bytes actually read, which can be fewer than the 1024-byte
                    // buffer.
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);

                fos.close();
                is.close();
            } catch (Exception e) {
                // On any failure the instance unsubscribes, the dialog closes, and the error text
                // is sent as a resource id through WHAT_MESSAGE.
                EventBusUtils.removeSubscriber(UpdateManager.this);
                downloadDialog.dismiss();
                // 显示下载失败的提示
                Message msg = mHandler.obtainMessage();
                msg.what = WHAT_MESSAGE;
                msg.arg1 = R.string.download_error;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            } finally {
                FileUtils.close(fos);
                FileUtils.close(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };
}
