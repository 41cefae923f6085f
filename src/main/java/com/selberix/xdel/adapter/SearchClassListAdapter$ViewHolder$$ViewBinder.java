/*
 * Attaches the four views of a search-result row to a SearchClassListAdapter.ViewHolder. bind
 * looks each one up by id under source, raising an error that names the field if a view is
 * missing. It casts the header to ImageView and the other three to TextView. unbind clears all
 * four fields so the holder drops its view references.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class SearchClassListAdapter$ViewHolder$$ViewBinder<T extends SearchClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_search_class_header, "field 'ivHeader'");
    target.ivHeader = finder.<ImageView>castView(view, R.id.iv_item_search_class_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_name, "field 'tvClassName'");
    target.tvClassName = finder.<TextView>castView(view, R.id.tv_item_search_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_info, "field 'tvInfo'");
    target.tvInfo = finder.<TextView>castView(view, R.id.tv_item_search_class_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.<TextView>castView(view, R.id.tv_item_search_class_teacher, "field 'tvTeacher'");
  }

  /**
   * The fields stay null from here until bind is called again for a new row view.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvClassName = null;
    target.tvInfo = null;
    target.tvTeacher = null;
  }
}
