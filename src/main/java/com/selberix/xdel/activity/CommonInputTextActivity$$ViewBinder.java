/*
 * Looks up the required input view by id, casts it and assigns it to the activity's etInputText
 * field when bind runs. Unbind clears that field again, so the view must not be used after unbind.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class CommonInputTextActivity$$ViewBinder<T extends com.selberix.xdel.activity.CommonInputTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_common_input_text, "field 'etInputText'");
    target.etInputText = finder.castView(view, R.id.et_common_input_text, "field 'etInputText'");
  }

  @Override public void unbind(T target) {
    target.etInputText = null;
  }
}
