/*
 * Binds OrderListModel entries to item_my_order rows that may offer pay and cancel actions.
 * onBindViewHolder fills the same text fields as the done-order list. It also shows or hides the
 * action views based on the payment type. It then attaches click listeners that send the row
 * position and an action code to one listener, set through setClickItemButtonListener. That
 * listener is optional: clicks do nothing while it is null.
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

public class OrderListUndoneAdapter extends BaseRecyclerViewArrayAdapter<OrderListModel, OrderListUndoneAdapter.ViewHolder> {
    /**
     * The single receiver for pay and cancel clicks. It is read when a click happens, not at bind
     * time, so replacing it also affects rows that are already bound.
     */
    private OnClickItemButton clickItemButtonListener;
    /**
     * Action codes sent as the second argument of clickItemButton: TYPE_PAY from the pay view and
     * TYPE_CANCEL from the cancel view.
     */
    public static final int TYPE_PAY = 0;
    public static final int TYPE_CANCEL = 1;
    @Override
    public int getContentViewId() {
        return R.layout.item_my_order;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {
        // Data and clicks use holder.getAdapterPosition rather than index. The value is captured
        // as final so the click listeners below report the position the row had when it was bound.
        final int position = holder.getAdapterPosition();
        holder.tvName.setText(StringUtils.getSafetyText(getItem(position).getOrdername()));
        holder.tvNumber.setText(BaseApplication.getGlobalContext().getString(R.string.order_number, StringUtils.getSafetyText(getItem(position).getOrdercode())));
        holder.tvTime.setText(BaseApplication.getGlobalContext().getString(R.string.order_time, StringUtils.getSafetyText(getItem(position).getCreatetime())));
        holder.tvRealPay.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.real_price, StringUtils.formatPrice(getItem(position).getActualprice()))));
        holder.tvTotal.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.total_price, StringUtils.formatPrice(getItem(position).getPrice()))));
        String payType = "";
        // A payment type of "1" or "2" names the payment method and hides both actions. Any other
        // value, including null, shows pay and cancel and leaves the label empty. Every branch
        // sets visibility because holders are recycled.
        if ("1".equals(getItem(position).getPaytype())) {
            payType = BaseApplication.getGlobalContext().getString(R.string.alipay_pay);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
        }else if("2".equals(getItem(position).getPaytype())){
            payType = BaseApplication.getGlobalContext().getString(R.string.weixin_pay);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
        }else{
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvPay.setVisibility(View.VISIBLE);
        }
        // The status text goes in front of the payment text. For example, status "0" with paytype
        // "1" gives the pay_undone text followed by the alipay_pay text.
        if ("1".equals(getItem(position).getStatus())) {
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_done) + payType;
        }else if("0".equals(getItem(position).getStatus())){
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_undone) + payType;
        }else if("2".equals(getItem(position).getStatus())){
            payType = BaseApplication.getGlobalContext().getString(R.string.pay_ongoing) + payType;
        }

        holder.tvState.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.order_state, payType)));

        // These listeners replace any set by an earlier bind of this recycled holder, so a click
        // reports the position from the latest bind.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickItemButtonListener != null){
                    clickItemButtonListener.clickItemButton(position,TYPE_PAY);
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickItemButtonListener != null){
                    clickItemButtonListener.clickItemButton(position,TYPE_CANCEL);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_my_order_name) TextView tvName;
        @Bind(R.id.tv_item_my_order_total) TextView tvTotal;
        @Bind(R.id.tv_item_my_order_real_pay) TextView tvRealPay;
        @Bind(R.id.tv_item_my_order_state) TextView tvState;
        @Bind(R.id.tv_item_my_order_number) TextView tvNumber;
        @Bind(R.id.tv_item_my_order_time) TextView tvTime;
        @Bind(R.id.tv_item_my_order_pay) View tvPay;
        @Bind(R.id.tv_item_my_order_cancel ) View tvCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for row actions. position is the adapter position captured at bind time, and type
     * is TYPE_PAY or TYPE_CANCEL.
     */
    public interface OnClickItemButton{
        void clickItemButton(int position,int type);
    }

    /**
     * Passing null turns the pay and cancel callbacks off; later clicks are then ignored.
     */
    public void setClickItemButtonListener(OnClickItemButton listener){
        this.clickItemButtonListener = listener;
    }
}
