package com.selberix.xdel.adapter;

import android.text.Html;
import android.view.View;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * Coupons that an order can use, drawn like the coupon list; the one chosen is marked. Taps go to
 * the item click listener, which toggles the choice.
 */
public class OrderCouponListAdapter extends BaseRecyclerViewArrayAdapter<CouponListModel, CouponListAdapter.ViewHolder> {

    @Override
    public int getContentViewId() {
        return R.layout.item_coupon;
    }

    @Override
    public CouponListAdapter.ViewHolder getViewHolder(View view) {
        return new CouponListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponListAdapter.ViewHolder holder, int position) {
        CouponListModel model = getItem(position);
        holder.viewExpire.setVisibility("1".equals(model.getIsnearvild()) ? View.VISIBLE : View.GONE);
        holder.tvPrice.setText(Html.fromHtml(StringUtils.getSafetyText(CouponListAdapter.getNumber(model))));
        holder.tvDate.setText(BaseApplication.getGlobalContext().getString(R.string.expire_date, DateUtils.formatDateRange(model.getCreatetime(), model.getValiddate())));
        holder.tvType.setText(CouponListAdapter.getType(model.getType()));
        holder.tvName.setText(StringUtils.getSafetyText(model.getName()));
        // Set on every bind: a recycled row keeps the last row's mark.
        holder.tvOperation.setVisibility(View.VISIBLE);
        holder.tvOperation.setText(model.isSelect() ? R.string.coupon_selected : R.string.coupon_select);
        holder.itemView.setBackgroundResource(model.isSelect() ? R.color.color_bg : R.color.color_white);
    }
}
