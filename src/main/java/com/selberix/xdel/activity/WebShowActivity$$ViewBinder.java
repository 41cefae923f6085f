/*
 * Wires a WebShowActivity's views to its fields and its retry action. bind looks up the progress
 * view and the web view by id and sets a click on the network-error image that reloads the page.
 * unbind clears the two view fields.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.WebViewBase;

public class WebShowActivity$$ViewBinder<T extends WebShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.wv_help, "field 'webView'"), R.id.wv_help, "field 'webView'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'loadWeb'");
        // The debouncing listener drops taps that come too close together, so a burst of taps runs
        // loadWeb once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadWeb();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.progress = null;
        target.webView = null;
    }
}
