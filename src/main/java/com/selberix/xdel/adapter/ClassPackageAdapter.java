/*
 * Fills each row of a teacher's course list with the course name and a formatted unit price. Rows
 * are reused through a ViewHolder kept in the view's tag. The price from StringUtils.formatPrice
 * is inserted into a per-hour or per-class string resource.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseListBean;
import com.selberix.xdel.util.StringUtils;

/**
 * 课程套餐: a teacher's one-to-one courses, each with its name and unit price (per hour when
 * priceUnit is 1, else per class).
 */
public class ClassPackageAdapter extends BaseArrayAdapter<CourseListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder attached with setTag and a recycled row reads it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_package, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item's getters are called without a check, so the list must hold no null entries.
        CourseListBean model = getItem(position);
        holder.tvSubject.setText(StringUtils.getSafetyText(model.getCourseName()));
        String price = StringUtils.formatPrice(model.getPrice());
        // A priceUnit of 1 selects the per-hour template; any other value, including 0, selects
        // per-class.
        holder.tvPrice.setText(parent.getContext().getString(model.getPriceUnit() == 1 ? R.string.price_per_hour : R.string.price_per_class, price));
        return convertView;
    }

    static class ViewHolder {
        TextView tvSubject;
        TextView tvPrice;

        ViewHolder(View view) {
            tvSubject = (TextView) view.findViewById(R.id.classpackage_tv_subject);
            tvPrice = (TextView) view.findViewById(R.id.classpackage_tv_price);
        }
    }
}
