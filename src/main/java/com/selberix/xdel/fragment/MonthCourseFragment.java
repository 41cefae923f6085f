/*
 * Shows a month calendar with each day's courses. The constructor records today's year, month and
 * day. onCreateView binds the views, builds a CalendarAdapter offset by the static jumpMonth and
 * jumpYear, and requests that month's courses. The arrow buttons shift jumpMonth, rebuild the
 * adapter and request again. A month success fills mCourseList and the calendar, and tapping a day
 * shows that day's classes in the list below. An order success refetches with mLiveStartTime.
 */
package com.selberix.xdel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.EnterOrderActivity;
import com.selberix.xdel.adapter.CalendarAdapter;
import com.selberix.xdel.adapter.MonthCourseDetailAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.MonthCourseBean;
import com.selberix.xdel.model.MonthCourseListBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.DialogManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 月课程表
 */


public class MonthCourseFragment extends BaseFragment{


    // 当前年
    private int year_c = 0;
    // 当前月
    private int month_c = 0;
    // 当前日
    private int day_c = 0;
    // 跳转的月份
    private static int jumpMonth = 0;
    // 跳转的年份
    private static int jumpYear = 0;

    /**
     * Holds today's date as unpadded year-month-day text, for example 5 March written as month 3
     * and day 5.
     */
    private String currentDate = "";

    /**
     * Entries line up with grid positions, since a day tap reads the entry at the tapped position.
     */
    private ArrayList<MonthCourseBean> mCourseList = new ArrayList<>();
    /**
     * Points at the class list of the last tapped day, and stays null until a day is tapped.
     */
    private List<MonthCourseListBean> mClassList ;
    /**
     * Start date sent with month requests; a refetch after an order reuses whatever it currently
     * holds.
     */
    private String mLiveStartTime;
    private String mUserid;
    private MonthCourseDetailAdapter mMonthCourseDetailAdapter = new MonthCourseDetailAdapter();


    /**
     * jumpMonth and jumpYear are static, so a recreated fragment reopens at the month last viewed
     * rather than the current one.
     */
    public MonthCourseFragment(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); // 当前日期
        // The fixed pattern means the split always yields year, month and day at indexes 0, 1 and
        // 2.
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }


    @Bind(R.id.gridview)
    GridView mGridview;
    @Bind(R.id.iv_last_month_class_table)
    ImageView mIvLastMonthClassTable;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.iv_next_month_class_table)
    ImageView mIvNextMonthClassTable;
    @Bind(R.id.month_course_list)
    ListView mMonthCourseList;
    @Bind(R.id.tv_enter_to_order)
    TextView mTvEnterToOrder;

    private View mView;
    private CalendarAdapter calV = null;
    @Override
    protected int getContentViewId() {
        return R.layout.calendar;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment binds explicitly here and unbinds in onDestroyView, so the bound views are
        // valid only between the two.
        ButterKnife.bind(this, mView);

        // calV must exist before addTextToTopTextView, which reads the year and month being shown
        // from it.
        calV = new CalendarAdapter(getActivity(), getResources(), jumpMonth,
                jumpYear, year_c, month_c, day_c);

        addGridView(); // 设置日历的点击事件

        mGridview.setAdapter(calV);

        // The uid is read before the header call at 520, because that call sends the first month
        // request with mUserid.
        mUserid = getActivity("").getUid();

        addTextToTopTextView(mOrderTime); // 设置头部年月并请求当月课程

        // This replaces the month-start value just set by the header call with today's date.
        mLiveStartTime = DateUtils.formatDateToString(new Date());


        init();
        mMonthCourseList.setAdapter(mMonthCourseDetailAdapter);
        return mView;
    }

    private void init() {
        mIvLastMonthClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickFilterUtil.isMultiClick()){
                    // The day's list is emptied before the month changes, so the detail list shows
                    // nothing for the new month until a day is tapped.
                    if(mClassList != null && mClassList.size() != 0 ){

                        mClassList.clear();

                    }
                    mMonthCourseDetailAdapter.setList(mClassList);
                    mMonthCourseDetailAdapter.notifyDataSetChanged();

                    // Only the month offset changes; the adapter is rebuilt from today's date plus
                    // the offset, so crossing a year is left to CalendarAdapter.
                    jumpMonth--; // 上一个月
                    calV = new CalendarAdapter(getActivity(), getResources(),
                            jumpMonth, jumpYear, year_c, month_c, day_c);
                    mGridview.setAdapter(calV);
                    addTextToTopTextView(mOrderTime);
                }
            }
        });

        mIvNextMonthClassTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickFilterUtil.isMultiClick()){
                    if(mClassList != null && mClassList.size() != 0 ){

                        mClassList.clear();
                    }
                    mMonthCourseDetailAdapter.setList(mClassList);
                    mMonthCourseDetailAdapter.notifyDataSetChanged();
                    jumpMonth++; // 下一个月

                    calV = new CalendarAdapter(getActivity(), getResources(),
                            jumpMonth, jumpYear, year_c, month_c, day_c);
                    mGridview.setAdapter(calV);
                    addTextToTopTextView(mOrderTime);
                }
            }
        });


        mTvEnterToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the order screen does not refresh this view; any refresh comes from the
                // order-success event.
                toActivity(getActivity(""), EnterOrderActivity.class);
            }
        });
    }

    /**
     * 设置头部的年份和月份，并请求该月的课程
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        // Months under 10 get a leading zero for display, so 3 shows as 03 and 11 stays 11.
        textDate.append(calV.getShowYear()).append("年").append(Integer.parseInt(calV.getShowMonth())>=10?calV.getShowMonth():"0" + calV.getShowMonth()).append("月").append(
                "\t");
        view.setText(textDate.toString());
        view.setTextColor(Color.BLACK);
        // The request date is unpadded, so month 3 gives year-3-01, while the header shows 03.
        mLiveStartTime = calV.getShowYear()+"-"+calV.getShowMonth()+"-01";
        showDialog();
        // The dialog shown here is hidden by whichever month-course handler runs.
        HttpManager.getInstance().getMonthCourse(mUserid,mLiveStartTime);
    }

    private void addGridView() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // Taps before the month data arrives, or on cells past the list's end, are
                // ignored.
                if(mCourseList != null && position >= 0 && position < mCourseList.size()){
                    //点击日期时显示当天的课程
                    mClassList = mCourseList.get(position).getClassList();
                    mMonthCourseDetailAdapter.setList(mClassList);
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscriber(tag = "HTTP_MONTH_COURSE_TABLE_FAIL")
    void onMonthCourseFail(String message){
        DialogManager.getInstance().showAutoDismiss(message);
        hideDialog();
    }

    @Subscriber(tag = "HTTP_MONTH_COURSE_TABLE_SUCCESS")
    void onMonthCourseSuccess(MonthCourseBean[] lists){
        // The list is refilled in place, so it keeps the same list object when the calendar
        // receives it.
        mCourseList.clear();
        mCourseList.addAll(Arrays.asList(lists));
        calV.setList(mCourseList);

        hideDialog();
    }
    @Subscriber(tag = "HTTP_ORDE_COURSE_FAIL")
    void onOrderCourseFail(String message){
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(message);
    }
    @Subscriber(tag = "HTTP_ORDE_COURSE_SUCCESS")
    void onOrderCourseSuccess(JSONObject message){
        // The refetch reuses the current user and start date and shows no new dialog; this handler
        // does not hide one either.
        HttpManager.getInstance().getMonthCourse(mUserid,mLiveStartTime);
    }

}
