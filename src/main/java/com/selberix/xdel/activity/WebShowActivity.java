/*
 * Shows one web page, given by intent extras, in a WebView, with a loading state, a network-error
 * state with tap-to-retry, and back navigation through page history. onCreate reads the extras and
 * calls loadWeb. loadWeb checks connectivity, installs a client that blocks requests matched by
 * AdFilterUtil and tracks load errors, registers a JavaScript bridge and loads the URL. When a
 * page finishes, an injected script reports each img element to the bridge, which collects http(s)
 * addresses in mLists. Tapping an image opens ImagesShowActivity at that image's index in mLists.
 */
package com.selberix.xdel.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.AdFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.NetWorkUtils;
import com.selberix.xdel.view.WebViewBase;

import java.util.ArrayList;

/**
 * <h1>WebShowActivity</h1>
 */
public class WebShowActivity extends BaseLoadingActivity {

    public static final String KEY_TITLE = "KEY_TITLE";//标题
    public static final String KEY_URL = "KEY_URL";//链接
    public static final String KEY_ZOOM = "KEY_ZOOM";//是否可缩放

    @Bind(R.id.wv_help)
    WebViewBase webView;
    @Bind(R.id.progress)
    View progress;
    private String url;//链接
    /**
     * loadWeb and the error callbacks set this flag, and onPageFinished reads it. It is reset at
     * the start of each load so that an earlier failure does not show the error screen for a good
     * page.
     */
    private boolean isError = false;//是否相应页面失败

    /**
     * Holds the current page's image URLs in the order the injected script reports them. Its
     * indexes are the positions passed to ImagesShowActivity.
     */
    private ArrayList<String> mLists = new ArrayList<>();

