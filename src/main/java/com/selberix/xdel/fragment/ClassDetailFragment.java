/*
 * Shows a course's summary, price and HTML description, with images in the description that open a
 * full-screen gallery when tapped. The detail arrives as an event-bus event and is applied through
 * a handler that waits until the views are bound before calling setData. After the page loads,
 * injected script passes every image's address to addImage, which fills mLists. The same script
 * gives each image a click handler that calls openImage, which finds the tapped image in mLists
 * and opens the gallery at that index.
 */
package com.selberix.xdel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.ImagesShowActivity;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.WebViewBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ClassDetailFragment extends BaseFragment {

    private static final String KEY_ID = "KEY_ID";

    @Bind(R.id.tv_fragment_class_price)
    TextView tvPrice;
    @Bind(R.id.tv_fragment_class_detail_summary_info)
    TextView tvSummary;
    @Bind(R.id.wv_fragment_class_detail_detail_info)
    WebViewBase webView;

    /**
     * The handler holds the fragment only weakly, so a delayed message does not keep the fragment
     * alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    ClassDetailModel model;
    /**
     * Image addresses in page order. The page-finished callback empties this list, and the script
     * callbacks fill it and read from it.
     */
    private ArrayList<String> mLists = new ArrayList<>();

    private void init() {

    }

    public static ClassDetailFragment newInstance(int id) {
        ClassDetailFragment fragment = new ClassDetailFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setData() {
        // setData expects model to be non-null; onSuccess stores only non-null data.
        tvSummary.setText(model.getFeature() == null ? "" : model.getFeature());
        tvPrice.setText(StringUtils.getSafetyText(getString(R.string.monetary_unit, StringUtils.formatPrice(model.getPrice()))));
        if (model.getRemark() != null) {
            String strWeb = model.getRemark();
            // Image paths relative to the site root are rewritten as absolute addresses, because
            // the page is loaded without a base URL and could not resolve them otherwise.
            strWeb = strWeb.replaceAll("<img src=\"/xdel/", "<img src=\"" + "http://www.learning-site.example//xdel/");
            webView.loadDataWithBaseURL(null, strWeb, "text/html", "UTF-8", null);
            webView.autoZoom(true);
            // JavaScript must be enabled for the injected script and for the imagelistner bridge
            // to work.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setInterceptTouchRequest(true);
            webView.addJavascriptInterface(new JavascriptInterface(), "imagelistner");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The list is emptied before the script runs again, so a reload does not add
                    // duplicate addresses.
                    mLists.clear();
                    addImageClickListner();
                }
            });
        }
        // This is posted even when there is no description, so subscribers learn either way that
        // the detail has been applied.
        EventBusUtils.postEvent("", "TAG_CLASS_DETAIL_WEB_DONE");
    }

    /**
     * Annotated methods can be called from page script as window.imagelistner. The web view
     * invokes them on its own background thread, not the UI thread.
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
            // Rapid repeat taps are ignored so the gallery opens only once.
            if (ClickFilterUtil.isMultiClick()) {
                return;
            }
            // The lookup tries src first and falls back to data-src, since addImage may have
            // stored either one. For example, a lazily loaded image whose src is a placeholder but
            // whose data-src starts with http: is found through dataSrc.
            if (mLists != null && src != null && (mLists.contains(src) || mLists.contains(dataSrc))) {
                int position;
                if (-1 == mLists.indexOf(src)) {
                    position = mLists.indexOf(dataSrc);
                } else {
                    position = mLists.indexOf(src);
                }
                if (-1 != position) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("KEY_URLS", mLists);
                    bundle.putInt("KEY_POSITION", position);
                    toActivityWithData(getActivity(), ImagesShowActivity.class, bundle);
                }
            }
        }

        @android.webkit.JavascriptInterface
        public void addImage(String src, String dataSrc) {
            if (mLists != null) {
                String value = dataSrc;
                // Keeps data-src if it starts with http: or https:, otherwise src under the same
                // test, otherwise nothing. For example, an empty data-src and a src beginning with
                // https: stores the src.
                if (!(!TextUtils.isEmpty(value) && (value.startsWith("http:") || value.startsWith("https:")))) {
                    if (!TextUtils.isEmpty(src) && (src.startsWith("http:") || src.startsWith("https:"))) {
                        value = src;
                    } else {
                        value = null;
                    }
                }
                if (!TextUtils.isEmpty(value)) {
                    mLists.add(value);
                }
            }
        }
    }

    // js通信接口
    private void addImageClickListner() {
        // 遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        String js = "javascript:(function(){" +
                "  var objs = document.getElementsByTagName(\"img\");" +
                "  for(var i=0;i<objs.length;i++) " +
                "  {" +
                "     window.imagelistner.addImage(objs[i].src, objs[i].dataset.src); " +
                "     objs[i].onclick=function() " +
                "     {" +
                "        window.imagelistner.openImage(this.src,this.dataset.src); " +
                "      } " +
                "  }" +
                "  })()";
        // The script calls addImage for each img element and sets its onclick to call openImage
        // with the element's src and data-src. Loading it as a javascript: URL runs it inside the
        // current page.
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_class_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_FAIL")
    void onFail(String msg) {
        LogUtils.e("Class Detail Fragment On Fail");
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_SUCCESS")
    void onSuccess(ClassDetailModel data) {
        if (data != null) {
            model = data;
            // Applying the data is delayed by 500 ms; after that, handleMessage retries every 100
            // ms until tvSummary is bound.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<ClassDetailFragment> weakReferences;

        public MyHandler(ClassDetailFragment target) {
            weakReferences = new WeakReference<ClassDetailFragment>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            final ClassDetailFragment target = weakReferences.get();
            if (target != null) {
                if (target.tvSummary == null) {
                    sendEmptyMessageDelayed(0, 100);
                } else {
                    target.setData();
                }
            }
        }
    }

}
