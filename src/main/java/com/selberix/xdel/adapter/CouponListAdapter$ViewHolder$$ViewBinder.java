/*
 * Fills a CouponListAdapter.ViewHolder's view fields from its row view, and clears them again on
 * unbind; the holder's ButterKnife.bind call uses this to get its references. bind looks up each
 * id in turn and assigns the result to the matching field, and unbind sets all eight fields back
 * to null.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.CouponView;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error; castView likewise reports a view whose type does not fit the field.
    view = finder.findRequiredView(source, R.id.cv_number, "field 'cvNumber'");
    target.cvNumber = finder.castView(view, R.id.cv_number, "field 'cvNumber'");
    view = finder.findRequiredView(source, R.id.cv_info, "field 'cvInfo'");
    target.cvInfo = finder.castView(view, R.id.cv_info, "field 'cvInfo'");
    view = finder.findRequiredView(source, R.id.tlv_expire, "field 'viewExpire'");
    // viewExpire is a plain View, so it takes the found view without a cast.
    target.viewExpire = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tv_operation, "field 'tvOperation'");
  }

  @Override public void unbind(T target) {
    target.cvNumber = null;
    target.cvInfo = null;
    target.viewExpire = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvOperation = null;
  }
}
