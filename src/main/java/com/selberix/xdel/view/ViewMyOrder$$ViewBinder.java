/*
 * Wires a ViewMyOrder to the views inside its inflated layout: bind looks up each id in source,
 * stores the view in the matching target field, and attaches debounced click listeners that
 * forward to the target's click methods, while unbind clears those fields again. bind must run
 * before the fields or click methods are used. After unbind the fields are null, but the listeners
 * set on the views stay in place.
 */
package com.selberix.xdel.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class ViewMyOrder$$ViewBinder<T extends ViewMyOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes bind fail; the quoted
    // text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_how, "field 'viewHow' and method 'clickHow'");
    // Assigned without castView because the field is declared as a plain View.
    target.viewHow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHow();
      }
    });
    view = finder.findRequiredView(source, R.id.order_go, "field 'mOrderGo' and method 'clickOrderGo'");
    target.mOrderGo = finder.castView(view, R.id.order_go, "field 'mOrderGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOrderGo();
      }
    });
  }

  /**
   * Nulls only the fields; the views keep the click listeners that bind added, so a later click
   * still reaches the target.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvMore = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.viewHow = null;
    target.mOrderGo = null;
  }
}
