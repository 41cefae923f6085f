package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

/**
 * Binds FeedbackActivity's issue and contact fields and its toolbar operation text through
 * ButterKnife's Finder. bind requires each id to be present and routes taps on the toolbar text to
 * clickCommit through a debouncing listener. unbind clears only the two field references.
 */
public class FeedbackActivity$$ViewBinder<T extends com.selberix.xdel.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_issue, "field 'etIssue'");
    target.etIssue = finder.castView(view, R.id.et_feedback_issue, "field 'etIssue'");
    view = finder.findRequiredView(source, R.id.et_feedback_contact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_feedback_contact, "field 'etContact'");
    // The toolbar operation text is used as the commit button, so a missing id is reported against
    // clickCommit.
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.clickCommit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etIssue = null;
    target.etContact = null;
  }
}
