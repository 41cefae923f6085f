/*
 * Binds OtoteachersBean entries to teacher-card rows in a RecyclerView. onBindViewHolder fills the
 * avatar, the name and the HTML-formatted detail lines, then the price with its unit and a level
 * label. It also attaches ask and order listeners that post the row position on the event bus
 * under two separate tags. The ButterKnife.bind call in the ViewHolder constructor fills the
 * holder's views.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class OneToOneTeacherAdapter extends BaseRecyclerViewArrayAdapter<OtoteachersBean,OneToOneTeacherAdapter.ViewHolder>{
    @Override
    public int getContentViewId() {
        return R.layout.item_teacher;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The avatar is requested at 200 by 200 with the default avatar as placeholder, then sized
        // with the same 0.1875 factor for width and height.
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getHeadUrl()),holder.ivHeader, R.mipmap.icon_user_avatar_bg,200,200);
        holder.tvName.setText(getItem(position).getName());
        setImageWidthHeight(holder.ivHeader, 0.1875f, 0.1875f);
        // Each detail line formats a value into a string resource and parses the result with
        // Html.fromHtml, so markup in the resource is rendered and any markup characters inside
        // the value are parsed as well.
        holder.tvGrade.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_gride,
                StringUtils.getSafetyText(getItem(position).getSuitGrade()))));
        holder.tvSubject.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_course,
                StringUtils.getSafetyText("" + getItem(position).getSuitSubject()))));
        holder.tvSatisfaction.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_satify,
                StringUtils.getSafetyText(getItem(position).getSatisfaction() + "%"))));
        holder.tvAge.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_age,
                StringUtils.getSafetyText(getItem(position).getAge() + "年"))));
        holder.tvTime.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_time,
                StringUtils.getSafetyText(getItem(position).getClassHour() + "小时"))));
        holder.tvSpecial.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_tese,
                StringUtils.getSafetyText(getItem(position).getFeature()))));
        // A price unit of 1 means per hour; any other value shows per session. A price string
        // that does not parse as a double is shown as it is.
        if (1 == getItem(position).getPriceUnit()) {
            // Both branches set the price because holders are reused; only the unit suffix differs
            // between them.
            holder.tvPrice.setText("¥" + StringUtils.formatPrice(getItem(position).getPrice())+"/小时");
        } else {//每次
            holder.tvPrice.setText("¥" + StringUtils.formatPrice(getItem(position).getPrice())+"/次");
        }
        // technical level 4 or 5 gets the gold label
        if (4 == getItem(position).getTechnical()||5 == getItem(position).getTechnical()){
            holder.ivLabel.setImageResource(R.mipmap.gold);
        }else {
            // Setting the label in both branches overwrites the image left by the row this holder
            // showed before.
            holder.ivLabel.setImageResource(R.mipmap.yellow);
        }
        // Each bind replaces the previous listener, and the new one captures this bind's position,
        // so subscribers receive the index the row had when bound, for example 3 for the fourth
        // card.
        holder.tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks for which isMultiClick returns true post nothing.
                if(!ClickFilterUtil.isMultiClick()) {
                    // Subscribers can tell ask from order only by this tag string, so both tags
                    // must match what receivers listen for.
                    EventBusUtils.postEvent(position,"TAG_CLICK_ASK_ITEM");
                }
            }
        });
        holder.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent(position,"TAG_CLICK_ORDER_ITEM");
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_header)RoundedImageView ivHeader;
        @Bind(R.id.iv_label)ImageView ivLabel;
        @Bind(R.id.tv_name)TextView tvName;
        @Bind(R.id.tv_age)TextView tvAge;
        @Bind(R.id.tv_satisfaction)TextView tvSatisfaction;
        @Bind(R.id.tv_time)TextView tvTime;
        @Bind(R.id.tv_subject)TextView tvSubject;
        @Bind(R.id.tv_grade)TextView tvGrade;
        @Bind(R.id.tv_special)TextView tvSpecial;
        @Bind(R.id.tv_price)TextView tvPrice;
        @Bind(R.id.tv_ask)TextView tvAsk;
        @Bind(R.id.tv_order)TextView tvOrder;

        public ViewHolder(View converView) {
            super(converView);
            ButterKnife.bind(this, converView);
        }
    }
}
