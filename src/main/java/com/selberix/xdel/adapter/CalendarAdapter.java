package com.selberix.xdel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.MonthCourseBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历: one cell a day of the shown month, led by blank cells up to the weekday of the 1st
 * (weeks start on Sunday). The backend's month list has one entry a cell in the same order, so a
 * cell's position is its entry's index.
 */
public class CalendarAdapter extends BaseAdapter {

    private final Context context;
    private final Resources res;
    private final int showYear;
    private final int showMonth;
    private final int leadingBlanks;
    private final int daysOfMonth;
    private final boolean isCurrentMonth;
    private final int today;
    private List<MonthCourseBean> mList = new ArrayList<>();

    /**
     * @param jumpMonth months from the current one (negative: back)
     * @param jumpYear  years from the current one
     */
    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        this.context = context;
        this.res = res;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        calendar.add(Calendar.MONTH, jumpMonth);
        showYear = calendar.get(Calendar.YEAR);
        showMonth = calendar.get(Calendar.MONTH) + 1;
        leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        isCurrentMonth = showYear == year_c && showMonth == month_c;
        today = day_c;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    /**
     * The month's days from the backend; cells with classes are marked.
     */
    public void setList(List<MonthCourseBean> list) {
        mList = list == null ? new ArrayList<MonthCourseBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leadingBlanks + daysOfMonth;
    }

    @Override
    public Object getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.dp_title_bar_height)));
        }
        int day = position - leadingBlanks + 1;
        tv.setText(day >= 1 ? String.valueOf(day) : "");
        MonthCourseBean bean = (MonthCourseBean) getItem(position);
        boolean hasClass = bean != null && bean.getHasClass() == 1;
        tv.setBackgroundColor(hasClass ? res.getColor(R.color.colorAccent) : Color.TRANSPARENT);
        tv.setTextColor(hasClass ? res.getColor(R.color.white) : res.getColor(R.color.color_black_33));
        tv.setTypeface(null, isCurrentMonth && day == today ? Typeface.BOLD : Typeface.NORMAL);
        return tv;
    }
}
