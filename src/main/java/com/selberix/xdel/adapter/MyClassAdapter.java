/*
 * Fills each row for a MyClassModel with its time, chapter, title and date, and stretches a
 * vertical divider to the height of the row's parent layout. getView reuses a recycled row and its
 * tagged ViewHolder when given one, and inflates item_my_class otherwise. The divider is sized on
 * every call because the texts, and so the parent's height, change with each item.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.MyClassModel;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;

public class MyClassAdapter extends BaseArrayAdapter<MyClassModel> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        //缓存机制
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_class,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTime.setText(StringUtils.getSafetyText(getItem(position).getTime()));
        viewHolder.tvChapter.setText(StringUtils.getSafetyText(getItem(position).getChapter()));
        viewHolder.tvTitle.setText(StringUtils.getSafetyText(getItem(position).getTitle()));
        viewHolder.tvDate.setText(StringUtils.getSafetyText(getItem(position).getDate()));
        // The cast needs the divider's parent to be a RelativeLayout; the params object is changed
        // in place and set again so the new size takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.viewDivider.getLayoutParams();
        // measure(0,0) passes an unspecified spec of size zero, so the parent reports its natural
        // height even before layout has run.
        viewHolder.rlIndexParent.measure(0,0);
        // For example, a parent measuring 120 px with dp2px(32) giving 64 px makes the divider 184
        // px tall; its width is a fixed 2 px.
        params.height = viewHolder.rlIndexParent.getMeasuredHeight() + ScreenUtils.getInstance().dp2px(32);
        params.width = 2;
        viewHolder.viewDivider.setLayoutParams(params);
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tv_item_my_class_time)
        TextView tvTime;
        @Bind(R.id.tv_item_my_class_chapter)
        TextView tvChapter;
        @Bind(R.id.tv_item_my_class_title)
        TextView tvTitle;
        @Bind(R.id.tv_item_my_class_date)
        TextView tvDate;
        @Bind(R.id.view_item_my_class_divider_v)
        View viewDivider;
        @Bind(R.id.rl_item_my_class_parent)
        RelativeLayout rlIndexParent;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
