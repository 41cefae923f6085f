package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the twelve views of item_teacher to the ViewHolder fields. All ids are required.
 */
public class SearchOneToOneTeacherAdapter$ViewHolder$$ViewBinder<T extends com.selberix.xdel.adapter.SearchOneToOneTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    // The avatar is cast to RoundedImageView, so a plain ImageView under iv_header would make
    // castView throw.
    target.ivHeader = (RoundedImageView) finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.iv_label, "field 'ivLabel'");
    target.ivLabel = (ImageView) finder.castView(view, R.id.iv_label, "field 'ivLabel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = (TextView) finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'");
    target.tvSpecial = (TextView) finder.castView(view, R.id.tv_special, "field 'tvSpecial'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // tvAsk and tvOrder must resolve here, because onBindViewHolder attaches click listeners to
    // both without a null check.
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = (TextView) finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = (TextView) finder.castView(view, R.id.tv_order, "field 'tvOrder'");
  }

  /**
   * Nulls all twelve fields set in bind. Keep the two lists in step when adding or removing a
   * binding.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.ivLabel = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvSatisfaction = null;
    target.tvTime = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvSpecial = null;
    target.tvPrice = null;
    target.tvAsk = null;
    target.tvOrder = null;
  }
}
