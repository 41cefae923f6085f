package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.StringUtils;

/**
 * Subject list for the filter popup. Each row shows a subject name and whether it is selected.
 */
public class SubjectPopupAdapter extends BaseArrayAdapter<SubjectModel> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused. The ViewHolder rides in the view tag, so getTag
        // must return it.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_filter_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvText.setText(StringUtils.getSafetyText(getItem(position).getSubjectname()));
        // Both branches set the background and the marker, so a reused row never keeps another
        // subject's state.
        if (getItem(position).isSelected()) {// 选中状态
            viewHolder.viewBackground.setBackgroundResource(R.color.color_bg);// 背景色
            viewHolder.viewSelected.setVisibility(View.VISIBLE);// 选中状态的标记条
        }else {
            viewHolder.viewBackground.setBackgroundResource(R.color.color_white);// 背景色
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when
            // the selection changes.
            viewHolder.viewSelected.setVisibility(View.INVISIBLE);// 选中状态的标记条
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_popup_filter_text)
        TextView tvText;
        @Bind(R.id.view_item_popup_filter_selected)
        View viewSelected;
        @Bind(R.id.rl_item_popup_filter_parent)
        View viewBackground;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
