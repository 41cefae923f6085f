/*
 * Renders a list of GradeModel entries for a filter popup, one row each, with the short name and a
 * highlight that follows the entry's selected flag. Rows are recycled: a new row is inflated only
 * when none is offered, and its ViewHolder travels in the view's tag so later calls skip the id
 * lookups.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.util.StringUtils;

/**
 * 功能描述：筛选弹窗适配器
 */
public class GradePopupAdapter extends BaseArrayAdapter<GradeModel> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_filter_item,parent,false);
            mHolder=new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        mHolder.tvText.setText(StringUtils.getSafetyText(getItem(position).getShortname()));

        // Both branches set the background and the marker, because a recycled row still carries
        // the look of whatever entry it showed before. INVISIBLE keeps the marker's space, so the
        // text does not shift.
        if(getItem(position).isSelected()){
            mHolder.viewBackground.setBackgroundResource(R.color.color_bg);
            mHolder.viewSelected.setVisibility(View.VISIBLE);
        }else {
            mHolder.viewBackground.setBackgroundResource(R.color.color_white);
            mHolder.viewSelected.setVisibility(View.INVISIBLE);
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
            ButterKnife.bind(this,view);
        }
    }
}
