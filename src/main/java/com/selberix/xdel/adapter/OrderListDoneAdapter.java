/*
 * Binds OrderListModel entries to RecyclerView rows built from the item_my_order layout. The base
 * class gets the layout id and the holder factory from getContentViewId and getViewHolder.
 * onBindViewHolder fills in the name, order number and creation time, plus the actual and total
 * price, using resource format strings. It also builds a state label from the status and payment
 * type. The price and state strings pass through Html.fromHtml, so their formats may carry markup.
 * The pay and cancel views are hidden on every bind.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.OrderListModel;
import com.selberix.xdel.util.StringUtils;

public class OrderListDoneAdapter extends BaseRecyclerViewArrayAdapter<OrderListModel, OrderListDoneAdapter.ViewHolder> {

    /**
     * Codes compared with getPaytype; because equals is called on these constants, a null payment
     * type matches neither and leaves the payment label empty.
     */
    public static final String TYPE_ALI_PAY = "1";
    public static final String TYPE_WEIXIN_PAY = "2";
    @Override
    public int getContentViewId() {
        return R.layout.item_my_order;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(StringUtils.getSafetyText(getItem(position).getOrdername()));
        holder.tvNumber.setText(BaseApplication.getGlobalContext().getString(R.string.order_number, StringUtils.getSafetyText(getItem(position).getOrdercode())));
        holder.tvTime.setText(BaseApplication.getGlobalContext().getString(R.string.order_time, StringUtils.getSafetyText(getItem(position).getCreatetime())));
        holder.tvRealPay.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.real_price, StringUtils.formatPrice(getItem(position).getActualprice()))));
        holder.tvTotal.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.total_price, StringUtils.formatPrice(getItem(position).getPrice()))));
        // The status text comes before the payment text. For example, status "1" with paytype "2"
        // gives the pay_done text followed by the weixin_pay text. An unknown status leaves only
        // the payment text, and if both are unknown, an empty string is passed to order_state.
        String payType = "";
        if (TYPE_ALI_PAY.equals(getItem(position).getPaytype())) {
            payType = BaseApplication.getGlobalContext().getString(R.string.alipay_pay);
        }else if(TYPE_WEIXIN_PAY.equals(getItem(position).getPaytype())){
            payType = BaseApplication.getGlobalContext().getString(R.string.weixin_pay);
        }
        if ("1".equals(getItem(position).getStatus())) {
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_done) + payType;
        }else if("0".equals(getItem(position).getStatus())){
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_undone) + payType;
        }else if("2".equals(getItem(position).getStatus())){
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_ongoing) + payType;
        }

        holder.tvState.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.order_state, payType)));

        // Both action views are hidden on every bind, so rows in this list never offer pay or
        // cancel, whatever state a recycled holder had before.
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_my_order_name) TextView tvName;
        @Bind(R.id.tv_item_my_order_total) TextView tvTotal;
        @Bind(R.id.tv_item_my_order_real_pay) TextView tvRealPay;
        @Bind(R.id.tv_item_my_order_state) TextView tvState;
        @Bind(R.id.tv_item_my_order_number) TextView tvNumber;
        @Bind(R.id.tv_item_my_order_time) TextView tvTime;
        @Bind(R.id.tv_item_my_order_pay) View tvPay;
        @Bind(R.id.tv_item_my_order_cancel) View tvCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
