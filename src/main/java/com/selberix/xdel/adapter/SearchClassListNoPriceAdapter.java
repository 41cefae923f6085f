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
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * Search result row for a course: one CourseItemModel per row, drawn with
 * item_search_class_list_no_price.
 */
public class SearchClassListNoPriceAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel, SearchClassListNoPriceAdapter.ViewHolder> {

    @Override
    public int getContentViewId() {
        return R.layout.item_search_class_list_no_price;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Image factors 0.375 and 0.2625 give a 10:7 width-to-height ratio.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 加载图片
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getUrl()), holder.ivHeader,
                R.drawable.icon_default, 300, 300);
        // 设置宽高
        setImageWidthHeight(holder.ivHeader, 0.375f, 0.2625f);

        holder.tvClassName.setText(StringUtils.getSafetyText(getItem(position).getName()));
        holder.tvInfo.setText(StringUtils.getSafetyText(getItem(position).getFeature()));
        // 主讲老师
        holder.tvTeacher.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.main_teacher, StringUtils.getSafetyText(getItem(position).getTeachername()))));
        // The buy count goes in unformatted, so 0 reads "已有0人学习该课程".
        holder.tvPeopleNum.setText("已有" + getItem(position).getBuycount() + "人学习该课程");
        // Only an exact 0.0f price shows "免费". Any other value, even 0.001f, goes to the price
        // template.
        if (0.0f == getItem(position).getPrice()) {
            holder.tvPrices.setText("免费");
        } else {
            // Float-to-string keeps a trailing ".0", so 30f reaches the monetary_unit_font
            // template as "30.0".
            holder.tvPrices.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.monetary_unit_font, StringUtils.getSafetyText(getItem(position).getPrice() + ""))));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_search_class_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_search_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_item_search_class_info)
        TextView tvInfo;
        @Bind(R.id.tv_item_search_class_teacher)
        TextView tvTeacher;
        @Bind(R.id.tv_item_search_class_prices)
        TextView tvPrices;
        @Bind(R.id.tv_item_search_class_peoplenum)
        TextView tvPeopleNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
