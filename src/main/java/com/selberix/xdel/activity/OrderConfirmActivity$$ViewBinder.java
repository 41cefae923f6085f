/*
 * Connects the order confirmation screen's layout to its fields and click handlers. bind finds
 * each view by id in the given source, casts it to the target field's type and stores it on the
 * target. It then attaches debounced click listeners that call the screen's handler methods, and
 * unbind clears the same fields afterwards. Each payment checkbox shares a handler with its
 * surrounding row, so tapping either one selects that payment method, and the network-error image
 * is wired to reload the order.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ViewNameValue;

public class OrderConfirmActivity$$ViewBinder<T extends com.selberix.xdel.activity.OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so Butter Knife's finder fails with the quoted description when an
   * id is missing from the source. Every id below must therefore exist in the bound layout. The
   * single local view is reused for each widget that gets both a field and a listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_name, "field 'tvName'"), R.id.tv_order_confirm_name, "field 'tvName'");
    target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_total, "field 'tvTotal'"), R.id.tv_order_confirm_total, "field 'tvTotal'");
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_id, "field 'tvNumber'"), R.id.tv_order_confirm_id, "field 'tvNumber'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_time, "field 'tvTime'"), R.id.tv_order_confirm_time, "field 'tvTime'");
    target.tvShouldPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_should_pay, "field 'tvShouldPay'"), R.id.tv_order_confirm_should_pay, "field 'tvShouldPay'");
    // The checkbox and the row below both call clickWeixin. That handler sets both checkboxes
    // itself, so it makes no difference which of the two views was tapped.
    view = (View) finder.findRequiredView(source, R.id.cb_order_confirm_weixin, "field 'cbWeixin' and method 'clickWeixin'");
    view = finder.castView(view, R.id.cb_order_confirm_weixin, "field 'cbWeixin'");
    target.cbWeixin = (CheckBox) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickWeixin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_order_confirm_weixin, "field 'rlWeixin' and method 'clickWeixin'");
    view = finder.castView(view, R.id.rl_order_confirm_weixin, "field 'rlWeixin'");
    target.rlWeixin = (RelativeLayout) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickWeixin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cb_order_confirm_alipay, "field 'cbAlipay' and method 'clickAlipay'");
    view = finder.castView(view, R.id.cb_order_confirm_alipay, "field 'cbAlipay'");
    target.cbAlipay = (CheckBox) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickAlipay();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_order_confirm_alipay, "field 'rlAlipay' and method 'clickAlipay'");
    view = finder.castView(view, R.id.rl_order_confirm_alipay, "field 'rlAlipay'");
    target.rlAlipay = (RelativeLayout) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickAlipay();
      }
    });
    // Pay button taps reach clickBtnConfirm through the debouncing listener. The activity also
    // applies its own repeat-tap filter before acting on them.
    view = (View) finder.findRequiredView(source, R.id.btn_order_confirm_pay, "field 'btnPay' and method 'clickBtnConfirm'");
    view = finder.castView(view, R.id.btn_order_confirm_pay, "field 'btnPay'");
    target.btnPay = (Button) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBtnConfirm();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vnv_coupon, "field 'vnvCoupon' and method 'clickCoupon'");
    view = finder.castView(view, R.id.vnv_coupon, "field 'vnvCoupon'");
    target.vnvCoupon = (ViewNameValue) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickCoupon();
      }
    });
    target.mTvOrderConfirmDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_desc, "field 'mTvOrderConfirmDesc'"), R.id.tv_order_confirm_desc, "field 'mTvOrderConfirmDesc'");
    // The net-error image gets no field, only a listener. Tapping it reruns getOrderInfo, which
    // sends the order-loading request again.
    view = (View) finder.findRequiredView(source, R.id.iv_include_net_error, "method 'getOrderInfo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getOrderInfo();
      }
    });
  }

  /**
   * Only the fields are reset to null here. The click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(final T target) {
    target.tvName = null;
    target.tvTotal = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvShouldPay = null;
    target.cbWeixin = null;
    target.rlWeixin = null;
    target.cbAlipay = null;
    target.rlAlipay = null;
    target.btnPay = null;
    target.vnvCoupon = null;
    target.mTvOrderConfirmDesc = null;
  }
}
