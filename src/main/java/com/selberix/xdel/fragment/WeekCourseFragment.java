/*
 * Shows one week as a timetable: a header of seven day cells, an hour column, a grid of blank
 * cells, and course blocks placed by start hour and weekday. mShowDate anchors the week.
 * fillWeekDate fills the seven days before it, drawCells paints them, and the arrow clicks shift
 * it by seven days, refresh the header, lock with a dialog and request that week's courses from
 * HttpManager. Results arrive through event-bus subscribers: on success the old blocks are cleared
 * and one block is added per lesson, and on failure the dialog is hidden. Cell sizes are computed
 * in onViewCreated before the grid and blocks are built from them.
 */
package com.selberix.xdel.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.EnterOrderActivity;
import com.selberix.xdel.activity.OneToOneOnlinePlayActivity;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.TimeDatasBean;
import com.selberix.xdel.model.TimeListBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.weekclass.ColorUtils;
import com.selberix.xdel.weekclass.CustomDate;
import com.selberix.xdel.weekclass.DateUtil;
import com.selberix.xdel.weekclass.DensityUtils;
import com.selberix.xdel.weekclass.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 日期表格方式的课表
 */
public class WeekCourseFragment extends BaseFragment {
    protected static final String TAG = "CourseTable";
    /**
     * Hour labels for the grid. Rows are drawn from index 1, so the first value is never shown,
     * and 13 is absent, which is why course blocks after noon use a different offset in
     * addCourseView.
     */
    public static final int[] HOURS = {6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21, 22};
    public static final int HOUR = 24;
    /**
     * gridHeight is one hour row's height, aveWidth one day column's width and firstGridWidth the
     * hour column's width, all in pixels; they stay 0 until onViewCreated sets them.
     */
    protected int gridHeight = 0;
    protected int aveWidth = 0;
    private int firstGridWidth;
    /**
     * Guards the one-time size calculation in onViewCreated, so a recreated view on the same
     * fragment instance reuses the earlier values.
     */
    private boolean isInit = false;
    @Bind(R.id.ll_weekView)
    LinearLayout courseTableLayout;
    @Bind(R.id.ll_time)
    LinearLayout timeLayout;//时间tv
    @Bind(R.id.rl_courses)
    RelativeLayout courseLayout;
    @Bind(R.id.gv)
    GridView mGridView;
    private View view;
    private View mView;
    private Context mContext;
    @Bind(R.id.rl_user_courses)
    RelativeLayout mUserCourseLayout;
    @Bind(R.id.scroll_body)
    ScrollView scrollView;

