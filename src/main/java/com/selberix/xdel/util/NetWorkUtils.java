/*
 * Static connectivity and location checks that each read fresh system-service state through the
 * application-wide context from BaseApplication, with no state kept between calls. The wifi and
 * mobile checks look only at the type of the active network. isAvailable instead scans every
 * network for one in the CONNECTED state, picking the platform API by version.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selberix.xdel.BaseApplication;

/**
 * 网络管理工具类
 */
public class NetWorkUtils {

    /**
     * 是否为Wifi 连接
     */
    public static boolean isWifi() {
        boolean isWifi = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getGlobalContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, so the result
            // stays false; an active network of any other type also gives false.
            if (info != null && info.getType() == (ConnectivityManager.TYPE_WIFI)) {
                isWifi = true;
            }
        }
        return isWifi;
    }

    /**
     * 是否为移动网络连接
     */
    public static boolean isMobile() {
        boolean isMobile = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getGlobalContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Only the active network counts, so a phone on wifi with mobile data also up still
            // returns false here.
            if (info != null && info.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                isMobile = true;
            }
        }
        return isMobile;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getGlobalContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // From Lollipop (API 21) the per-network API is used; older levels fall back to
        // getAllNetworkInfo. Either way the first CONNECTED entry returns true, and a network that
        // is only CONNECTING does not count.
        if (VersionUtils.isAPIEqualOrBigger(Build.VERSION_CODES.LOLLIPOP)) {
            Network[] networks = cm.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo nInfo = cm.getNetworkInfo(network);
                    // getNetworkInfo returns null for a network it no longer knows, for example
                    // one that dropped after getAllNetworks was read, and such an entry is
                    // skipped.
                    if (nInfo != null && nInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } else {
            NetworkInfo[] network = cm.getAllNetworkInfo();
            if (network != null) {
                for (int i = 0; i < network.length; i++) {
                    if (network[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 当前网络已连接或为UMTS网络时返回true
    public static boolean isWifiEnabled() {
        ConnectivityManager mgrConn = (ConnectivityManager) BaseApplication.getGlobalContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mgrTel = (TelephonyManager) BaseApplication.getGlobalContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The second clause reads the radio network type whether or not a data connection exists,
        // so this can return true with no connected network.
        return ((mgrConn.getActiveNetworkInfo() != null && mgrConn.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) || mgrTel.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
    }


    /**
     * GPs定位服务是否开启
     */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) BaseApplication.getGlobalContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; other enabled providers do not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