    /**
     * 注入js函数的监听，确保图片能够被打开
     */
    private void addImageClickListner() {
        if (webView != null) {// 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，在还是执行的时候调用本地接口传递url过去
            // Cleared before the script runs so that images from the previous page do not stay in
            // the list; the script then refills it through addImage.
            mLists.clear();
            // loadWeb registers the bridge under the name imagelistner, so window.imagelistner
            // calls reach JavascriptInterface. Each image is first reported with addImage, then
            // given an onclick that calls openImage with the same two addresses.
            webView.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\"); " +
                    " for(var i=0;i<objs.length;i++)  " +
                    " {  " +
                    "   window.imagelistner.addImage(objs[i].src, objs[i].dataset.src);" +
                    "      objs[i].onclick=function()  " +
                    "    {   " +
                    "     window.imagelistner.openImage(this.src,this.dataset.src);  " +
                    "     }  " +
                    " }  " +
                    "})()");
        }
    }

    /**
     * <h1>JavascriptInterface</h1>
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void showHtml(String html) {
            if (html != null) {
                LogUtils.e(html);
            }
        }

        @android.webkit.JavascriptInterface
        public void openImage(String src, String dataSrc) {
            // Runs only if the tapped image was collected under its src or its data-src, since
            // addImage stores one of the two.
            if (mLists != null && src != null && true == (mLists.contains(src) || mLists.contains(dataSrc))) {
                int position = 0;
                if (-1 == mLists.indexOf(src)) {
                    position = mLists.indexOf(dataSrc);
                } else {
                    position = mLists.indexOf(src);
                }
                if (-1 != position) {
                    Bundle mBundle = new Bundle();
                    mBundle.putStringArrayList("KEY_URLS", mLists);
                    mBundle.putInt("KEY_POSITION", position);
                    toActivityWithData(WebShowActivity.this, ImagesShowActivity.class, mBundle);
                }
            }
        }

        @android.webkit.JavascriptInterface
        public void addImage(String src, String dataSrc) {
            if (mLists != null) {
                if (!TextUtils.isEmpty(dataSrc) && (dataSrc.startsWith("http:") || dataSrc.startsWith("https:"))) {

                } else if (!TextUtils.isEmpty(src) && (src.startsWith("http:") || src.startsWith("https:"))) {
                    dataSrc = src;
                } else {
                    dataSrc = null;
                }
                // Skips addresses already listed, so a repeated image appears only once, and skips
                // any address contained in the page URL itself.
                if (!TextUtils.isEmpty(dataSrc) && url != null && !url.contains(dataSrc) && !mLists.contains(dataSrc)) {
                    mLists.add(dataSrc);
                }
            }
        }
    }

    @OnClick(R.id.iv_include_net_error)
    void loadWeb() {
        // Resets the error state and shows the spinner before each attempt, whether onCreate or
        // the retry tap started it.
        setStateSuccessNow();
        progress.setVisibility(View.VISIBLE);
        isError = false;
        // With no connection, nothing is loaded: an auto-dismissing net_error dialog and the
        // network-error state are shown, and isError is set.
        if (!NetWorkUtils.isAvailable()) {//网络检查
            DialogManager.getInstance().showAutoDismiss(R.string.net_error);
            setStateNetErrorNow();
            isError = true;
        } else {
            if (url != null) {
                // The client is set before loadUrl so that its hooks apply from the first request.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Returning a response with no MIME type, encoding or data keeps the
                        // request off the network. The URL is lowercased before matching; the
                        // String overload below does the same for older API levels.
                        if (request != null && request.getUrl() != null
                                && AdFilterUtil.hasAd(getApplicationContext(), request.getUrl().toString().toLowerCase())) {
                            return new WebResourceResponse(null, null, null);
                        }
                        return super.shouldInterceptRequest(view, request);
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        url = url.toLowerCase();
                        if (AdFilterUtil.hasAd(getApplicationContext(), url)) {
                            return new WebResourceResponse(null, null, null);
                        }

                        return super.shouldInterceptRequest(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean res = true;
                        // URLs with these three app schemes are handed to the system as
                        // ACTION_VIEW intents and kept out of the WebView by returning true. If no
                        // app can open one, the URL is only logged.
                        if (url != null && (url.startsWith("weixin://wap/pay?")
                                || url.startsWith("alipays://")
                                || url.startsWith("tenvideo2://"))) {
                            res = true;
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                LogUtils.e(url);
                            }
                        } else {
                            res = super.shouldOverrideUrlLoading(view, url);
                        }
                        return res;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every finished page so that the new page's images are
                        // collected and made clickable.
                        addImageClickListner();
                        // If onReceivedError set isError during this load, the error state is
                        // shown instead of success.
                        if (!isError) {
                            setStateSuccess();
                        } else {
                            setStateNetErrorNow();
                        }
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // url here is the activity's page URL, so only a failure of the main page
                        // switches to the error state, not a failure of an image or script on it.
                        if (failingUrl.equals(url)) {
                            setStateNetErrorNow();
                            isError = true;
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                        }
                    }

                    @TargetApi(23)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (error != null && error.getDescription() != null && request != null && request.getUrl() != null) {
                            // Forwards to the older overload so both API paths share one rule.
                            // When the request or error details are missing, the load is treated
                            // as failed outright.
                            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                        } else {
                            setStateNetErrorNow();
                            isError = true;
                        }
                    }
                });

                webView.getSettings().setJavaScriptEnabled(true);
                // Registered before loadUrl so the bridge exists when the injected script first
                // runs.
                webView.addJavascriptInterface(new JavascriptInterface(), "imagelistner");

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedIcon(WebView view, Bitmap icon) {
                        super.onReceivedIcon(view, icon);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                });
                if (url != null) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Each extra is optional: without a title the title bar is not set up, without a URL
            // loadWeb loads nothing, and zoom defaults to false.
            if (getIntent().getExtras().getString(KEY_TITLE) != null) {
                initCommonTitleBar(getIntent().getExtras().getString(KEY_TITLE));
            }
            if (getIntent().getExtras().getString(KEY_URL) != null) {
                url = getIntent().getExtras().getString(KEY_URL);
            }
            webView.setZoomable(getIntent().getExtras().getBoolean(KEY_ZOOM, false));
        }
        setStateSuccessNow();
        loadWeb();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }
}
