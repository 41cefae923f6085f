/*
 * Routes messages to android.util.Log only when the static isDebuging switch and the flag for that
 * level are both true, so with the defaults nothing prints. Each level offers a message-only form,
 * whose tag comes from generateTag, plus tag-and-message and throwable forms. generateTag prefers
 * a non-empty defaultTag and otherwise reads the caller's class, method and line from the current
 * stack. Null tags and messages are printed as the text null. getLogcatToFile separately copies
 * the logcat buffer into a file on a background thread.
 */
package com.selberix.xdel.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Name: com.selberix.xdel.util
 */
public class LogUtils {

    /**
     * Master switch; while false every level method returns without doing anything, whatever the
     * level flags say.
     */
    public static boolean isDebuging = false; // 默认情况下debugging应该为false

    /**
     * Per-level switches, on by default and consulted only when isDebuging is true.
     */
    public static boolean isAllowV = true;
    public static boolean isAllowD = true;
    public static boolean isAllowI = true;
    public static boolean isAllowW = true;
    public static boolean isAllowE = true;

    // 默认的打印TAG，你可以为你的每个模块指定不同的tag，例如可以在某个模块指定ShapeM
    // anager代替原来的tag
    public static String defaultTag = "";

    public static boolean isAllowD() {
        return isAllowD;
    }

    public static boolean isAllowE() {
        return isAllowE;
    }

    public static boolean isAllowI() {
        return isAllowI;
    }

    public static boolean isAllowV() {
        return isAllowV;
    }

    public static boolean isAllowW() {
        return isAllowW;
    }

    /**
     * 是否调试中
     *
     * @return
     */
    public static boolean isDebuging() {
        return isDebuging;
    }

    /**
     * DEBUG调试
     *
     * @param msg
     */
    public static void d(String msg) {
        // Both flags are checked before generateTag runs, so the stack walk is skipped when
        // logging is off.
        if (isDebuging && isAllowD)
            Log.d(generateTag(), getSafeText(msg));
    }

    /**
     * 详细的DEBUG调试
     *
     * @param msg
     * @param tag
     */
    public static void d(String tag, String msg) {
        if (isDebuging && isAllowD)
            Log.d(getSafeText(tag), getSafeText(msg));
    }

    /**
     * 详细的DEBUG调试异常日志记录
     *
     * @param msg
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (isDebuging && isAllowD)
            Log.d(getSafeText(tag), getSafeText(msg), tr);
    }

    /**
     * 错误日志信息
     *
     * @param msg
     */
    public static void e(String msg) {
        if (isDebuging && isAllowE)
            Log.e(generateTag(), getSafeText(msg));
    }

    /**
     * 详细的ERROR错误调试
     *
     * @param msg
     * @param tag
     */
    public static void e(String tag, String msg) {
        if (isDebuging && isAllowE)
            Log.e(getSafeText(tag), getSafeText(msg));
    }

    /**
     * 详细的ERROR错误调试日志异常
     *
     * @param msg
     * @param tag
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (isDebuging && isAllowE)
            Log.e(getSafeText(tag), getSafeText(msg), tr);
    }

    /**
     * Logs a fixed text under the generated caller tag.
     */
    public static void e_null() {
        if (isDebuging && isAllowE)
            Log.e(generateTag(), "parameter appear null");
    }

    /**
     * 获取当前函数的简单名字。例如 函数com.example.XXXAcitivity.onCreate则返回:
     * XXXAcitivity.onCreate(L:15)
     *
     * @return
     */
    public static String generateTag() {
        String tag = "%s.%s(L:%d)";
        if (!TextUtils.isEmpty(defaultTag)) {
            // A non-empty defaultTag replaces the computed tag for all message-only calls.
            tag = defaultTag;
        } else {
            // On Android the trace begins with two frames of the stack machinery, then
            // generateTag, then the public log method, so index 4 is that method's caller; calling
            // generateTag directly reports one frame further up.
            StackTraceElement caller = Thread.currentThread()
                    .getStackTrace()[4];
            String callerClazzName = caller.getClassName();
            // Keeps the text after the last dot, so a nested class keeps its Outer$Inner form.
            callerClazzName = callerClazzName.substring(callerClazzName
                    .lastIndexOf(".") + 1);
            tag = String.format(tag, callerClazzName, caller.getMethodName(),
                    caller.getLineNumber());
        }
        return tag;
    }

