/*
 * Reads this app's version code and version name from PackageManager using its own package name,
 * and compares the device API level. The no-argument variants use BaseApplication's global
 * context. The failure results differ: getVersionCode gives -1, getVersionName(Context) gives null
 * for a null context and "" otherwise, and the private helper gives null.
 */
package com.selberix.xdel.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selberix.xdel.BaseApplication;

public class VersionUtils {
	/**
	 * Looks up this package with GET_CONFIGURATIONS. A failed lookup is printed and returns null.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	public static int getVersionCode() {
		return getVersionCode(BaseApplication.getGlobalContext());
	}

	/**
	 * 获取版本号
	 * 
	 * @param context
	 */
	public static int getVersionCode(Context context) {
		// -1 is returned for a null context or a failed lookup.
		int versionCode = -1;
		if (null != context) {
			Context appContext = context;
			if (context instanceof Activity) {
				// An Activity is swapped for its application context before the package lookup.
				appContext = context.getApplicationContext();
			}
			try {
				versionCode = appContext.getPackageManager().getPackageInfo(
						appContext.getPackageName(), 0).versionCode;
			} catch (Exception ex) {
				LogUtils.e("VersionInfo", "Exception" + ex);
			}
		}
		return versionCode;
	}

	public static String getVersionName() {
		PackageInfo pinfo = getPackageInfo(BaseApplication.getGlobalContext());
		// Reads versionName from the helper's PackageInfo, which is null when the lookup fails.
		return pinfo.versionName;
	}

	/**
	 * 获取版本名称
	 * 
	 * @param context
	 */
	public static String getVersionName(Context context) {
		if (null == context) {
			return null;
		}
		// An empty or null versionName and a failed lookup both give "".
		String versionName = "";
		if (context instanceof Activity) {
			context = context.getApplicationContext();
		}
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pinfo.versionName;
			if (null == versionName || versionName.length() <= 0) {
				versionName = "";
			}

		} catch (Exception ex) {
			LogUtils.e("VersionInfo", "Exception" + ex);
		}
		return versionName;
	}

	/** 判断API版本是否大于某个等级 */
	public static boolean isAPIEqualOrBigger(int targetLevel) {
		// Example: on SDK_INT 23, a targetLevel of 21 or 23 gives true and 24 gives false.
		return (Build.VERSION.SDK_INT >= targetLevel);
	}
}
