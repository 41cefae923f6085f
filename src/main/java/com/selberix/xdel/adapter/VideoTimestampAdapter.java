/*
 * Lists the documents of an on-demand video, each with its name and the formatted time stamp of
 * its first page. Row inflation, the holder and click handling come from
 * BaseRecyclerViewArrayAdapter.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.StringUtils;
import com.gensee.entity.DocInfo;

/**
 * 点播文档列表：文档名和第一页出现的时间点
 */
public class VideoTimestampAdapter extends BaseRecyclerViewArrayAdapter<DocInfo, VideoTimestampAdapter.ViewHolder> {

    @Override
    public int getContentViewId() {
        return R.layout.item_video_timestamp;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DocInfo docInfo = getItem(position);
        holder.tvName.setText(StringUtils.getSafetyText(docInfo.getDocName()));
        // A document with no pages shows an empty time; getPages is used without a null check.
        holder.tvTime.setText(docInfo.getPages().isEmpty() ? "" : StringUtils.formatTimeString2(docInfo.getPages().get(0).getTimeStamp()));
    }

    /**
     * The holder finds both TextViews once, when the row is created, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_video_timestamp_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_video_timestamp_time);
        }
    }
}
