/*
 * Binds CourseItemModel entries to open-class rows in a RecyclerView, showing the teacher avatar
 * and name, a price or free label, the grade, the class name, a time range and the subject. Every
 * one of these views is written on each bind, including in the empty and hidden cases. As a
 * result, a reused holder never keeps a value from the row it showed before.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

public class OpenClassAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel,OpenClassAdapter.ViewHolder> {


    @Override
    public int getContentViewId() {
        return R.layout.item_public_class;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        if (getItem(i).getTeacherheadurl() != null) {
            // The avatar is requested at 200 by 200 and then sized with a 0.2 factor for both
            // width and height.
            ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(i).getTeacherheadurl()), holder.ivHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
        } else {
            // A null head url still calls loadImage, with an empty path, so the placeholder
            // replaces any avatar the reused view still held.
            ImageLoaderUtils.loadImage("", holder.ivHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
        }
        setImageWidthHeight(holder.ivHeader, 0.2f, 0.2f);
        holder.tvTeacherName.setText(getItem(i).getTeachername()==null?"":getItem(i).getTeachername());
        // Only a price equal to zero shows the free label, while a price such as 0.5 goes through
        // formatPrice into the monetary_unit format string.
        if (0.0f == getItem(i).getPrice()){
           holder.tvPrice.setText(BaseApplication.getGlobalContext().getString(R.string.money_free));
        }else {
           holder.tvPrice.setText(BaseApplication.getGlobalContext().
                   getString(R.string.monetary_unit, StringUtils.formatPrice(getItem(i).getPrice())));
        }
        if (getItem(i).getGradename() == null){
            holder.tvGrade.setText("");
            // INVISIBLE keeps the grade's space in the layout, unlike GONE, and the VISIBLE in the
            // other branch restores the view for reused rows.
            holder.tvGrade.setVisibility(View.INVISIBLE);
        }else {
            holder.tvGrade.setText(StringUtils.getSafetyText(getItem(i).getGradename()));
            holder.tvGrade.setVisibility(View.VISIBLE);
        }

        holder.tvClassName.setText(StringUtils.getSafetyText(getItem(i).getName()));
        // The range is shown only when both start and end exist; if either is missing, the time
        // text is cleared.
        if(getItem(i).getStarttime() != null && getItem(i).getEndtime() != null) {
            holder.tvTime.setText(DateUtils.formatTimeRange(getItem(i).getStarttime(), getItem(i).getEndtime()));
        } else {
            holder.tvTime.setText("");
        }
        holder.tvSubject.setText(StringUtils.getSafetyText(getItem(i).getSubjectname()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_public_class_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_public_class_teacher_name)
        TextView tvTeacherName;
        @Bind(R.id.tv_item_public_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_item_public_class_time)
        TextView tvTime;
        @Bind(R.id.tv_item_public_class_subject)
        TextView tvSubject;
        @Bind(R.id.tv_item_public_class_type)
        TextView tvType;
        @Bind(R.id.tv_item_public_class_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_public_class_grade)
        TextView tvGrade;

        public ViewHolder(View converView) {
            super(converView);
            ButterKnife.bind(this, converView);
        }
    }

}
