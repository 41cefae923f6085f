/*
 * Checks a URL against each host string in the ad_block_hosts array by plain substring match. A
 * null context or a null URL counts as no ad.
 */
package com.selberix.xdel.util;

import android.content.Context;

import com.selberix.xdel.R;

/**
 * 网页广告过滤：请求地址含有广告主机名时拦截
 */
public class AdFilterUtil {

    public static boolean hasAd(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        for (String adHost : context.getResources().getStringArray(R.array.ad_block_hosts)) {
            if (url.contains(adHost)) {
                return true;
            }
        }
        return false;
    }
}
