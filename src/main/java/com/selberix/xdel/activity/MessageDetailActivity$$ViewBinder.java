/*
 * Binds MessageDetailActivity's title, time, content and web view fields to their layout ids and
 * wires the network-error image to loadWeb, so tapping it retries the page. Each view is required
 * and cast to the field's declared type, and unbind nulls the four fields.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_message_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_message_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_message_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.wv_message, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_message, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'loadWeb'");
    // A tap on the error image calls loadWeb again. The debounce keeps a quick double tap from
    // loading twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadWeb();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.webView = null;
  }
}