    RelativeLayout.LayoutParams mHourParams;
    RelativeLayout.LayoutParams mHourTextParams;
    RelativeLayout.LayoutParams mHourLineParams;
    @Bind({R.id.tv_monday_course, R.id.tv_tuesday_course, R.id.tv_wednesday_course, R.id.tv_thursday_course, R.id.tv_friday_course, R.id.tv_saturday_course, R.id.tv_sunday_course})
    List<TextView> mWeekViews;
    private static final int WEEK = 7;
    private static final int TOTAL_COL = 7;
    private static final int TOTAL_ROW = 1;
    private String mUserid;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.sure_width)
    LinearLayout mSureWidth;
    @Bind({R.id.ll_layout1,R.id.ll_layout2,R.id.ll_layout3,R.id.ll_layout4,R.id.ll_layout5,R.id.ll_layout6,R.id.ll_layout7})
    List<LinearLayout> mLayouts;
    @Bind(R.id.iv_next_week_class)
    ImageView mIvNextWeekClass;
    @Bind({R.id.tv_day1,R.id.tv_day2,R.id.tv_day3,R.id.tv_day4,R.id.tv_day5,R.id.tv_day6,R.id.tv_day7})
    List<TextView> mTextViews;

    /**
     * 绘制行
     */
    class Row {
        /**
         * Seven cells, one per column; drawCells writes cell k into mTextViews and mLayouts at
         * index k, so WEEK must match those list sizes.
         */
        public Cell[] cells = new Cell[WEEK];
        public int j;

        Row(int index) {
            this.j = index;
        }

        /**
         * 刷新当前行
         */
        public void drawCells() {
            for (int index = 0; index < cells.length; index++) {
                if (cells[index] == null) continue;
                mTextViews.get(index).setText(String.valueOf(cells[index].date.day));
                // fillWeekDate gives CLICK_DAY to the cell whose date is today, so today's slot
                // gets the accent background and white text while the other days get the default
                // colors.
                if (cells[index].state == State.CLICK_DAY) {
                    mTextViews.get(index).setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                    mLayouts.get(index).setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                } else {
                    mTextViews.get(index).setTextColor(ContextCompat.getColor(getActivity(),R.color.ampm_text_color));
                    mLayouts.get(index).setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                }
            }
        }
    }

    /**
     * TOTAL_ROW is 1, so only rows[0] exists; fillWeekDate replaces it with a new Row on every
     * call.
     */
    private Row[] rows = new Row[TOTAL_ROW];  //行数
    /**
     * Date one day past the shown week, since fillWeekDate fills the seven days before it; the
     * arrow handlers change its fields in place.
     */
    private CustomDate mShowDate;//自定义的日期 包括year.month.day
    private CustomDate mClickDate;//点击的日期
    public List<TimeDatasBean> lessons = new ArrayList<>();
    private int month = 0;
    private int year = 0;
    /**
     * 日期描述
     */
    enum State {
        /**
         * fillWeekDate assigns only CLICK_DAY and CURRENT_MONTH_DAY.
         */
        CURRENT_MONTH_DAY,
        PAST_MONTH_DAY,
        NEXT_MONTH_DAY,
        TODAY,
        CLICK_DAY
    }


    /**
     * One day slot: its date, state, column index i and row index j, which is 0 for every cell
     * built in fillWeekDate.
     */
    class Cell {
        public CustomDate date;
        public State state;
        public int i;
        public int j;

        public Cell(CustomDate date, State state, int week, int row) {
            this.date = date;
            this.state = state;
            this.i = week;
            this.j = row;
        }
    }

    /**
     * Walks backwards from mShowDate, decrementing day before each cell, so cell 6 gets the day
     * before mShowDate and cell 0 the seventh day before. For mShowDate on the 10th, cells 6 down
     * to 0 hold the 9th down to the 3rd. When day drops below 1, the month and year step back and
     * day becomes monthDays, which is computed once from mShowDate before the loop.
     */
    private void fillWeekDate() {
        int monthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);

        rows[0] = new Row(0);
        int year = mShowDate.year;
        int month = mShowDate.month;
        int day = mShowDate.day;
        for (int i = 6; i >= 0; i--) {
            day--;
            if (day < 1) {
                //跳到上一个月
                if (month == 1) {
                    year--;
                    month = 12;
                } else {
                    month--;
                }

                //天为上一个月的最后一天
                day = monthDays;
            }

            CustomDate date = CustomDate.modifiDayForObject(year, month, day);
            date.year = year;
            date.week = i;
            //判断是否是今天
            if (DateUtil.isToday(date)) {
                rows[0].cells[i] = new Cell(date, State.CLICK_DAY, i, 0);
            } else {
                rows[0].cells[i] = new Cell(date, State.CURRENT_MONTH_DAY, i, 0);
            }
        }
    }

    /**
     * 返回每天24小时课程布局空白view的左偏移
     *
     * @return
     */
    private int getLeftPading() {
        return DensityUtils.dp2px(getActivity(), 2);
    }

    /**
     * 上下左右的间隔
     *
     * @return
     */
    private int getMarging() {
        return DensityUtils.dp2px(getActivity(), 1);
    }


    private void init() {
        // Does nothing unless mClickDate is set. Otherwise it moves that date forward by 7 minus
        // its week value and passes the same object to setShowDate, so later arrow clicks change
        // mClickDate too. For day 10 with week 3, inside the month, day becomes 14.
        if(mClickDate !=null)
        {
            CustomDate date = mClickDate;
            int monthDays = DateUtil.getMonthDays(date.year, date.month);
            if (date.day - date.week + 7 > monthDays) {
                if (date.month == 12) {
                    date.month = 1;
                    date.year++;
                    date.day =date.day- date.week -1 + 7 - monthDays;
                } else {

                    date.month++;
                    date.day = date.day - date.week - 1 + 7 - monthDays;
                }
            } else {
                date.day = date.day - date.week + 7;
            }
            setShowDate(date);
        }

    }

    /**
     * 开启动画
     */
    private void startAnimation() {
        AlphaAnimation outAnimation = new AlphaAnimation(1f, 0.2f);
        outAnimation.setDuration(400);
        outAnimation.setInterpolator(new LinearInterpolator());
        outAnimation.setFillAfter(false);
        view.startAnimation(outAnimation);

        AlphaAnimation inAnimation = new AlphaAnimation(0.2f, 1f);
        inAnimation.setDuration(400);
        inAnimation.setInterpolator(new LinearInterpolator());
        inAnimation.setFillAfter(false);
        view.startAnimation(outAnimation);
    }

    /**
     * 将整个排课view中的所有view清空
     */
    public void removeAllViews() {
        // Clears the grid cells, the course blocks and the hour labels; only
        // initTwentyFourHourViews rebuilds the grid and the labels.
        courseLayout.removeAllViews();
        mUserCourseLayout.removeAllViews();
        timeLayout.removeAllViews();
    }

    /**
     * 初始化日期
     */
    public void initDate() {
        // mShowDate is computed from DateUtil.getNextSunday only when it is unset, so a shown week
        // survives a view rebuild; backToday clears it to force the reset.
        if (mShowDate == null) {
            mShowDate = DateUtil.getNextSunday();
        }
        fillDate();
        String month = mShowDate.getMonth() < 10 ? "0" + mShowDate.getMonth() : mShowDate.getMonth()+"";
        // When mShowDate is the 1st, every shown day falls in the previous month, so the title
        // shows the previous month without zero padding.
        if (mShowDate.getDay() == 1) {
            mOrderTime.setText(mShowDate.getMonth() == 1 ? (mShowDate.getYear() - 1) + "年12月" : mShowDate.getYear() + "年" + (mShowDate.getMonth() - 1) + "月");
        } else {
            mOrderTime.setText(mShowDate.getYear() + "年" + month + "月");

        }


    }

    /**
     * 跳转到今天
     */
    public void backToday() {
        // Resets the shown week and redraws the header only. No course request is sent, so
        // fillDate clears the old blocks and nothing reloads them.
        mShowDate = null;
        initDate();
    }

    public void setShowDate(CustomDate mShowDate) {
        this.mShowDate = mShowDate;
    }


    /**
     * 刷新日期布局
     */
    public void update() {
        // Same header refresh as initDate but without its null check, so mShowDate must already be
        // set.
        fillDate();
        String month = mShowDate.getMonth() < 10 ? "0" + mShowDate.getMonth() : mShowDate.getMonth()+"";
        if (mShowDate.getDay() == 1) {
            mOrderTime.setText(mShowDate.getMonth() == 1 ? (mShowDate.getYear() - 1) + "年12月" : mShowDate.getYear() + "年" + (mShowDate.getMonth() - 1) + "月");
        } else {
            mOrderTime.setText(mShowDate.getYear() + "年" + month + "月");

        }

    }

    /**
     * 更新课程数据
     */
    public void updateClassData() {
        // Zeroing month makes the comparison in fillDate differ, so the cached month and year are
        // copied again from mShowDate.
        month = 0;
        fillDate();
    }

    /**
     * 填充日期的方法
     */
    public void fillDate() {
        //周日历
        fillWeekDate();

        if (lessons == null) {
            lessons = new ArrayList<>();
        }
        if (month != mShowDate.month || year != mShowDate.year) {
            month = mShowDate.month;
            year = mShowDate.year;
        }
        // Course blocks are removed on every date refresh, so a caller that redraws the week must
        // add the new blocks afterwards, as onWeekCourseSuccess does.
        mUserCourseLayout.removeAllViews();

        for (int i = 0; i < TOTAL_ROW; i++) {
            if (rows[i] != null) {
                rows[i].drawCells();
            }
        }
    }

    /**
     * Moves mShowDate forward seven days. If day + 6 exceeds monthDays, the month rolls over and
     * day becomes 7 - monthDays + day: with monthDays 30 and day 28, 34 > 30, so the new day is
     * the 5th of the next month. The request then passes day minus one, which is cell 6's day when
     * day is above 1.
     */
    public void rightSilde() {
        int monthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        if (mShowDate.day + 7 - 1 > monthDays) {
            // 跳到下一个月
            if (mShowDate.month == 12) {
                mShowDate.month = 1;
                mShowDate.year++;
            } else {
                mShowDate.month++;
            }
            mShowDate.day = 7 - monthDays + mShowDate.day;
        } else {
            mShowDate.day += 7;
        }
        update();
        showLockDialog();
        HttpManager.getInstance().getWeekCourse(mUserid,mShowDate.year+"-"+mShowDate.month+"-"+(mShowDate.day-1));
    }


    /**
     * Moves mShowDate back seven days. When day is 8 or less the month steps back, with January
     * wrapping to December of the previous year, and day becomes monthDays - 7 + day; with
     * monthDays 31 and day 5, the new day is 29.
     */
    public void leftSilde() {
        int monthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
        if (mShowDate.day - 7 - 1 < 1) {
            if (mShowDate.month == 1) {
                mShowDate.month = 12;
                mShowDate.year--;
            } else {
                mShowDate.month--;
            }
            mShowDate.day = monthDays - 7 + mShowDate.day;
        } else {
            mShowDate.day -= 7;
        }
        update();
        showLockDialog();
        HttpManager.getInstance().getWeekCourse(mUserid,mShowDate.year+"-"+mShowDate.month+"-"+(mShowDate.day-1));
    }


    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置课程开始时间
     */
    private String mLiveStartTime;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_course_week_table;
    }

    @OnClick({R.id.iv_last_week_class,R.id.iv_next_week_class,R.id.tv_enter_to_order})
    public void onClick(View view)
    {
        // The arrows shift the shown week and fetch its courses; the order button opens
        // EnterOrderActivity.
        switch (view.getId())
        {
            case R.id.iv_last_week_class:
                //左滑动
                leftSilde();
                break;
            case R.id.iv_next_week_class:
                //右滑动
                rightSilde();

                break;
            case R.id.tv_enter_to_order:
                //进入预约页面
                toActivity(getActivity(""),EnterOrderActivity.class);
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before any bound field is used. The first request asks for the week of
        // the current date as formatted by DateUtils, and the lock dialog stays up until a success
        // or failure event calls hideDialog.
        mView=super.onCreateView(inflater,container,savedInstanceState);
        setmContext(getActivity(""));
        ButterKnife.bind(this, mView);
        init();
        mLiveStartTime = DateUtils.formatDateToString(new Date());
        mUserid = getActivity("").getUid();
        showLockDialog();
        HttpManager.getInstance().getWeekCourse(mUserid,mLiveStartTime);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field, so views must not be touched after this until the
        // view is bound again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscriber(tag = "HTTP_ORDE_COURSE_SUCCESS")
    void onOrderCourseSuccess(JSONObject object)
    {
        // This reloads the week currently shown, using the same request date as the week
        // navigation.
        HttpManager.getInstance().getWeekCourse(mUserid,mShowDate.year+"-"+mShowDate.month+"-"+(mShowDate.day-1));
    }

    @Subscriber(tag = "HTTP_WEEK_COURSE_TABLE_SUCCESS")
    void onWeekCourseSuccess(TimeListBean[] beans)
    {
        // update() removes the previous blocks before the loop adds one block per non-null lesson;
        // null week entries and null lessons are skipped.
        update();
        hideDialog();
        // weekList is replaced rather than appended to, so it holds only the latest response.
        weekList.clear();
        weekList.addAll(Arrays.asList(beans));
        for(int i=0;i<weekList.size();i++)
        {
            if(weekList.get(i)!=null)
            {
                List<TimeDatasBean> timeDatasBeen=weekList.get(i).getTimeDatas();
                for (int j=0;j<timeDatasBeen.size();j++)
                {
                    if(timeDatasBeen.get(j)!=null)
                    {
                        addCourseView(timeDatasBeen.get(j));
                    }
                }
            }
        }
    }
    private ArrayList<TimeListBean> weekList=new ArrayList<>();
    @Subscriber(tag = "HTTP_WEEK_COURSE_TABLE_FAIL")
    void onWeekCourseFail(String error)
    {
        // Only the dialog is hidden; the course area stays as the last date refresh left it.
        hideDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isInit) {
            isInit = true;
            // measure(0, 0) passes UNSPECIFIED specs, so the arrow reports its natural size before
            // layout, and its width is taken off the screen width. With a 1080 px screen, 50 dp =
            // 150 px at density 3 and an 90 px arrow, aveWidth is (1080 - 150 - 90) / 7 = 120.
            // gridHeight is a twentieth of the screen height.
            mIvNextWeekClass.measure(0,0);
            int height = mIvNextWeekClass.getMeasuredWidth();
            LogUtils.e(height+"");
            firstGridWidth = DensityUtils.dp2px(mContext, 50);
            aveWidth = (ScreenUtils.getScreenWidth(mContext) - firstGridWidth-height)/ WEEK ;
            gridHeight = ScreenUtils.getScreenHeight(mContext) / 20;
        }
        // Runs on every view creation, after the sizes above exist, since the grid's layout params
        // read them.
        initTwentyFourHourViews();
        initDate();
    }

    /**
     * 初始化布局
     */
    public void initTwentyFourHourViews() {
        initViewParams();
        // Rows run from i = 1 to 15, and each has eight cells (j = 0 to 7) with id (i - 1) * 7 +
        // j. At j == 1 the label for HOURS[i] is added to timeLayout, so the labels read 7 to 22
        // with no 13.
        for (int i = 1,length = HOURS.length; i < length; i++) {
            for (int j = 0; j <= WEEK; j++) {
                if (j == 1) {
                    addTimeView(i - 1);
                }
                TextView tv = new TextView(mContext);
                tv.setBackgroundResource(R.drawable.shape_date_table);
                tv.setGravity(Gravity.CENTER);
                tv.setId(((i - 1) * WEEK) + j);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(aveWidth, gridHeight);
                // The j == 1 cell goes below the j == 1 cell of the row above; every other cell
                // goes right of, and top-aligned with, the cell whose id is one less, which chains
                // the row.
                if (j == 1) {
                    if (i > 0) {
                        params.addRule(RelativeLayout.BELOW, ((i - 2) * WEEK) + j);

                    }
                } else {
                    tv.setTextColor(Color.parseColor("#adadad"));
                    tv.setTextSize(DensityUtils.sp2px(getActivity(), 10));
                    params.addRule(RelativeLayout.RIGHT_OF, ((i - 1) * WEEK) + j - 1);
                    params.addRule(RelativeLayout.ALIGN_TOP, ((i - 1) * WEEK) + j - 1);
                    tv.setText("");
                }
                tv.setLayoutParams(params);
                courseLayout.addView(tv);
            }
        }
    }

    /**
     * 初始化view参数
     */
    public void initViewParams() {
        // Each params object is created once, and the same instance is reused for every hour
        // label, text and line.
        if (mHourParams == null) {
            mHourParams = new RelativeLayout.LayoutParams(firstGridWidth, gridHeight);
        }
        if (mHourTextParams == null) {
            mHourTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mHourTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mHourTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        if (mHourLineParams == null) {
            mHourLineParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext, 0), DensityUtils.dp2px(mContext, 1));
            mHourLineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mHourLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * @param index 是集合的index,0也就是HOURS的1
     */
    public void addTimeView(int index) {
        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setLayoutParams(mHourParams);
        // index 0 maps to HOURS[1]; a single-digit hour is zero-padded, so 7 becomes 07:00.
        int hour = HOURS[index + 1];
        TextView tvTime = new TextView(mContext);
        tvTime.setGravity(Gravity.CENTER);
        tvTime.setLayoutParams(mHourTextParams);
        tvTime.setTextColor(Color.parseColor("#adadad"));
        tvTime.setTextSize(DensityUtils.sp2px(getActivity(), 4));
        tvTime.setText((hour < 10 ? ("0" + hour) : hour) + ":00");
        rl.addView(tvTime);
        //加底部线条
        TextView tvLine = new TextView(mContext);
        tvLine.setLayoutParams(mHourLineParams);
        tvLine.setBackgroundColor(ContextCompat.getColor(getActivity(""), R.color.color_black));
        rl.addView(tvLine);
        timeLayout.addView(rl);
    }

    public void addDotView(int x, int y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext, aveWidth), DensityUtils.dp2px(mContext, aveWidth));
        // x and y are 1-based row and column: x = 3 and y = 2 give topMargin 2 * gridHeight and
        // leftMargin aveWidth.
        params.topMargin = (x - 1) * gridHeight;
        params.leftMargin = (y - 1) * aveWidth;
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(params);
        iv.setBackgroundResource(R.drawable.shape_date_table);
        courseLayout.addView(iv);
    }

    /**
     * 布局上的课程添加图标
     *
     * @return 右下对齐的图标view
     */
    public ImageView addClassOkIcon() {
        // Returns a detached view with right-bottom alignment rules; the caller must add it to a
        // RelativeLayout for those rules to apply.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(params);
        return iv;
    }

    /**
     * 添加课程
     *
     */
    public void addCourseView(TimeDatasBean bean) {
        /*判断开始结束时间是否有问题*/
        String startTime = bean.getStime();
        String endTime = bean.getEtime();
        // Index 0 of the result is read as the hour and index 1 as the minute; a null result for
        // either time skips the lesson.
        int[] sTime = DateUtil.getTime(startTime);
        int[] eTime = DateUtil.getTime(endTime);
        if (sTime != null && eTime != null) {
            int hStart = sTime[0];
            int minStart = sTime[1];
            int hEnd = eTime[0];
            int minEnd = eTime[1];
            if (hEnd > hStart || minEnd > minStart) {//判断结束时间是否晚于开始时间
                // Blocks are at least 40 minutes tall. With gridHeight 96 (1.6 px per minute), 90
                // minutes gives 144 px, while 20 minutes is drawn as 40 minutes, or 64 px.
                int lesson_duration = 40;
                final int allMins = (hEnd - hStart) * 60
                        + (minEnd - minStart);
                if (allMins >= lesson_duration) {
                    lesson_duration = allMins;
                }
                float oneMinutesHeight = gridHeight / 60f;
                int lessonHeight = (int) (oneMinutesHeight * lesson_duration);
                String date = bean.getDtime();
                int day = DateUtil.getWeekOfDate(date);
                // A 0 from getWeekOfDate is mapped to 7, so columns run 1 to 7 and leftMargin is
                // firstGridWidth plus (day - 1) column widths.
                if (day == 0)
                    day = 7;
                RelativeLayout rl = new RelativeLayout(mContext);

                rl.setTag(String.valueOf(bean.getSubjectId()));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(aveWidth, lessonHeight);
                // The top offset uses the start hour only, so start minutes do not move the block.
                // Rows begin at 7, so 9:00 gives 2 * gridHeight; after noon one extra row is taken
                // off for the absent 13, so 14:00 gives 6 * gridHeight, the row labeled 14.
                if (hStart == 0 || hStart <= 12) {
                    params.topMargin = (hStart - 7) * gridHeight;
                } else {
                    params.topMargin = (hStart - 8) * gridHeight;
                }
                params.leftMargin = firstGridWidth + (day - 1) * aveWidth;
                rl.setLayoutParams(params);
                rl.setBackgroundResource(R.drawable.course_bg);
                // The cast requires course_bg to inflate as a GradientDrawable; alpha 222 of 255
                // leaves the block slightly transparent.
                GradientDrawable myGrad = (GradientDrawable) rl.getBackground();
                rl.getBackground().setAlpha(222);
                //设置课程名
                final TextView tv = new TextView(mContext);
                tv.setTextColor(Color.WHITE);

                tv.setText(bean.getSubjectname());
                // Fill color follows liveStatus: 1 uses ColorUtils fill color 3, 0 uses fill color
                // 1, and any other value a fixed grey.
                if (bean != null && bean.getLiveStatus()==1) {
                    myGrad.setColor(ColorUtils.getFillColor(3));
                } else if (bean!=null && bean.getLiveStatus() == 0) {
                    myGrad.setColor(ColorUtils.getFillColor(1));
                }else
                {
                    myGrad.setColor(Color.parseColor("#5d5d5d"));

                }

                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Rapid repeated taps are ignored. Status 1 opens the play screen with the
                        // join number, URL, token and course name; status 2 and any other value
                        // show short auto-dismissing messages.
                        if (ClickFilterUtil.isMultiClick()) {
                            return;
                        }
                        if (bean != null && bean.getLiveStatus()==1)
                        {
                            Bundle mBundle=new Bundle();
                            mBundle.putString("KEY_NUMBER", StringUtils.getPlayNumber(bean.getSjoinUrl()));
                            mBundle.putString("KEY_URL",bean.getSjoinUrl());
                            mBundle.putString("KEY_PASSWORD",bean.getStoken());
                            mBundle.putString("KEY_TITLE",bean.getCourseName());
                            toActivityWithData(getActivity(""), OneToOneOnlinePlayActivity.class,mBundle);

                        }else if (bean!=null && bean.getLiveStatus()==2)
                        {
                            DialogManager.getInstance().showAutoDismiss("直播已结束");
                        }else
                        {
                            DialogManager.getInstance().showAutoDismiss("直播还未开始");

                        }
                    }
                });


                tv.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params2Rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                tv.setTextSize(12);
                tv.setLayoutParams(params2Rl);
                rl.addView(tv);
                // Blocks go into mUserCourseLayout, apart from the grid cells in courseLayout, so
                // fillDate can clear them without touching the grid.
                mUserCourseLayout.addView(rl);
            }
        }
    }


}
