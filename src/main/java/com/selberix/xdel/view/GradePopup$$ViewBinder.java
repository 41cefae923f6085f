/*
 * Generated ButterKnife binder: bind looks up the required lv_popup_order view in the source and
 * assigns it to the popup's mLvPopupOrder field, and unbind clears that field again.
 */
package com.selberix.xdel.view;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class GradePopup$$ViewBinder<T extends GradePopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_popup_order, "field 'mLvPopupOrder'");
    target.mLvPopupOrder = finder.castView(view, R.id.lv_popup_order, "field 'mLvPopupOrder'");
  }

  @Override public void unbind(T target) {
    target.mLvPopupOrder = null;
  }
}
