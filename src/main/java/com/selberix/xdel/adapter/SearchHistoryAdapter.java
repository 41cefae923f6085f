/*
 * Shows each stored search keyword as one row, reusing recycled rows as they are. The cast needs
 * the root of item_search_history to be a TextView, and a null keyword is passed through
 * getSafetyText before display.
 */
package com.selberix.xdel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.StringUtils;

/**
 * Rows of past search keywords, newest first.
 */
public class SearchHistoryAdapter extends BaseArrayAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView).setText(StringUtils.getSafetyText(getItem(position)));
        return convertView;
    }
}
