/*
 * Fills each row with one success story's title and text. The two TextViews are kept in a
 * ViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.CaseListBean;
import com.selberix.xdel.util.StringUtils;

/**
 * 成功案例: the teacher's success stories, a title and its text each.
 */
public class TeacherSuccessAdapter extends BaseArrayAdapter<CaseListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_success, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem is called once per field, and the item's getters are called directly, so the
        // list must hold no null entries.
        holder.tvTitle.setText(StringUtils.getSafetyText(getItem(position).getTitle()));
        holder.tvContent.setText(StringUtils.getSafetyText(getItem(position).getContent()));
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it is created only for newly inflated
     * rows.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_success_title);
            tvContent = (TextView) view.findViewById(R.id.tv_success_content);
        }
    }
}
