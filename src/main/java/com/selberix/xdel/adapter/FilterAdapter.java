/*
 * Lists GradeModel entries as filter rows showing each grade's short name, and highlights the
 * selected one with the color_bg background and a visible marker. Rows reuse convertView, with the
 * holder stored in its tag.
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

public class FilterAdapter extends BaseArrayAdapter<GradeModel>{

    static class ViewHolder {
        @Bind(R.id.rl_item_popup_filter_parent)
        View viewBackground;

        @Bind(R.id.tv_item_popup_filter_text)
        TextView tvText;

        @Bind(R.id.view_item_popup_filter_selected)
        View viewSelected;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_filter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem is dereferenced without a null check, so every position must hold a model.
        holder.tvText.setText(StringUtils.getSafetyText(getItem(position).getShortname()));
        // Both branches set the background and the marker, so a recycled row does not keep the
        // previous item's selection look; INVISIBLE keeps the marker's space.
        if (getItem(position).isSelected()) {
            holder.viewBackground.setBackgroundResource(R.color.color_bg);
            holder.viewSelected.setVisibility(View.VISIBLE);
        } else {
            holder.viewBackground.setBackgroundResource(R.color.color_white);
            holder.viewSelected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
