/*
 * Shows coupon models as RecyclerView rows with an amount, a type label, a name, a date range, an
 * expiry marker and an action button. The base adapter calls getContentViewId and getViewHolder to
 * build rows. onBindViewHolder then fills each row using the static getType and getNumber helpers.
 * The button posts the row position through EventBusUtils with a tag chosen by the coupon status.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.CouponView;

public class CouponListAdapter extends BaseRecyclerViewArrayAdapter<CouponListModel, CouponListAdapter.ViewHolder>{

    // 优惠卷类型名称
    public static String getType(String type) {
        // Null or empty codes, and any code not listed below, give an empty label.
        if (TextUtils.isEmpty(type)) return "";
        if ("1000".equals(type)) {
            return BaseApplication.getGlobalContext().getString(R.string.full_deduction_coupon);
        } else if ("1001".equals(type)) {
            return BaseApplication.getGlobalContext().getString(R.string.cash_coupon);
        } else if ("1002".equals(type)) {
            return BaseApplication.getGlobalContext().getString(R.string.discount_coupon);
        } else if ("1003".equals(type)) {
            return BaseApplication.getGlobalContext().getString(R.string.exchange_coupon);
        } else if ("1004".equals(type)) {
            return BaseApplication.getGlobalContext().getString(R.string.experience_coupon);
        } else {
            return "";
        }
    }

    // 优惠卷金额
    public static String getNumber(CouponListModel model) {
        // A null model or an empty type gives an empty string; otherwise the type code decides how
        // the amount is worded.
        if (model != null && !TextUtils.isEmpty(model.getType())) {
            String type = model.getType();
            String result = "";
            try {
                // Codes 1000 and 1001 share one format: deductcost goes through Double.valueOf and
                // formatPrice, and any exception from that lands in the catch below.
                if ("1000".equals(type)) {
                    result = BaseApplication.getGlobalContext().getString(R.string.monetary_unit_font, StringUtils.formatPrice(Double.valueOf(model.getDeductcost())));
                    return result;
                } else if ("1001".equals(type)) {
                    result = BaseApplication.getGlobalContext().getString(R.string.monetary_unit_font, StringUtils.formatPrice(Double.valueOf(model.getDeductcost())));
                    return result;
                } else if ("1002".equals(type)) {
                    result = BaseApplication.getGlobalContext().getString(R.string.percent_format, model.getDiscount());
                    return result;
                } else if ("1003".equals(type)) {
                    // Code 1003 has no amount, so this slot shows the same exchange_coupon label
                    // that getType returns for it.
                    result = BaseApplication.getGlobalContext().getString(R.string.exchange_coupon);
                    return result;
                } else if ("1004".equals(type)) {
                    result = BaseApplication.getGlobalContext().getString(R.string.experience_days, StringUtils.getSafetyText(model.getValidday()));
                    return result;
                } else {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        } else {
            return "";
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.item_coupon;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The marker is set in both directions because holders are recycled; only "1" shows it.
        if ("1".equals(getItem(position).getIsnearvild())) { // 是否到期过期
            holder.viewExpire.setVisibility(View.VISIBLE);
        } else {
            holder.viewExpire.setVisibility(View.GONE);
        }
        // Each known status sets text, visibility and listener together; any status other than 1,
        // 2 or 3 leaves all three as the recycled holder last had them.
        if ("2".equals(getItem(position).getStatus())) { // 未使用
            holder.tvOperation.setText(R.string.use_now);
            holder.tvOperation.setVisibility(View.VISIBLE);
            holder.tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound, so the event carries that index.
                    EventBusUtils.postEvent(position, "TAG_CLICK_COUPON_RECEIVE_ITEM");
                }
            });
        } else if ("1".equals(getItem(position).getStatus())) { // 未领取
            holder.tvOperation.setText(R.string.receive_now);
            holder.tvOperation.setVisibility(View.VISIBLE);
            holder.tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtils.postEvent(position, "TAG_CLICK_COUPON_AVAILABLE_ITEM");
                }
            });
        } else if ("3".equals(getItem(position).getStatus())) {
            holder.tvOperation.setText("");
            // INVISIBLE keeps the button's space in the row, and clearing the listener drops the
            // one a previous binding attached.
            holder.tvOperation.setVisibility(View.INVISIBLE);
            holder.tvOperation.setOnClickListener(null);
        }
        // getNumber's text goes through Html.fromHtml, so any HTML markup in it is rendered as
        // styling rather than shown as tags.
        holder.tvPrice.setText(Html.fromHtml(StringUtils.getSafetyText(CouponListAdapter.getNumber(getItem(position)))));
        holder.tvDate.setText(BaseApplication.getGlobalContext().getString(R.string.expire_date, DateUtils.formatDateRange(getItem(position).getCreatetime(), getItem(position).getValiddate())));
        holder.tvType.setText(CouponListAdapter.getType(getItem(position).getType()));
        holder.tvName.setText(StringUtils.getSafetyText(getItem(position).getName()));
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through the matching ViewBinder, which
     * throws if any bound id is missing from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.cv_number)
        CouponView cvNumber;
        @Bind(R.id.cv_info)
        CouponView cvInfo;
        @Bind(R.id.tlv_expire)
        View viewExpire;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_operation)
        TextView tvOperation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
