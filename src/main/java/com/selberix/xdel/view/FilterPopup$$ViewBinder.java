/*
 * Binds FilterPopup's container, both lists and the divider by id. It routes item taps on the two
 * lists to clickParentItem and clickChildItem, and unbind clears all four fields.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class FilterPopup$$ViewBinder<T extends FilterPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_popup_filter_parent, "field 'viewParent'");
    target.viewParent = (View) view;
    // findRequiredView throws if either list id is absent. The listener passes all four item-click
    // arguments on unchanged, so position is the tapped row index.
    view = finder.findRequiredView(source, R.id.lv_popup_filter_parent, "field 'mListViewParent' and method 'clickParentItem'");
    target.mListViewParent = finder.castView(view, R.id.lv_popup_filter_parent, "field 'mListViewParent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.clickParentItem(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_popup_filter_child, "field 'mListViewChild' and method 'clickChildItem'");
    target.mListViewChild = finder.castView(view, R.id.lv_popup_filter_child, "field 'mListViewChild'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.clickChildItem(p0, p1, p2, p3);
        }
      });
    // viewDivider is a plain View, so a direct cast is enough.
    view = finder.findRequiredView(source, R.id.view_popup_filter_divider, "field 'viewDivider'");
    target.viewDivider = (View) view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the item-click listeners remain on the list views.
    target.viewParent = null;
    target.mListViewParent = null;
    target.mListViewChild = null;
    target.viewDivider = null;
  }
}
