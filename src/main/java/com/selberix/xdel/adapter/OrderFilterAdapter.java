/*
 * Renders NameValueModel entries as filter-popup rows, showing each entry's name and marking
 * selected entries with their own background colour and a visible indicator view. getView reuses a
 * recycled row when one is given and keeps its ViewHolder in the view tag, so a row's child views
 * are looked up only once, when it is inflated.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.NameValueModel;
import com.selberix.xdel.util.StringUtils;

public class OrderFilterAdapter extends BaseArrayAdapter<NameValueModel>{
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new row is inflated with attachToRoot false because the list attaches it itself; its
        // holder goes into the tag, which the else branch reads back for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_filter_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvText.setText(StringUtils.getSafetyText(getItem(position).getName()));
        // Both branches set the background and the indicator visibility, because a recycled row
        // may still show the previous item's selected state.
        if(getItem(position).isSelected()){
            holder.viewBackground.setBackgroundResource(R.color.color_bg);
            holder.viewSelected.setVisibility(View.VISIBLE);
        }else{
            holder.viewBackground.setBackgroundResource(R.color.color_white);
            holder.viewSelected.setVisibility(View.INVISIBLE);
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
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
