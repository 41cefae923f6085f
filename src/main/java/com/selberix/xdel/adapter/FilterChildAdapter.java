/*
 * Lists SubjectModel entries as filter rows in the same layout and style as FilterAdapter. Each
 * row shows the subject name, and the selected one gets the color_bg background and a visible
 * marker. Rows reuse convertView, with the holder kept in its tag.
 */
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

public class FilterChildAdapter extends BaseArrayAdapter<SubjectModel>{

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
        // Unlike FilterAdapter, this tolerates a null item: the row is cleared to empty text and
        // the unselected look.
        if (getItem(position) != null) {
            holder.tvText.setText(StringUtils.getSafetyText(getItem(position).getSubjectname()));
            // Every branch sets the background and the marker, so a recycled row never keeps a
            // previous item's selection state.
            if (getItem(position).isSelected()) {
                holder.viewBackground.setBackgroundResource(R.color.color_bg);
                holder.viewSelected.setVisibility(View.VISIBLE);
            } else {
                holder.viewBackground.setBackgroundResource(R.color.color_white);
                holder.viewSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            // The text is cleared too, otherwise a reused row would still show the last subject
            // name.
            holder.tvText.setText("");
            holder.viewBackground.setBackgroundResource(R.color.color_white);
            holder.viewSelected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
