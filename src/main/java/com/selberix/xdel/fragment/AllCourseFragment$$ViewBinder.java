/*
 * Connects the fragment's tv_enter_to_order view to clickEnterToOrder after the parent binder has
 * done its own bindings. findRequiredView throws if the view is missing, and the debouncing
 * listener drops rapid repeat taps. unbind only defers to the parent because this binder keeps no
 * view fields.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class AllCourseFragment$$ViewBinder<T extends com.selberix.xdel.fragment.AllCourseFragment> extends com.selberix.xdel.fragment.BaseLoadingListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_enter_to_order, "method 'clickEnterToOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickEnterToOrder();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
