/*
 * Supplies rows for an expandable chapter list: each group row is a numbered chapter heading, and
 * each child row is an entry modeled by DetailChapterModel. Both getGroupView and getChildView
 * reuse convertView when given one and keep their holder in the view's tag. A recycled view's tag
 * must therefore be the holder type created by the same method. Child rows mark the playing entry
 * with a green number and a visible playing icon; other rows hide the icon but keep its space.
 */
package com.selberix.xdel.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.DetailChapterModel;
import com.selberix.xdel.util.ResUtils;
import com.selberix.xdel.util.StringUtils;

public class DetailChapterListAdapter extends BaseExpandableListViewAdapter<ChapterModel, DetailChapterModel>{

    static class ViewHolderParent {

        @Bind(R.id.tv_item_chapter_title)
        TextView tvTitle;

        public ViewHolderParent(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderParent holderParent = null;

        // On first use this inflates the heading layout and stores the holder in the tag; later
        // calls read the holder back instead of binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_title, parent, false);
            holderParent = new ViewHolderParent(convertView);
            convertView.setTag(holderParent);
        } else {
            holderParent = (ViewHolderParent) convertView.getTag();
        }
        // A null group gives an empty name. The number shown is groupPosition + 1, so the first
        // group reads as chapter 1.
        String title = getGroup(groupPosition) == null ? "" : getGroup(groupPosition).getChaptername();
        holderParent.tvTitle.setText(parent.getContext().getString(R.string.chapter_number, groupPosition + 1, title));
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.rl_item_class_detail_chapter_icon_parent)
        View viewIndexParent;

        @Bind(R.id.iv_item_class_detail_chapter_icon)
        ImageView ivHeader;

        @Bind(R.id.tv_item_class_detail_chapter_number)
        TextView tvNumber;

        @Bind(R.id.tv_item_class_detail_chapter_title)
        TextView tvTitle;

        @Bind(R.id.tv_item_class_detail_chapter_try_see)
        TextView tvTrySee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_class_detail_chapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getChild is dereferenced directly, so every child position must hold a model.
        holder.tvNumber.setText(String.valueOf(getChild(groupPosition, childPosition).getOrder()));
        holder.tvTitle.setText(StringUtils.getSafetyText(getChild(groupPosition, childPosition).getTitle()));
        // The model's image set here is then replaced by the playing icon, or set again below,
        // depending on isPlaying.
        holder.ivHeader.setImageResource(getChild(groupPosition, childPosition).getImageResource());
        // Try-see rows get try_see text in colorPrimaryGreen, and the others get go_learning in
        // color_black_33. Both branches set text and color, so recycled rows lose stale values.
        if (getChild(groupPosition, childPosition).isTrySee()) {
            holder.tvTrySee.setText(parent.getContext().getString(R.string.try_see));
            holder.tvTrySee.setTextColor(ResUtils.getInstance().getColor(R.color.colorPrimaryGreen));
        } else {
            holder.tvTrySee.setText(parent.getContext().getString(R.string.go_learning));
            holder.tvTrySee.setTextColor(ResUtils.getInstance().getColor(R.color.color_black_33));
        }
        if (getChild(groupPosition, childPosition).isPlaying()) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(BaseApplication.getGlobalContext(), R.color.colorPrimaryGreen));
            holder.ivHeader.setImageResource(R.mipmap.icon_class_playing);
            holder.ivHeader.setVisibility(View.VISIBLE);
        } else {
            holder.tvNumber.setTextColor(ContextCompat.getColor(BaseApplication.getGlobalContext(), R.color.color_black_38));
            holder.ivHeader.setImageResource(getChild(groupPosition, childPosition).getImageResource());
            // INVISIBLE hides the icon but, unlike GONE, keeps its space in the layout.
            holder.ivHeader.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
