/*
 * Keeps a process-wide registry of open activities in insertion order, so all of them or the most
 * recent one can be finished, and adds helpers for runtime permissions, intent resolution and
 * foreground checks. The single instance is created by initInstance and then read through
 * getInstance. Callers must add each activity when it starts and remove it when it ends, or the
 * list holds stale entries.
 */
package com.selberix.xdel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.selberix.xdel.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    /**
     * Remains null until initInstance runs, so getInstance returns null before then.
     */
    private static ActivityUtils _helper;
    private Context _context;

    /**
     * Ordered by add time; the last element is treated as the top activity.
     */
    private List<Activity> activityList = null;

    private ActivityUtils(Context context) {
        _context = context;
        activityList = new ArrayList<>();
    }

    /**
     * 获取单例
     * @return
     */
    public static ActivityUtils getInstance() {
        return _helper;
    }

    /**
     * 初始化
     */
    public static void initInstance(Context context) {
        // Only the first call creates the instance; contexts passed on later calls are ignored.
        if (_helper == null) {
            _helper = new ActivityUtils(context);
        }
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public  void addActivity(Activity activity){
        // No duplicate check, so adding the same activity twice stores it twice.
        activityList.add(activity);
    }

    /**
     * 移除结束Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity){
        // Removes only the first matching entry.
        activityList.remove(activity);
    }

    /**
     * 判断Activity是否存在
     *
     * @param activity
     * @return
     */
    public boolean isActivityRunning(Activity activity){
        if(activity == null){
            return false;
        }
        if(activityList != null && activityList.size() > 0){
            for(Activity activity_ : activityList){
                // Matching is by component name, so any tracked instance of the same activity
                // class counts as running, not only this exact object.
                if(activity_ != null && activity_.getComponentName().equals(activity.getComponentName())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭所有activity
     */
    public void finishAllActivity() {
        if(activityList.size() > 0 ){
            for(Activity activity : activityList){
                if(activity != null){
                    activity.finish();
                }
            }
            // Cleared after finishing, so entries that are later passed to removeActivity are
            // simply not found.
            activityList.clear();
        }
    }

    /**
     * 关闭队列最上层的activity
     */
    public void finishTopActivity() {
        if(activityList.size() > 0 ){
            int topIndex = activityList.size() - 1;
            Activity topActivity = activityList.get(topIndex);
            if(topActivity != null){
                topActivity.finish();
            }

            // Removal is by index, so only the last entry is dropped even when the same activity
            // appears earlier too.
            activityList.remove(topIndex);
        }
    }

    /**
     * 权限判断和申请
     * @param activity
     * @param permission
     * @return true:已经开启，false:未开启或请求
     */
    public boolean isPermissionOkAndRequest(Activity activity, String permission, int requestCode) {
        // Below API level M this returns true without checking. On M and above, a missing
        // permission triggers a request and returns false, and the outcome arrives later in the
        // activity's permission-result callback with this requestCode.
        if ( VersionUtils.isAPIEqualOrBigger(android.os.Build.VERSION_CODES.M) &&
                ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 意图是否可用
     * @param intent
     * @return
     */
    public boolean isIntentAvailable(Intent intent) {
        boolean flag = false;

        Context context = BaseApplication.getGlobalContext();
        if (context != null && intent!= null) {
            PackageManager packageManager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category,
            // which is what startActivity with an implicit intent resolves against.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 应用是否在后台运行
     * @return
     */
    public boolean isRunningBackground() {
        ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.processName.equals(_context.getPackageName())) {
                // The process is matched by the package name, and only an importance exactly equal
                // to IMPORTANCE_BACKGROUND returns true; other levels return false.
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        // If no process carries the package name, this reports not in the background.
        return false;
    }
}
