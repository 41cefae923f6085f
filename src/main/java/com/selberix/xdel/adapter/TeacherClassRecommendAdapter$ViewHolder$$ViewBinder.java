package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Binds five views from item_search_class_list. A missing id makes findRequiredView throw, and a
 * wrong widget type makes castView throw.
 */
public class TeacherClassRecommendAdapter$ViewHolder$$ViewBinder<T extends com.selberix.xdel.adapter.TeacherClassRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_search_class_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) finder.castView(view, R.id.iv_item_search_class_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_name, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tv_item_search_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_item_search_class_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_item_search_class_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_search_class_buy_num, "field 'tvBuyNum'");
    target.tvBuyNum = (TextView) finder.castView(view, R.id.tv_item_search_class_buy_num, "field 'tvBuyNum'");
  }

  /**
   * Clears each field set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvClassName = null;
    target.tvInfo = null;
    target.tvPrice = null;
    target.tvBuyNum = null;
  }
}