    public static void getLogcatToFile() {
        // Runs on its own thread so reading the process output does not block the caller; the
        // thread is not returned, so it cannot be awaited.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Process logcatProcess = null;
                BufferedReader mReader = null;
                try {
                    // logcat -d dumps the current buffer and exits, so readLine reaches end of
                    // stream and the loop ends.
                    logcatProcess = Runtime.getRuntime().exec(
                            "logcat -d");
                    mReader = new BufferedReader(
                            new InputStreamReader(logcatProcess.getInputStream()));
                    String line = null;
                    long time = System.currentTimeMillis();
                    // The file name is the start time in milliseconds plus .txt; where it goes is
                    // up to FileUtils.saveLogFile.
                    String filename = time + ".txt";
                    StringBuffer sb = new StringBuffer();
                    while ((line = mReader.readLine()) != null) {
                        sb.append(line).append("\n");
                        FileUtils.saveLogFile(filename, sb.toString());
                    }

                } catch (Exception e) {
                    // Errors are only printed; the caller gets no signal.
                    e.printStackTrace();
                } finally {
                    // Runs whether or not reading succeeded, closing the reader and then
                    // destroying the process.
                    if (mReader != null) {
                        try {
                            mReader.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (logcatProcess != null) {
                        logcatProcess.destroy();
                    }
                }
            }
        }).start();
    }

    private static String getSafeText(String text) {
        // android.util.Log refuses a null message, so both tags and messages are swapped for the
        // text null first.
        return text == null ? "null" : text;
    }

    /**
     * 信息消息提醒
     *
     * @param msg
     */
    public static void i(String msg) {
        if (isDebuging && isAllowI)
            Log.i(generateTag(), getSafeText(msg));
    }

    /**
     * 详细的INFORMATION信息日志描写
     *
     * @param msg
     * @param tag
     */
    public static void i(String tag, String msg) {
        if (isDebuging && isAllowI)
            Log.i(getSafeText(tag), getSafeText(msg));
    }

    /**
     * 详细的INFORMATION信息日志描写
     *
     * @param msg
     * @param tag
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (isDebuging && isAllowI)
            Log.i(getSafeText(tag), getSafeText(msg), tr);
    }

    public static void setAllowD(boolean isAllowD) {
        LogUtils.isAllowD = isAllowD;
    }

    public static void setAllowE(boolean isAllowE) {
        LogUtils.isAllowE = isAllowE;
    }

    public static void setAllowI(boolean isAllowI) {
        LogUtils.isAllowI = isAllowI;
    }

    public static void setAllowV(boolean isAllowV) {
        LogUtils.isAllowV = isAllowV;
    }

    public static void setAllowW(boolean isAllowW) {
        LogUtils.isAllowW = isAllowW;
    }

    public static void setDebuging(boolean isdebuging) {
        isDebuging = isdebuging;
    }

    /**
     * VERBOSE日志
     *
     * @param msg
     */
    public static void v(String msg) {
        if (isDebuging && isAllowV)
            Log.v(generateTag(), getSafeText(msg));
    }

    /**
     * 详细的VERBOSE
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (isDebuging && isAllowV)
            Log.v(getSafeText(tag), getSafeText(msg));
    }

    /**
     * 详细的VERBOSE
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (isDebuging && isAllowV)
            Log.v(getSafeText(tag), getSafeText(msg), tr);
    }

    /**
     * 警告
     *
     * @param msg
     */
    public static void w(String msg) {
        if (isDebuging && isAllowW)
            Log.w(generateTag(), getSafeText(msg));

    }

    /**
     * 详细的WARNING警告信息
     *
     * @param msg
     * @param tag
     */
    public static void w(String tag, String msg) {
        if (isDebuging && isAllowW)
            Log.w(getSafeText(tag), getSafeText(msg));
    }

    /**
     * 详细的WARNING警告异常记录
     *
     * @param msg
     * @param tag
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (isDebuging && isAllowW)
            Log.w(getSafeText(tag), getSafeText(msg), tr);
    }

    /**
     * Instance accessors for the static defaultTag, so every instance reads and writes the same
     * shared value.
     */
    public String getDefaultTag() {
        return defaultTag;
    }

    public void setDefaultTag(String defaultTag) {
        LogUtils.defaultTag = defaultTag;
    }

}
