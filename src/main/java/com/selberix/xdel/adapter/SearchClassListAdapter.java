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
 * Shows CourseItemModel search results as RecyclerView rows built from
 * item_search_class_list_no_price. For each row, onBindViewHolder loads the course image from a
 * full path built from the item's url. It then sizes the image view through the base-class helper
 * and fills in the name, feature and teacher text. The teacher line passes through Html.fromHtml,
 * so its format string may carry markup.
 */
public class SearchClassListAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel, SearchClassListAdapter.ViewHolder> {

    @Override
    public int getContentViewId() {
        return R.layout.item_search_class_list_no_price;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The loader gets the full image path, the target view, the icon_default resource and a
        // 300 by 300 size.
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getUrl()), holder.ivHeader, R.drawable.icon_default, 300, 300);
        // Each fraction is cast to float before the division; plain integer division would give 0
        // for both. The second value divided by the first is (21/80)/(3/8) = 0.7.
        setImageWidthHeight(holder.ivHeader, (float) 3 / 8, (float) 21 / 80);
        holder.tvClassName.setText(StringUtils.getSafetyText(getItem(position).getName()));
        holder.tvInfo.setText(StringUtils.getSafetyText(getItem(position).getFeature()));

        // The teacher name is wrapped in getSafetyText before it goes into the main_teacher format
        // string, and the result is parsed as HTML.
        holder.tvTeacher.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.main_teacher, StringUtils.getSafetyText(getItem(position).getTeachername()))));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_search_class_header) ImageView ivHeader;
        @Bind(R.id.tv_item_search_class_name) TextView tvClassName;
        @Bind(R.id.tv_item_search_class_info) TextView tvInfo;
        @Bind(R.id.tv_item_search_class_teacher) TextView tvTeacher;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
