/*
 * Sends POST requests to the app API through one shared AsyncHttpClient with a 15-second timeout,
 * and hands each JSON response to an HttpResponseListener. APPHttpPOST and SchoolHttpPOST add
 * app_key, timestamp and sign from a new ParameterEncryption to form parameters. postJson and
 * postWithHeader instead send a JSON body with device headers. All four resolve their URL through
 * getAPPAbsoluteUrl against Constant.API_BASE_URL. On success the listener gets the parsed
 * JSONObject; in the overridden failure callbacks it gets the localized post_error string, not the
 * server body.
 */
package com.selberix.xdel.http.utils;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.interfaces.HttpResponseListener;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.VersionUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class AsyncHttpClientUtils {

    /**
     * Single client shared by every method here, so the timeout set below and any headers added
     * through addHeader apply to all requests sent through it.
     */
    private static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    static {
        if (asyncHttpClient != null) {
            // Timeout is in milliseconds: 15000 means 15 seconds.
            asyncHttpClient.setTimeout(15000);
        }
    }

    public static void APPHttpPOST(String url, RequestParams params, final HttpResponseListener listener) {
        // A new instance per call gives each request its own timestamp and matching sign. The
        // caller's RequestParams object is modified in place, and put replaces these three keys if
        // the same params are reused.
        ParameterEncryption parameterEncryption = new ParameterEncryption();
        params.put("app_key", parameterEncryption.app_key);
        params.put("timestamp", parameterEncryption.timestamp);
        params.put("sign", parameterEncryption.sign);
        // Returns at once; the request runs asynchronously and the listener is called later from
        // one of the handler callbacks below.
        asyncHttpClient.post(getAPPAbsoluteUrl(url), params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // This overload runs when the response body could not be parsed as JSON, so res
                // holds the raw text.
                LogUtils.e("Http请求 error", "错误消息:" + res);
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtils.e("Http请求 error", "错误消息:" + throwable);
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Percentage of bytes sent, for example 512 of 2048 gives 0.25 * 100 = 25.
                int progress = (int) (bytesWritten * 1.0 / totalSize * 100);
                LogUtils.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                LogUtils.e("Http请求 Success", "响应返回数据：" + jsonObject.toString());
                listener.httpResponseSuccess(jsonObject);
            }
        });
    }

    public static void SchoolHttpPOST(String url, RequestParams params, final HttpResponseListener listener) {
        ParameterEncryption parameterEncryption = new ParameterEncryption();
        params.put("app_key", parameterEncryption.app_key);
        params.put("timestamp", parameterEncryption.timestamp);
        params.put("sign", parameterEncryption.sign);
        // Unlike APPHttpPOST, this logs the full URL and the signed parameters before sending, and
        // it does not override onProgress.
        LogUtils.e("Http请求URL", getAPPAbsoluteUrl(url) + params.toString());
        asyncHttpClient.post(getAPPAbsoluteUrl(url), params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                LogUtils.e("Http请求 error", "错误消息:" + res);
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtils.e("Http请求 error", "错误消息:" + throwable);
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                LogUtils.e("Http请求 Success", "响应返回数据：" + jsonObject.toString());
                listener.httpResponseSuccess(jsonObject);
            }
        });
    }

    /**
     * Prefixes the base URL unless the input already contains it. For example, "user/login"
     * becomes API_BASE_URL + "user/login", while a full URL containing the base is returned as is.
     * A null input concatenates to the base followed by the text "null".
     */
    private static String getAPPAbsoluteUrl(String relativeUrl) {
        String url = relativeUrl;
        if (relativeUrl == null || !relativeUrl.contains(Constant.API_BASE_URL)) {
            url = Constant.API_BASE_URL + relativeUrl;
        }
        return url;
    }

    /**
     * json方式Post请求
     *
     * @param url      url
     * @param entity   请求体
     * @param listener HttpResponseListener
     */
    public static void postJson(final String url, HttpEntity entity, final HttpResponseListener listener) {
        // Passing null headers makes postWithHeader build a fresh map holding only the device
        // headers.
        postWithHeader(url, entity, null, listener);
    }

    /**
     * json方式Post请求
     *
     * @param url       url
     * @param entity    请求体
     * @param headerMap 头部参数
     * @param listener  HttpResponseListener
     */
    public static void postWithHeader(final String url, HttpEntity entity, HashMap<String, String>
            headerMap, final HttpResponseListener listener) {
        LogUtils.e("Http请求URL", getAPPAbsoluteUrl(url));
        if (entity != null) {
            try {
                // Reads the whole entity into a string just for the log; an IOException is printed
                // and the request still goes ahead.
                LogUtils.e("Http请求参数", EntityUtils.toString(entity));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (headerMap == null) {
            // A map supplied by the caller is not copied, so the device entries below are written
            // into the caller's own map.
            headerMap = new HashMap<>();
        }
        headerMap.put("device", "android");
        headerMap.put("version", VersionUtils.getVersionName());
        headerMap.put("versionCode", VersionUtils.getVersionCode() + "");
        // Sent as width x height in pixels, for example "1080x1920".
        headerMap.put("screenSize", ScreenUtils.getInstance().getScreenWidth() + "x" + ScreenUtils
                .getInstance().getScreenHeight());
        if (headerMap.size() > 0) {
            for (String key : headerMap.keySet()) {
                if (key != null) {
                    // addHeader stores these on the shared client, so they stay attached to later
                    // requests, including form posts from APPHttpPOST and SchoolHttpPOST. A later
                    // call with the same key replaces the earlier value.
                    asyncHttpClient.addHeader(key, headerMap.get(key));
                }
            }
            LogUtils.e("Http请求头部", new Gson().toJson(headerMap));
        }
        // Sends the entity as the body with content type application/json. Passing the application
        // context ties the request to that context inside the client.
        asyncHttpClient.post(BaseApplication.getGlobalContext(), getAPPAbsoluteUrl(url), entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                LogUtils.e("Http请求 error", "错误消息:" + res);
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                LogUtils.e("Http请求 error", "错误消息:" + throwable.toString());
                listener.httpResponseFail(BaseApplication.getGlobalContext().getString(R.string.post_error));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                // A null object is not logged, but it is still forwarded to the listener, so
                // httpResponseSuccess must accept null.
                if (jsonObject != null) {
                    LogUtils.e("Http请求 Success", "响应返回数据：" + jsonObject.toString());
                }
                listener.httpResponseSuccess(jsonObject);
            }
        });
    }

}
