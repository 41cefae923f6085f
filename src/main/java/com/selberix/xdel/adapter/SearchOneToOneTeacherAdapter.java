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

/**
 * Search result row for a one-to-one teacher. Ask and order taps are reported through
 * EventBusUtils.
 */
public class SearchOneToOneTeacherAdapter extends BaseRecyclerViewArrayAdapter<OtoteachersBean, SearchOneToOneTeacherAdapter.ViewHolder> {
    @Override
    public int getContentViewId() {
        return R.layout.item_teacher;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * position is final because the click listeners capture it. The value sent is the position at
     * bind time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 加载图片
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getHeadUrl()), holder.ivHeader,
                R.mipmap.icon_user_avatar_bg, 200, 200);
        // Equal factors keep the avatar square.
        setImageWidthHeight(holder.ivHeader, 0.1875f, 0.1875f);

        // The name is set without getSafetyText, so a null name leaves the TextView empty.
        holder.tvName.setText(getItem(position).getName());
        holder.tvGrade.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_gride, StringUtils.getSafetyText(getItem(position).getSuitGrade()))));
        holder.tvSubject.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_course, StringUtils.getSafetyText(getItem(position).getSuitSubject() + ""))));
        // The percent sign is added here, so 98 shows as "98%".
        holder.tvSatisfaction.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_satify, StringUtils.getSafetyText(getItem(position).getSatisfaction() + "%"))));
        // Units are appended before getSafetyText: age 5 gives "5年", and class hour 120 gives
        // "120小时".
        holder.tvAge.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_age, StringUtils.getSafetyText(getItem(position).getAge() + "年"))));
        holder.tvTime.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_time, StringUtils.getSafetyText(getItem(position).getClassHour() + "小时"))));
        holder.tvSpecial.setText(Html.fromHtml(BaseApplication.getGlobalContext()
                .getString(R.string.home_tese, StringUtils.getSafetyText(getItem(position).getFeature()))));

        // priceUnit 1 prices per hour. Every other value, including 0, prices per session ("/次").
        if (1 == getItem(position).getPriceUnit()) {
            holder.tvPrice.setText("¥" + getItem(position).getPrice() + "/小时");
        } else {
            holder.tvPrice.setText("¥" + getItem(position).getPrice() + "/次");
        }


        //技术
        if (4 == getItem(position).getTechnical() || 5 == getItem(position).getTechnical()) {
            // Technical level 4 or 5 gets the gold label and every other level gets yellow. Both
            // branches set an image, so a reused row never keeps the previous badge.
            holder.ivLabel.setImageResource(R.mipmap.gold);
        } else {
            holder.ivLabel.setImageResource(R.mipmap.yellow);

        }


        // Each bind replaces the earlier listener, so a reused row posts its current position.
        holder.tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    // Ask and order send the same position payload, and only the tag string tells
                    // them apart. A post happens only when isMultiClick() returns false.
                    EventBusUtils.postEvent(position, "TAG_CLICK_ASK_ITEM_SEARCH");
                }
            }
        });
        holder.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent(position, "TAG_CLICK_ORDER_ITEM_SEARCH");
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_header)
        RoundedImageView ivHeader;
        @Bind(R.id.iv_label)
        ImageView ivLabel;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_age)
        TextView tvAge;
        @Bind(R.id.tv_satisfaction)
        TextView tvSatisfaction;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_subject)
        TextView tvSubject;
        @Bind(R.id.tv_grade)
        TextView tvGrade;
        @Bind(R.id.tv_special)
        TextView tvSpecial;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_ask)
        TextView tvAsk;
        @Bind(R.id.tv_order)
        TextView tvOrder;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
