/*
 * Connects MainActivity's annotated fields to views in its layout and sends taps on the toolbar
 * operation icon to clickTvToolbarOperation. bind looks up each id as a required view and casts it
 * to the field's type. unbind clears the three view fields but leaves the click listener on the
 * view.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, R.id.rg_main_tab_group, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_main_tab_group, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'viewUnread'");
    target.viewUnread = view;
    view = finder.findRequiredView(source, R.id.iv_toolbar_operation, "method 'clickTvToolbarOperation'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it after the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTvToolbarOperation();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
    target.mRgTab = null;
    target.viewUnread = null;
  }
}
