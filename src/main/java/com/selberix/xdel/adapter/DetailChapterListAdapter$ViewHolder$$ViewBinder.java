/*
 * Fills a DetailChapterListAdapter.ViewHolder's fields from a chapter row view and clears them on
 * unbind. Each required id is looked up and cast to its field's type, except for the plain View
 * field. A missing id or a wrong type throws, with the quoted field name in the message.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class DetailChapterListAdapter$ViewHolder$$ViewBinder<T extends DetailChapterListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_class_detail_chapter_icon, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_item_class_detail_chapter_icon, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_class_detail_chapter_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_item_class_detail_chapter_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_item_class_detail_chapter_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_item_class_detail_chapter_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_class_detail_chapter_try_see, "field 'tvTrySee'");
    target.tvTrySee = finder.castView(view, R.id.tv_item_class_detail_chapter_try_see, "field 'tvTrySee'");
    view = finder.findRequiredView(source, R.id.rl_item_class_detail_chapter_icon_parent, "field 'viewIndexParent'");
    // viewIndexParent is typed View, so no cast is needed.
    target.viewIndexParent = view;
  }

  @Override public void unbind(T target) {
    // unbind nulls all five fields, so the holder no longer refers to the views.
    target.ivHeader = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.tvTrySee = null;
    target.viewIndexParent = null;
  }
}
