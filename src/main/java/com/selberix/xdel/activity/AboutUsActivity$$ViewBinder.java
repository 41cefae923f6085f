/*
 * Links AboutUsActivity's versionText field to the view with id version_text: bind finds that
 * required view and casts it to TextView, and unbind sets the field back to null.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
    target.versionText = (TextView) finder.castView(view, R.id.version_text, "field 'versionText'");
  }

  @Override public void unbind(T target) {
    target.versionText = null;
  }
}
