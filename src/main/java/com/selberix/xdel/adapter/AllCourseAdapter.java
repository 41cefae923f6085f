/*
 * Shows course rows in a RecyclerView. It supplies the row layout id and a ViewHolder factory to
 * BaseRecyclerViewArrayAdapter, and the ViewHolder constructor binds its four TextViews through
 * the generated binder.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.AllCourseBean;

public class AllCourseAdapter extends BaseRecyclerViewArrayAdapter<AllCourseBean, AllCourseAdapter.ViewHolder> {
    @Override
    public int getContentViewId() {
        return R.layout.item_all_course_table;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Rows are numbered from 1, so position 0 shows '1'. The start time is shown through
        // string concatenation of whatever getLiveStartTime returns.
        viewHolder.mOrdernum.setText(i + 1 + "");
        viewHolder.mTime.setText(getItem(i).getLiveStartTime() + "");
        viewHolder.mCourseName.setText(getItem(i).getCourseName());
        // Status 1 shows '待上课'; every other value shows '已完成'.
        if (1 == getItem(i).getStatus()) {
            viewHolder.mState.setText("待上课");
        } else {
            viewHolder.mState.setText("已完成");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ordernum)
        TextView mOrdernum;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.course_name)
        TextView mCourseName;
        @Bind(R.id.state)
        TextView mState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
