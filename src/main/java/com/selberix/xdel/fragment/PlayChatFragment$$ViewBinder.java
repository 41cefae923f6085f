/*
 * ButterKnife binder for the chat fragment. bind looks up the required view impchatview, casts it
 * to GSImplChatView and stores it in chatView, and unbind sets that field back to null.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.gensee.view.GSImplChatView;

public class PlayChatFragment$$ViewBinder<T extends PlayChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impchatview, "field 'chatView'");
    target.chatView = (GSImplChatView) finder.castView(view, R.id.impchatview, "field 'chatView'");
  }

  @Override
  public void unbind(T target) {
    target.chatView = null;
  }
}
