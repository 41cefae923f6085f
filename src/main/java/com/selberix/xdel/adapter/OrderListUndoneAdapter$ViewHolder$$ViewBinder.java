/*
 * Attaches the eight order-row views to an OrderListUndoneAdapter.ViewHolder and detaches them.
 * bind finds each view by id under source, and the finder raises an error that names the field if
 * a view is missing. The name, total, real-pay, state, number and time views are cast to TextView,
 * while the pay and cancel views are kept as plain View. unbind nulls all eight fields so the
 * holder drops its references to the row.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class OrderListUndoneAdapter$ViewHolder$$ViewBinder<T extends OrderListUndoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_my_order_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_item_my_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_my_order_total, "field 'tvTotal'");
    target.tvTotal = finder.<TextView>castView(view, R.id.tv_item_my_order_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_item_my_order_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.<TextView>castView(view, R.id.tv_item_my_order_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_item_my_order_state, "field 'tvState'");
    target.tvState = finder.<TextView>castView(view, R.id.tv_item_my_order_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_item_my_order_number, "field 'tvNumber'");
    target.tvNumber = finder.<TextView>castView(view, R.id.tv_item_my_order_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_item_my_order_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_item_my_order_time, "field 'tvTime'");
    // tvPay and tvCancel are declared as View in the holder, so these two ids are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.tv_item_my_order_pay, "field 'tvPay'");
    target.tvPay = view;
    view = finder.findRequiredView(source, R.id.tv_item_my_order_cancel, "field 'tvCancel'");
    target.tvCancel = view;
  }

  /**
   * The holder's fields stay null from here until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTotal = null;
    target.tvRealPay = null;
    target.tvState = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvCancel = null;
  }
}
