/*
 * Wires the ten views of a home teacher card from their resource ids onto the holder, including
 * the two action labels, the avatar, the level icon and the price text. Each view is found with
 * findRequiredView, which fails naming the quoted field when an id is missing. It is then cast
 * with castView to the type of the field it lands in, so the avatar must be a RoundedImageView in
 * the layout. unbind nulls all ten fields, so the holder stops referring to the card's views.
 */
package com.selberix.xdel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class HomeXDTeacherAdapter$ViewHolder$$ViewBinder<T extends HomeXDTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one view and assigns one field before the view variable is reused, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'mTvAsk'");
    target.mTvAsk = finder.castView(view, R.id.tv_ask, "field 'mTvAsk'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.iv_label, "field 'mIvLabel'");
    target.mIvLabel = finder.castView(view, R.id.iv_label, "field 'mIvLabel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
    target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'mTvSatisfaction'");
    target.mTvSatisfaction = finder.castView(view, R.id.tv_satisfaction, "field 'mTvSatisfaction'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.pricestr, "field 'mPricestr'");
    target.mPricestr = finder.castView(view, R.id.pricestr, "field 'mPricestr'");
  }

  @Override public void unbind(T target) {
    target.mTvAsk = null;
    target.mTvOrder = null;
    target.mIvHeader = null;
    target.mIvLabel = null;
    target.mTvName = null;
    target.mTvSubject = null;
    target.mTvGrade = null;
    target.mTvSatisfaction = null;
    target.mTvTime = null;
    target.mPricestr = null;
  }
}
