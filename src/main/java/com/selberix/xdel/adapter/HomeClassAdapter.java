/*
 * Feeds CourseItemModel items into home course rows, handing its base class the row layout id and
 * a ViewHolder factory. Each bind sizes the cover from the screen width, loads the cover URL and
 * fills the name and teacher text. It also widens the row's parent LinearLayout so that its width
 * tracks the image width plus two fixed dp amounts.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * 功能描述：首页课程列表适配器
 */
public class HomeClassAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel,HomeClassAdapter.ViewHolder> {
    @Override
    public int getContentViewId() {
        return R.layout.item_class_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * On a 1080 px wide screen the cover becomes 360 by 252 px, since (int)(360 * 0.7f) is 252.
     * Integer division drops the remainder, so a 1000 px screen gives 333 wide.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 图片宽为屏幕的三分之一，高为宽的0.7倍
        ScreenUtils.getInstance().setViewWidthHeight(holder.imageView,ScreenUtils.getInstance().getScreenWidth()/3,(int)((ScreenUtils.getInstance().getScreenWidth()/3)*0.7f));
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(
                getItem(position).getUrl()),
                holder.imageView, R.drawable.icon_default,356,200);

        holder.tvName.setText(StringUtils.getSafetyText(getItem(position).getName()));
        // The buy count is cleared to empty text on each bind, so a recycled row keeps no earlier
        // number.
        holder.tvNum.setText("");
        setLinearWidthHeight(holder.llParent);
        // getDimension returns pixels and Paint.setTextSize takes pixels, so the dimen is applied
        // with no further conversion.
        holder.tvNum.getPaint().setTextSize(BaseApplication.getGlobalContext().getResources().getDimension(R.dimen.sp_txt_size_light_info));
        holder.tvTeacher.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.main_teacher,StringUtils.getSafetyText(getItem(position).getTeachername()))));
    }

    /**
     * Only the width changes; the height keeps its layout value. On a 1080 px screen the width is
     * 360 plus what dip2px returns for 32 and for 8.
     */
    private void setLinearWidthHeight(LinearLayout itemView){
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width =screenWidth/3+ScreenUtils.getInstance().dip2px(32)+ScreenUtils.getInstance().dip2px(8);
        itemView.setLayoutParams(layoutParams);

    }

    private void setImageHeight(ImageView img){
       int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        img.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ll_item_class_item_parent)
        LinearLayout llParent;
        @Bind(R.id.iv_item_class_item)
        ImageView imageView;
        @Bind(R.id.tv_item_class_item_name)
        TextView tvName;
        @Bind(R.id.tv_item_class_item_teacher)
        TextView tvTeacher;
        @Bind(R.id.tv_item_class_item_buy_num)
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
