/*
 * Binds an OrderCourseFragment's edit bar and select-all label after the base list binder runs. It
 * hooks the select and delete buttons to clickSelect and clickDelete through debouncing listeners.
 * tv_select is both a field and a click target, so one lookup serves both; unbind nulls only the
 * two fields.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class OrderCourseFragment$$ViewBinder<T extends OrderCourseFragment> extends BaseLoadingListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_edit_option, "field 'viewBottomOption'");
    target.viewBottomOption = view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'clickSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSelect();
      }
    });
    // The delete button has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'clickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewBottomOption = null;
    target.tvSelect = null;
  }
}
