/*
 * Shows a customer-service web page in a WebView in two steps, moving the screen through loading,
 * success and network-error states. onCreate reads the title and target URL from the intent and
 * calls loadWeb; tapping the error image calls it again. loadWeb checks connectivity, loads a
 * fixed start page, and installs a WebViewClient when a target URL was passed. When that client
 * sees a page finish that is not the final one, it loads the target URL. The isError and
 * isTargetLoading flags are shared between loadWeb and the client callbacks, which read and update
 * them.
 */
package com.selberix.xdel.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ActivityUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.NetWorkUtils;

/**
 * 显示客户服务 H5页面
 */
public class ConsultWebShowActivity extends BaseLoadingActivity {

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_ZOOM = "KEY_ZOOM";
    @Bind(R.id.wv)
    WebView webView;

    /**
     * Set by the error callbacks and checked when a page finishes, so a finished load that had an
     * error still shows the error state.
     */
    private boolean isError = false;

    /**
     * Becomes true once the target URL has been requested, so the next finished page ends loading
     * instead of loading again.
     */
    private boolean isTargetLoading = false;

    private String url;

    @OnClick(R.id.iv_include_net_error)
    void loadWeb() {
        // Both flags are reset on every call so a retry after an error starts fresh.
        setStateLoading();
        isError = false;
        isTargetLoading = false;
        if (!NetWorkUtils.isAvailable()){
            DialogManager.getInstance().showAutoDismiss(R.string.net_error);
            setStateNetError();
            isError = true;
            return;
        }
        webView.loadUrl("http://wap.baidu.com");
        webView.getSettings().setJavaScriptEnabled(true);
        // The client, and with it the redirect to the target URL and the state changes, is set
        // only when the intent carries KEY_URL.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString(KEY_URL) != null){
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The screen leaves the loading state when a page whose address contains
                    // this marker finishes, or any page once the target address was requested.
                    // Otherwise the finished page triggers one load of the target address.
                    if (url != null && (url.contains("qiao.baidu") || isTargetLoading)){
                        if(!isError){
                            setStateSuccessNow();
                        }else{
                            setStateNetError();
                        }
                    }else if (webView != null && ConsultWebShowActivity.this.url != null){
                        // Set before loadUrl so that the target page's own finish takes the first
                        // branch and is not loaded a second time.
                        isTargetLoading = true;
                        webView.loadUrl(ConsultWebShowActivity.this.url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    setStateNetError();
                    isError = true;
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError resourceError){
                    // Sub-resource errors such as a failed image are ignored; only main-frame
                    // failures switch the screen to the error state.
                    if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) return;
                    if (resourceError != null && resourceError.getDescription() != null  && webResourceRequest != null && webResourceRequest.getUrl() != null) {
                        // Forwards to the older callback variant, which also sets the error state;
                        // the two lines below repeat it so the state is set even when some request
                        // or error fields are null.
                        onReceivedError(webView, resourceError.getErrorCode(), resourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
                    }
                    setStateNetError();
                    isError = true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && url.startsWith("tel:")){
                        Intent dial = new Intent(Intent.ACTION_DIAL);
                        dial.setData(Uri.parse(url));
                        // tel: links open the dialer only when some app can handle the intent; the
                        // link is consumed either way, so the WebView never tries to load it.
                        if (ActivityUtils.getInstance().isIntentAvailable(dial)) startActivity(dial);
                        return true;
                    }else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_web_show);
        if (getIntent() != null && getIntent().getExtras() != null){
            if (getIntent().getExtras().getString(KEY_TITLE) != null ) initCommonTitleBar(getIntent().getExtras().getString(KEY_TITLE));
            if (getIntent().getExtras().getString(KEY_URL) != null ) url = getIntent().getExtras().getString(KEY_URL);
        }
        loadWeb();
    }
}
