/*
 * Routes taps on the conversation and notification rows of MessageCenterActivity to
 * clickConversation and clickNotification. Each row is looked up as a required view. No fields are
 * bound, so unbind has nothing to clear.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_conversation, "method 'clickConversation'");
    // Debounced so that a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConversation();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notification, "method 'clickNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNotification();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
