/*
 * Binds and releases ChangePopup's list field: bind looks up the required ListView by
 * R.id.lv_popup_order inside the given source and casts it into mLvPopupOrder, and unbind sets the
 * field back to null.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ChangePopup$$ViewBinder<T extends ChangePopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_popup_order, "field 'mLvPopupOrder'");
    target.mLvPopupOrder = finder.castView(view, R.id.lv_popup_order, "field 'mLvPopupOrder'");
  }

  @Override public void unbind(T target) {
    target.mLvPopupOrder = null;
  }
}
