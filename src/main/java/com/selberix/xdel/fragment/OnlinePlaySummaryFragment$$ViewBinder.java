/*
 * Binds the three summary text views of an OnlinePlaySummaryFragment by id, failing if any of them
 * is missing from the layout, and clears them on unbind. Unlike the list fragment binders, it has
 * no base binder to call and wires no click handlers.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class OnlinePlaySummaryFragment$$ViewBinder<T extends OnlinePlaySummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fragment_class_detail_summary_info, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_fragment_class_detail_summary_info, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_class_detail_subject, "field 'tvSubject'");
  }

  /**
   * After unbind the fields are null, which the fragment's handler treats as views not yet bound.
   */
  @Override public void unbind(T target) {
    target.tvSummary = null;
    target.tvTeacher = null;
    target.tvSubject = null;
  }
}
