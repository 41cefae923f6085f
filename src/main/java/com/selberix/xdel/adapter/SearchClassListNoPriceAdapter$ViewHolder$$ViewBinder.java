package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Fills each ViewHolder field from the row view by id, in field order. Every id must exist in
 * item_search_class_list_no_price.
 */
public class SearchClassListNoPriceAdapter$ViewHolder$$ViewBinder<T extends com.selberix.xdel.adapter.SearchClassListNoPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // ImageView. The quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.iv_item_search_class_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) finder.castView(view, R.id.iv_item_search_class_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_name, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tv_item_search_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_item_search_class_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_teacher, "field 'tvTeacher'");
    target.tvTeacher = (TextView) finder.castView(view, R.id.tv_item_search_class_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_prices, "field 'tvPrices'");
    target.tvPrices = (TextView) finder.castView(view, R.id.tv_item_search_class_prices, "field 'tvPrices'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_peoplenum, "field 'tvPeopleNum'");
    target.tvPeopleNum = (TextView) finder.castView(view, R.id.tv_item_search_class_peoplenum, "field 'tvPeopleNum'");
  }

  /**
   * Clears exactly the fields set in bind. A field added to one method must be added to the other.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvClassName = null;
    target.tvInfo = null;
    target.tvTeacher = null;
    target.tvPrices = null;
    target.tvPeopleNum = null;
  }
}
