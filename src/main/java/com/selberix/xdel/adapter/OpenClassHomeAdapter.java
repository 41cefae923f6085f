/*
 * Fills open-class rows for a list adapter and keeps each row's ViewHolder in the view's tag so
 * that reused views skip inflation and lookups. The three-argument getView passes
 * getItem(position) to the four-argument one, which inflates item_public_class only when no view
 * is offered for reuse. It then sets the avatar, teacher name, grade, price, class name, time
 * range and subject, and setShowPrice decides whether the price takes part in the layout.
 */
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
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

public class OpenClassHomeAdapter extends BaseArrayAdapter<CourseItemModel> {

    /**
     * The flag defaults to showing prices and is read on every getView call, so a change affects
     * each row only when getView next runs for it.
     */
    private boolean isShowPrice = true;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, getItem(position));
    }

    public View getView(final int position, View convertView,final ViewGroup parent, CourseItemModel model) {
        ViewHolder holder;
        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Inflating with attachToRoot false returns the row itself, and the list then adds it
            // to parent.
            convertView = layoutInflater.inflate(R.layout.item_public_class, parent, false);
            holder = new ViewHolder(convertView);
            // The tag is how a reused convertView returns its holder, so the cast below assumes
            // the view was inflated here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Avatar and price are read from getItem(position), while the other fields come from
        // model; the two agree when this method is reached through the three-argument getView.
        if (getItem(position).getTeacherheadurl() != null) {
            ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getTeacherheadurl()), holder.ivHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
        }
        else {
            ImageLoaderUtils.loadImage("", holder.ivHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
        }
        setImageWidthHeight(holder.ivHeader, 0.2f, 0.2f);

        holder.tvTeacherName.setText(model.getTeachername()==null?"":model.getTeachername());

        if (model.getGradename() == null){
            holder.tvGrade.setText("");
            // INVISIBLE keeps the grade's space in the row, and the VISIBLE branch restores the
            // view when a reused row has a grade.
            holder.tvGrade.setVisibility(View.INVISIBLE);
        }else {
            holder.tvGrade.setText(model.getGradename());
            holder.tvGrade.setVisibility(View.VISIBLE);
        }

        if (0.0f == getItem(position).getPrice()){
            holder.tvPrice.setText(BaseApplication.getGlobalContext().getString(R.string.money_free));
        }else {
            holder.tvPrice.setText(BaseApplication.getGlobalContext().
                getString(R.string.monetary_unit, StringUtils.formatPrice(getItem(position).getPrice())));
        }

        // GONE takes the price out of the layout, so rows with hidden prices close the gap instead
        // of leaving a blank space.
        holder.tvPrice.setVisibility(isShowPrice?View.VISIBLE : View.GONE);

        holder.tvClassName.setText(StringUtils.getSafetyText(model.getName()));
        // The time range needs both ends, and when either is null the old text of a reused row is
        // cleared.
        if(model.getStarttime() != null && model.getEndtime() != null) {
            holder.tvTime.setText(DateUtils.formatTimeRange(model.getStarttime(), model.getEndtime()));
        } else {
            holder.tvTime.setText("");
        }
        holder.tvSubject.setText(StringUtils.getSafetyText(model.getSubjectname()));
        return convertView;
    }

    public boolean isShowPrice() {
        return isShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    /**
     * A plain holder object kept in the row's tag; ButterKnife.bind fills its fields from the row
     * view, even though it is not a RecyclerView holder.
     */
    static class ViewHolder {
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
            ButterKnife.bind(this, converView);
        }
    }

}
