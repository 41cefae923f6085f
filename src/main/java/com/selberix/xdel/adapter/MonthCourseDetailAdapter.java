/*
 * Fills one row per MonthCourseListBean with its time, course name and teacher name. getView
 * inflates item_month_course_detail only when no recycled row is given and keeps the ViewHolder in
 * the view's tag, so later calls only look it up and rewrite all three texts.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.MonthCourseListBean;

public class MonthCourseDetailAdapter extends BaseArrayAdapter<MonthCourseListBean>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        //缓存机制
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_month_course_detail,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            // A recycled row always carries the ViewHolder set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvMonthTime.setText(getItem(position).getTime());
        viewHolder.mTvMonthCourse.setText(getItem(position).getCourseName());
        // The teacher name is wrapped in full-width parentheses, so a name shows as （name）.
        viewHolder.mTvMonthTeacher.setText("（"+getItem(position).getTeacherName()+"）");
        return convertView;
    }

    static class ViewHolder{
        //时间
        @Bind(R.id.tv_month_time)
        TextView mTvMonthTime;

        @Bind(R.id.tv_month_course)
        TextView mTvMonthCourse;

        @Bind(R.id.tv_month_teacher)
        TextView mTvMonthTeacher;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
