/*
 * Binds each watch-history entry to a row: the cover image is loaded from the entry's URL,
 * followed by the title, chapter and time text. No holder is kept, so the four views are looked up
 * again on every bind, including for recycled rows.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.VideoHistoryModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * 观看历史 rows: cover, course title, chapter and how far it was watched.
 */
public class VideoHistoryAdapter extends BaseArrayAdapter<VideoHistoryModel> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history, parent, false);
        }
        VideoHistoryModel model = getItem(position);
        // The cover URL is passed as it is, unlike the text fields, which go through
        // getSafetyText.
        ImageLoaderUtils.loadImage(model.getUrl(), (ImageView) convertView.findViewById(R.id.iv_item_video_history_cover));
        ((TextView) convertView.findViewById(R.id.tv_item_video_history_title)).setText(StringUtils.getSafetyText(model.getTitle()));
        ((TextView) convertView.findViewById(R.id.tv_item_video_history_chapter)).setText(StringUtils.getSafetyText(model.getChapter()));
        ((TextView) convertView.findViewById(R.id.tv_item_video_history_time)).setText(StringUtils.getSafetyText(model.getTime()));
        return convertView;
    }
}
