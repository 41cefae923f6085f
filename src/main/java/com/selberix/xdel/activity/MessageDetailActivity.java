/*
 * Shows one message: title, time and text come from intent extras, and an optional page address is
 * loaded into an embedded web view. onCreate fills the text views, stores the address in url and
 * calls loadWeb; the network-error image also calls loadWeb to retry. At the end of onCreate the
 * loading state is marked successful whether or not a page was requested.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.NetWorkUtils;
import com.selberix.xdel.view.WebViewNoScroll;

public class MessageDetailActivity extends BaseLoadingActivity {

    @Bind(R.id.tv_message_title)
    TextView tvTitle;
    @Bind(R.id.tv_message_time)
    TextView tvTime;
    @Bind(R.id.tv_message_content)
    TextView tvContent;
    @Bind(R.id.wv_message)
    WebViewNoScroll webView;
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TIME = "KEY_TIME";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String KEY_URL = "KEY_URL";
    /**
     * Address to load, copied from the KEY_URL extra in onCreate. It stays empty when the extra is
     * missing.
     */
    private String url = "";

    /**
     * With no network it shows a message and hides the web view. Otherwise it loads url only if
     * the intent still carries a KEY_URL extra. The client set here only calls the default
     * handlers.
     */
    @OnClick(R.id.iv_include_net_error)
    void loadWeb() {
        if (!NetWorkUtils.isAvailable()) {
            DialogManager.getInstance().showAutoDismiss(R.string.net_error);
            webView.setVisibility(View.GONE);
        } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString(KEY_URL) != null) {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);

                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                }
            });
            if (url != null) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);
        initCommonTitleBar(R.string.message_detail);
        // Each extra is applied only when present, so a missing one leaves that view's layout text
        // unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString(KEY_TITLE) != null) {
                tvTitle.setText(bundle.getString(KEY_TITLE));
            }
            if (bundle.getString(KEY_TIME) != null) {
                tvTime.setText(bundle.getString(KEY_TIME));
            }
            if (bundle.getString(KEY_CONTENT) != null) {
                tvContent.setText(bundle.getString(KEY_CONTENT));
            }
            if (bundle.getString(KEY_URL) != null) {
                url = bundle.getString(KEY_URL);
                loadWeb();
            }
        }
        setStateSuccessNow();
    }
}
