package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseListBean;
import com.selberix.xdel.util.StringUtils;

/**
 * The one-to-one courses a student has bought, one row each (course and teacher), to switch the
 * booking week to another course.
 */
public class ChangeTeacherAdapter extends BaseArrayAdapter<CourseListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list_item, parent, false);
        }
        CourseListBean item = getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_dialog_list_item_name);
        tvName.setText(item == null ? "" : StringUtils.getSafetyText(item.getCourseName())
                + "  " + StringUtils.getSafetyText(item.getTeacherName()));
        return convertView;
    }
}
