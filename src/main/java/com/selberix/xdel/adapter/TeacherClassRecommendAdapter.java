package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Course recommendation list drawn with the item_search_class_list row layout.
 */
public class TeacherClassRecommendAdapter extends BaseArrayAdapter<CourseItemModel> {
    private String getBuyNumText(int num) {
        return BaseApplication.getGlobalContext().getString(R.string.num_buy, num);
    }

    /**
     * Image factors 0.375 and 0.2625 give a 10:7 ratio, the same as the search course rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_class_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 加载图片
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getUrl()), viewHolder.ivHeader,
                R.drawable.icon_default, 300, 300);
        // 设置宽高
        setImageWidthHeight(viewHolder.ivHeader, 0.375f, 0.2625f);
        viewHolder.tvClassName.setText(StringUtils.getSafetyText(getItem(position).getName()));
        // Falls back to the name only when feature is null. An empty feature string is shown as
        // is, leaving the line blank.
        viewHolder.tvInfo.setText(getItem(position).getFeature() != null ? getItem(position).getFeature() : getItem(position).getName());
        // Only an exact 0.0f price shows the money_free text. Other prices go through
        // StringUtils.formatPrice.
        if (0.0f == getItem(position).getPrice()) {
            viewHolder.tvPrice.setText(BaseApplication.getGlobalContext().getString(R.string.money_free));
        } else {
            viewHolder.tvPrice.setText(BaseApplication.getGlobalContext().getString(R.string.monetary_unit, StringUtils.formatPrice(getItem(position).getPrice())));
        }
        viewHolder.tvBuyNum.setText(getBuyNumText(getItem(position).getBuycount()));
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.iv_item_search_class_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_search_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_item_search_class_info)
        TextView tvInfo;
        @Bind(R.id.tv_item_search_class_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_search_class_buy_num)
        TextView tvBuyNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
