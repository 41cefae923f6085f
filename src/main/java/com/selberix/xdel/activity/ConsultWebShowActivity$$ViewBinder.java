/*
 * Binds the WebView field and routes clicks on the network-error image to the activity's loadWeb.
 * The listener is a debouncing one, so rapid repeated taps trigger one reload. Unbind clears only
 * webView; the click listener stays on its view.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class ConsultWebShowActivity$$ViewBinder<T extends com.selberix.xdel.activity.ConsultWebShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'loadWeb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loadWeb();
        }
      });
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
