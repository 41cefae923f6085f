/*
 * Shows ActivityModel items as image-only rows. The base class gets the row layout and a
 * ViewHolder factory, and each bind sizes the image, then loads the item's photo into it.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.ActivityModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * 功能描述：活动中心适配器
 */
public class HomeAdAdapter extends BaseRecyclerViewArrayAdapter<ActivityModel, HomeAdAdapter.ViewHolder> {
    @Override
    public int getContentViewId() {
        return R.layout.item_home_ad_image;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sizing happens before the load, through the base helper with 0.465 and 0.18. The photo
        // URL is made null-safe and then expanded to a full path, with icon_default as the
        // placeholder.
        setImageWidthHeight(holder.imageView,0.465f,0.18f);
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(
                StringUtils.getSafetyText(getItem(position).getPhotourl())),
                holder.imageView, R.drawable.icon_default,356,200);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_item_image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
