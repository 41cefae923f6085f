/*
 * Shows one week of bookable lesson slots for the user's current course and lets the user book
 * them. onCreate binds the views, sizes the grid from the screen, builds the hour rows and the day
 * header, then requests the week's data through HttpManager. Results arrive on tagged event-bus
 * subscribers, which place one coloured block per slot on mUserCourseLayout. mShowDate is the
 * shared cursor for the week: the arrows and flings move it, the teacher switch keeps it, and both
 * redraw the header through fillDate and refetch with mLiveStartTime and courseOpenId. After a
 * successful booking the blocks are cleared and the same week is fetched again.
 */
package com.selberix.xdel.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ChangeTeacherAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.http.utils.JsonResultUtils;
import com.selberix.xdel.model.EnterOrderBean;
import com.selberix.xdel.model.TimeDatasBean;
import com.selberix.xdel.model.TimeListBean;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.weekclass.ColorUtils;
import com.selberix.xdel.weekclass.CustomDate;
import com.selberix.xdel.weekclass.DateUtil;
import com.selberix.xdel.weekclass.DensityUtils;
import com.selberix.xdel.weekclass.GestureListener;
import com.selberix.xdel.weekclass.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class EnterOrderActivity extends BaseLoadingActivity {
  /**
   * Hour labels for the time column, with 13 left out. The column shows entries 1 through 15
   * (07:00 to 22:00), so addCourseView offsets afternoon starts by one extra row.
   */
  public static final int[] HOURS = new int[] { 6, 7, 8, 9, 10, 11, 12, 14,
      15, 16, 17, 18, 19, 20, 21, 22 };
  protected static final String TAG = "CourseTable";
  int[] background = { R.color.ampm_text_color,
      R.color.colorPrimary,
      R.color.colorAccent,
      R.color.blue,
      R.color.chat_view_bg,
      R.color.ampm_text_color,
      R.color.vote_lv_divide,
      R.color.ampm_text_color };
  public static final int HOUR = 24;
  private static final int WEEK = 7;
  @Bind(R.id.course_table)
  TextView mCourseTable;
  @Bind(R.id.ll_weekView)
  LinearLayout courseTableLayout;
  @Bind(R.id.ll_time)
  LinearLayout timeLayout;
  @Bind(R.id.rl_courses)
  RelativeLayout courseLayout;
  @Bind(R.id.rl_user_courses)
  RelativeLayout mUserCourseLayout;
  @Bind(R.id.scroll_body)
  ScrollView scrollView;
  @Bind(R.id.order_time)
  TextView mOrderTime;
  @Bind(R.id.tv_surplus_course)
  TextView mTvSurplusCourse;
  @Bind({ R.id.ll_layout1, R.id.ll_layout2, R.id.ll_layout3, R.id.ll_layout4,
      R.id.ll_layout5, R.id.ll_layout6, R.id.ll_layout7 })
  List<LinearLayout> mLayouts;
  @Bind({ R.id.tv_monday_course, R.id.tv_tuesday_course,
      R.id.tv_wednesday_course, R.id.tv_thursday_course, R.id.tv_friday_course,
      R.id.tv_saturday_course, R.id.tv_sunday_course })
  List<TextView> mWeekViews;
  @Bind({ R.id.tv_day1, R.id.tv_day2, R.id.tv_day3, R.id.tv_day4, R.id.tv_day5,
      R.id.tv_day6, R.id.tv_day7 })
  List<TextView> mTextViews;
  @Bind(R.id.tv_change)
  TextView mTvChange;
  @Bind(R.id.iv_next_week_class)
  ImageView mIvNextWeekClass;
  private static final int TOTAL_ROW = 1;
  private static final int TOTAL_COL = 7;
  RelativeLayout.LayoutParams mHourParams, mHourTextParams, mHourLineParams;
  protected int gridHeight;// 单个课程格子的高度;
  protected int aveWidth;// 相应课程格子的宽度;
  private int firstGridWidth;// this is the grid view at the first column;
  private Context mContext;
  private View view;
  private View curClickView;
  private TextView tempTextView;
  /**
   * Holds a single week row (TOTAL_ROW); fillWeekDate replaces rows[0] on each redraw.
   */
  private Row[] rows = new Row[TOTAL_ROW];
  public List<TimeDatasBean> lessons = new ArrayList<>();
  /**
   * mShowDate.day is one past the last day shown, because fillWeekDate decrements before it uses
   * the day.
   */
  private CustomDate mShowDate;// 日历对象;
  /**
   * Last month and year recorded by fillDate; updateClassData resets month to 0 so they are
   * recorded again.
   */
  private int month = 0;
  private int year = 0;
  private boolean isInit;
  private String mUserid;
  private ChangeTeacherAdapter mChangeTeacherAdapter = new ChangeTeacherAdapter();
  /**
   * Latest successful response, null until one arrives. onClick checks it before opening the
   * teacher list, and the slot handlers read the course id from it.
   */
  private EnterOrderBean allBean;
  private ArrayList<TimeListBean> weekList = new ArrayList<>();
  private View mView;
  /**
   * Course id sent with each fetch. It is null on the first request from onCreate and is set by a
   * booking tap or by a teacher choice.
   */
  private String courseOpenId;
  private CustomDate mClickDate;
  /**
   * Date string sent with each fetch. The week arrows set it to the year, a two-digit month and a
   * two-digit day joined together.
   */
  private String mLiveStartTime;

  /**
   * Builds the seven header cells for the week that ends the day before mShowDate, filling from
   * the last column back. Each step decrements the day first, so with mShowDate.day 10 the columns
   * hold days 3 to 9. When the day drops below 1 it wraps to the previous month (and the previous
   * year after month 1) and restarts at c, the count DateUtil gives for mShowDate.month - 1, taken
   * once before the loop.
   */
  private void fillWeekDate() {
    int year = mShowDate.year;
    int month = mShowDate.month;
    int day = mShowDate.day;
    int c = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
    int j = TOTAL_COL - 1;
    rows[0] = new Row(0);

    for (int i = TOTAL_COL - 1; i >= 0; i--) {
      day--;
      if (day < 1) {

        if (month == 1) {
          month = 12;
          year = year - 1;
        } else {
          month = month - 1;
        }
        day = c;
      }
      final CustomDate date = CustomDate
          .modifiDayForObject(year, month, day);
      date.year = year;
      // week runs from 6 down to 0 together with i, so it always equals the cell's column.
      date.week = j--;
      // Today's cell gets CLICK_DAY, which drawCells highlights; every other cell gets
      // CURRENT_MONTH_DAY.
      if (DateUtil.isToday(date)) {
        rows[0].cells[i] = new Cell(date, State.CLICK_DAY, i, 0);
      } else {
        rows[0].cells[i] = new Cell(date, State.CURRENT_MONTH_DAY, i, 0);
      }
    }
  }

  // 手势监听 继承自GestureListener
  public class MyGestureListener extends GestureListener {
    public MyGestureListener(final Context context) {
      super(context);
    }

    /**
     * A left gesture moves to the next week and a right gesture moves back; the base class's
     * return value is passed through.
     */
    @Override
    public boolean left() {
      rightSilde();
      return super.left();
    }

    @Override
    public boolean right() {
      leftSilde();
      return super.right();
    }
  }

  /**
   * Returns an ImageView laid out at its parent's bottom-right corner but not yet added to any
   * view; the caller must add it and set its image.
   */
  public ImageView addClassOkIcon() {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    ImageView courseTableID = new ImageView(mContext);
    courseTableID.setLayoutParams(params);
    return courseTableID;
  }

  /**
   * Draws one slot as a block on mUserCourseLayout, sized by its duration and placed by its start
   * hour and weekday. Slots whose times DateUtil.getTime cannot parse are skipped.
   */
  public void addCourseView(final TimeDatasBean bean) {
    int[] earlierTime = DateUtil.getTime(bean.getStime());
    int[] afterTime = DateUtil.getTime(bean.getEtime());
    if (earlierTime == null || afterTime == null) {
      return;
    }

    int eHour = earlierTime[0];
    int eMinute = earlierTime[1];
    int aHour = afterTime[0];
    int aMinute = afterTime[1];
    // A block is drawn only when the end hour or the end minute is greater than the start's;
    // otherwise nothing is added.
    if (aHour > eHour || aMinute > eMinute) {
      int minuteDifference = (aHour - eHour) * 60 + aMinute - eMinute;
      // Durations under 40 minutes are drawn as 40, and one gridHeight is one hour. For example,
      // 9:00 to 10:30 gives 90 minutes and a height of 1.5 gridHeight.
      minuteDifference = minuteDifference >= 40 ? minuteDifference : 40;
      // 根据时间计算高度
      float v = gridHeight / 60.0f;
      int viewHeight = (int) (minuteDifference * (gridHeight / 60.0f));
      int newCourseId = DateUtil.getWeekOfDate(bean.getDtime());
      // A weekday result of 0 goes to column 7, the last one; a result of 1 is the first day
      // column.
      if (newCourseId == 0) {
        newCourseId = 7;
      }
      final RelativeLayout layout = new RelativeLayout(mContext);
      layout.setTag(String.valueOf(bean.getSubjectId()));
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          aveWidth, viewHeight);
      // Row offset from the first label, 07:00. Hours after 12 subtract 8 because 13:00 has no
      // row: 9 lands 2 rows down, and 14 lands 6 rows down on the 14:00 label. The start minutes
      // do not shift the block.
      if (eHour == 0 || eHour <= 12) {
        params.topMargin = (eHour - 7) * gridHeight;
      } else {
        params.topMargin = (eHour - 8) * gridHeight;
      }

      // Skips the time column, then moves one aveWidth per earlier day column.
      params.leftMargin = firstGridWidth + (newCourseId - 1) * aveWidth;
      layout.setLayoutParams(params);
      layout.setBackgroundResource(R.drawable.course_bg);
      // The cast requires course_bg to inflate as a GradientDrawable. Its colour is set to 0 here
      // and replaced below for states 1 and 2.
      GradientDrawable myGrad = (GradientDrawable) layout.getBackground();
      myGrad.setColor(0);
      layout.getBackground().setAlpha(222);// 0~255透明度值
      final TextView courseInfo = new TextView(mContext);
      courseInfo.setTextColor(Color.WHITE);
      // State 1 is bookable: a tap books this time slot for the current course. State 2 is booked:
      // a long press opens a one-item popup that sends the same booking request. Any other state
      // gets no text and keeps the transparent fill.
      if (1 == bean.getState()) {

        myGrad.setColor(ColorUtils.getFillColor(3));
        courseInfo.setText("可预约");
        courseInfo.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            setStateLoading();
            // courseOpenId is stored before the request, so onOrderCourseSuccess refetches the
            // week for this course.
            courseOpenId = String.valueOf(allBean.getCurCourseVo()
                .getCourseOpenId());
            HttpManager.getInstance().OrderCourse(mUserid,
                String.valueOf(bean.getTimeId()),
                String.valueOf(allBean.getCurCourseVo().getCourseOpenId()));
          }
        });
      } else if (2 == bean.getState()) {
        myGrad.setColor(ColorUtils.getFillColor(1));
        courseInfo.setText("已预约");
        // 长按弹出列表
        courseInfo.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(final View view) {
            View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.item_dialog_list_item, null);
            final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.update();
            mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopWindow.showAsDropDown(courseInfo);
            // 预约
            TextView tvChangeTeacher = (TextView) contentView
                .findViewById(R.id.tv_dialog_list_item_name);
            tvChangeTeacher.setBackgroundColor(Color
                .parseColor("#ffffff"));
            tvChangeTeacher.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View view) {
                mPopWindow.dismiss();
                setStateLoading();
                courseOpenId = String.valueOf(allBean
                    .getCurCourseVo().getCourseOpenId());
                HttpManager.getInstance().OrderCourse(
                    mUserid,
                    String.valueOf(bean.getTimeId()),
                    String.valueOf(allBean.getCurCourseVo()
                        .getCourseOpenId()));
              }
            });

            return true;
          }
        });
      }

      courseInfo.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT);
      courseInfo.setTextSize(DensityUtils.sp2px(this, 4));
      courseInfo.setLayoutParams(textViewParams);
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

        }
      });
      layout.addView(courseInfo);
      // Blocks accumulate here; fillDate and onOrderCourseSuccess are what clear
      // mUserCourseLayout.
      mUserCourseLayout.addView(layout);
    }
  }

  /**
   * Adds a 3dp square marker at the top-left corner of grid cell (row, col) on courseLayout; col 7
   * gets no marker.
   */
  public void addDotView(final int row, final int col) {
    if (col != TOTAL_COL) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          DensityUtils.dp2px(mContext, 3), DensityUtils.dp2px(
          mContext, 3));
      params.topMargin = row * gridHeight;
      params.leftMargin = col * aveWidth;
      ImageView iv = new ImageView(mContext);
      iv.setLayoutParams(params);
      iv.setBackgroundColor(ContextCompat.getColor(this,
          R.color.ampm_text_color));
      courseLayout.addView(iv);
    }
  }

  /**
   * Appends one hour row to the time column, labelled with HOURS[row + 1] zero-padded (row 0 gives
   * 07:00), plus a divider. Rows stack in call order and use the shared params from
   * initViewParams, which must already exist.
   */
  public void addTimeView(final int row) {
    RelativeLayout layout = new RelativeLayout(mContext);
    layout.setLayoutParams(mHourParams);
    int h = HOURS[row + 1];
    TextView textView = new TextView(mContext);
    textView.setLayoutParams(mHourTextParams);
    textView.setTextColor(Color.parseColor("#adadad"));
    textView.setTextSize(DensityUtils.sp2px(this, 4));
    textView.setText((h < 10 ? "0" + h : h + "") + ":00");
    layout.addView(textView);
    TextView dividerText = new TextView(mContext);
    dividerText.setLayoutParams(mHourLineParams);
    dividerText
        .setBackgroundColor(ContextCompat.getColor(this,
            R.color.ampm_text_color));
    layout.addView(dividerText);
    timeLayout.addView(layout);
  }

  /**
   * Clearing mShowDate makes initDate start again from DateUtil.getNextSunday.
   */
  public void backToday() {
    mShowDate = null;
    initDate();
  }

  /**
   * Repeats the week request after an error, using the last mLiveStartTime and courseOpenId.
   */
  @OnClick(R.id.iv_include_net_error)
  void clickNetError() {
    String month = mShowDate.month > 9 ? mShowDate.month + "" : "0"
        + mShowDate.month;
    String day = mShowDate.day - 1 > 9 ? mShowDate.day - 1 + "" : "0"
        + (mShowDate.day - 1);
    HttpManager.getInstance().getEnterOrder(mUserid,
        mLiveStartTime + "", courseOpenId);
  }

  /**
   * Redraws the day header for mShowDate and removes every slot block. Blocks come back only when
   * a later fetch succeeds.
   */
  public void fillDate() {
    fillWeekDate();
    if (lessons == null) {
      lessons = new ArrayList<>();
    }
    if (month != mShowDate.month || year != mShowDate.year) {
      month = mShowDate.month;
      year = mShowDate.year;
    }
    mUserCourseLayout.removeAllViews();
    for (int i = 0; i < 1; i++) {
      if (rows[i] != null) {
        rows[i].drawCells();
      }
    }
  }

  public void initDate() {
    if (mShowDate == null) {
      mShowDate = DateUtil.getNextSunday();
    }
    fillDate();
    Object month = mShowDate.getMonth() < 10 ? "0" + mShowDate.getMonth()
        : mShowDate.getMonth();
    // When mShowDate falls on day 1, the shown week lies wholly in the previous month, so the
    // label names that month: December of the year before when month is 1. Otherwise the month is
    // zero-padded.
    if (mShowDate.day == 1) {
      mOrderTime.setText(mShowDate.month == 1 ? (mShowDate.year - 1) + "年12月"
          : mShowDate.getYear() + "年" + (mShowDate.month - 1) + "月");
    } else {
      mOrderTime.setText(mShowDate.getYear() + "年" + month + "月");
    }
  }

  /**
   * Builds 15 hour rows of 8 cells each on courseLayout, with ids (row - 1) * 7 + col. Column 1
   * cells stack BELOW the column-1 cell of the row above; for example, row 2, col 1 has id 8 and
   * sits below id 1. Every other cell sits RIGHT_OF the id one less and is top-aligned with it.
   */
  public void initTwentyFourHourViews() {
    initViewParams();
    for (int row = 1; row < HOURS.length; row++) {
      for (int col = 0; col <= TOTAL_COL; col++) {
        // The time label is added on col 1, so each row gets exactly one.
        if (col == 1) {
          addTimeView(row - 1);
        }
        TextView cell = new TextView(mContext);
        cell.setBackgroundResource(R.drawable.shape_date_table);
        cell.setGravity(Gravity.CENTER);
        cell.setId((row - 1) * 7 + col);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            aveWidth, gridHeight);
        if (col == 1) {
          if (row > 1) {
            params.addRule(RelativeLayout.BELOW, (row - 2) * 7 + col);
          }
        } else {
          cell.setTextColor(Color.rgb(100, 98, 98));
          cell.setTextSize(DensityUtils.sp2px(this, 12));
          cell.setGravity(Gravity.CENTER);
          cell.setPadding(getLeftPading(), getLeftPading(), getLeftPading(),
              getLeftPading());
          params.addRule(RelativeLayout.RIGHT_OF, (row - 1) * 7 + col - 1);
          params.addRule(RelativeLayout.ALIGN_TOP, (row - 1) * 7 + col - 1);
          cell.setText("");
        }
        cell.setLayoutParams(params);

        courseLayout.addView(cell);
      }
    }
  }

  /**
   * Creates the params shared by every time-column row, once. They capture firstGridWidth and
   * gridHeight, so init must compute those first. The divider is 0dp wide and 1.5dp tall, pinned
   * to the row's bottom right.
   */
  public void initViewParams() {
    if (mHourParams == null) {
      mHourParams = new RelativeLayout.LayoutParams(firstGridWidth,
          gridHeight);
    }
    if (mHourTextParams == null) {
      mHourTextParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      mHourTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      mHourTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }
    if (mHourLineParams == null) {
      mHourLineParams = new RelativeLayout.LayoutParams(
          DensityUtils.dp2px(mContext, 0),
          DensityUtils.dp2px(mContext, 1.5f));
      mHourLineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      mHourLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
  }

  /**
   * Moves mShowDate back 7 days, redraws, and fetches that week. Day 12 becomes 5. Day 5 takes the
   * wrap branch into the previous month with day = c - 7 + 5, so c = 30 gives 28; the branch is
   * taken for any day up to 8.
   */
  public void leftSilde() {
    int c = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
    if (mShowDate.day - TOTAL_COL - 1 < 1) {

      if (mShowDate.month == 1) {
        mShowDate.month = 12;
        mShowDate.year -= 1;
      } else {
        mShowDate.month -= 1;
      }
      mShowDate.day = c - TOTAL_COL + mShowDate.day;
    } else {
      mShowDate.day -= TOTAL_COL;
    }
    update();
    setStateLoading();
    // The date sent is the last day shown (mShowDate.day - 1), and it is kept in mLiveStartTime
    // for later refetches.
    String month = mShowDate.month > 9 ? mShowDate.month + "" : "0"
        + mShowDate.month;
    String day = mShowDate.day - 1 > 9 ? mShowDate.day - 1 + "" : "0"
        + (mShowDate.day - 1);
    mLiveStartTime = mShowDate.year + month + day;
    HttpManager.getInstance().getEnterOrder(
        mUserid,
        mShowDate.year + month + day + "", courseOpenId);
  }

  @OnClick({ R.id.tv_change, R.id.iv_next_week_class,
      R.id.iv_last_week_class })
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.tv_change:
        if (allBean == null) {
          DialogManager.getInstance().showAutoDismiss("没有相关课程");
        } else {
          View contentView = LayoutInflater.from(mContext).inflate(
              R.layout.popup_order, null);
          final PopupWindow mPopWindow = new PopupWindow(contentView,
              com.selberix.xdel.util.ScreenUtils.getInstance().getScreenWidth() / 2,
              com.selberix.xdel.util.ScreenUtils.getInstance().getScreenWidth() / 2, true);
          mPopWindow.setFocusable(true);
          mPopWindow.setOutsideTouchable(true);
          mPopWindow.update();
          mPopWindow.showAsDropDown(mTvChange);
          // 点击切换老师;
          ListView listView = (ListView) contentView
              .findViewById(R.id.lv_popup_order);
          mChangeTeacherAdapter.setList(allBean.getCourseList());
          listView.setAdapter(mChangeTeacherAdapter);
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView,
                final View view,
                final int i, final long l) {
              setStateLoading();
              courseOpenId = allBean.getCourseList().get(i)
                  .getCourseOpenId();
              update();
              HttpManager.getInstance().getEnterOrder(mUserid, mLiveStartTime, courseOpenId);
              mPopWindow.dismiss();
            }
          });
        }

        break;
      case R.id.iv_next_week_class:
        rightSilde();
        break;
      case R.id.iv_last_week_class:
        leftSilde();
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Order matters: ButterKnife.bind and setmContext must run before init, which measures
    // mIvNextWeekClass and converts dp using mContext. The first fetch uses today's date and a
    // null courseOpenId.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enter_order_class);
    initCommonTitleBar("预约课程");

    ButterKnife.bind(this);
    setmContext(BaseApplication.getGlobalContext());
    enableSwipe(false);
    enableNormalSwipe(false);
    tempTextView = new TextView(this);
    init();
    // A fling across the timetable moves a week on or back, as the arrows do.
    scrollView.setOnTouchListener(new MyGestureListener(this));
    mUserid = getUid();
    mLiveStartTime = DateUtils.formatDateToStringNoLine(new Date());
    setStateLoading();
    HttpManager.getInstance().getEnterOrder(mUserid, mLiveStartTime, null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  @Subscriber(tag = "HTTP_ENTER_ORDER_FAIL")
  void onEnterOrderFail(String msg) {
    DialogManager.getInstance().showAutoDismiss(msg);
    setStateNetError();
  }

  @Subscriber(tag = "HTTP_ENTER_ORDER_SUCCESS")
  void onEnterOrderSuccess(EnterOrderBean allBean) {
    if (allBean != null && allBean.getCurCourseVo() != null) {
      mTvSurplusCourse.setVisibility(View.VISIBLE);
      mCourseTable.setText(allBean.getCurCourseVo().getTeacherName()
          + "的课程表");
      mTvSurplusCourse.setText("（剩余" + allBean.getCurCourseVo().getClassLeftNum()
          + "课时）");

      this.allBean = allBean;
      weekList.clear();
      weekList.addAll(allBean.getTimeList());
      for (int i = 0; i < weekList.size(); i++) {
        List<TimeDatasBean> timeDatas = weekList.get(i).getTimeDatas();
        for (int j = 0; j < timeDatas.size(); j++) {
          if (timeDatas.get(j) != null) {
            addCourseView(timeDatas.get(j));
          }
        }
      }
      setStateSuccess();
    } else {
      mTvSurplusCourse.setVisibility(View.GONE);
      setStateSuccess();
      DialogManager.getInstance().showAutoDismiss("没有购买课程，无法预约");
    }

  }

  @Subscriber(tag = "HTTP_ORDE_COURSE_FAIL")
  void onOrderCourseFail(String msg) {
    setStateSuccess();
    DialogManager.getInstance().showAutoDismiss(msg);
  }

  @Subscriber(tag = "HTTP_ORDE_COURSE_SUCCESS")
  void onOrderCourseSuccess(JSONObject jsonObject) {
    setStateSuccess();
    mUserCourseLayout.removeAllViews();
    HttpManager.getInstance().getEnterOrder(mUserid, mLiveStartTime, courseOpenId);
    DialogManager.getInstance().showAutoDismiss(
        JsonResultUtils.paseCode(jsonObject));
  }

  /**
   * Empties the grid, the slot blocks and the time column; initTwentyFourHourViews rebuilds the
   * grid and the time column.
   */
  public void removeAllViews() {
    courseLayout.removeAllViews();
    mUserCourseLayout.removeAllViews();
    timeLayout.removeAllViews();
  }

  /**
   * Moves mShowDate forward 7 days, redraws, and fetches that week, sending the last shown day as
   * leftSilde does. Day 10 becomes 17. With c = 30, day 28 wraps because 28 + 6 > 30, becoming 7 -
   * 30 + 28 = 5 in the next month; the year rolls over after month 12.
   */
  public void rightSilde() {
    int c = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
    if (mShowDate.day + TOTAL_COL - 1 > c) {
      if (mShowDate.month == 12) {
        mShowDate.month = 1;
        mShowDate.year += 1;
      } else {
        mShowDate.month += 1;
      }
      mShowDate.day = TOTAL_COL - c + mShowDate.day;
    } else {
      mShowDate.day += TOTAL_COL;
    }
    update();
    LogUtils.e(mUserid, mShowDate.year + "-" + mShowDate.month + "-"
        + mShowDate.day);
    setStateLoading();
    String month = mShowDate.month > 9 ? mShowDate.month + "" : "0"
        + mShowDate.month;
    String day = mShowDate.day - 1 > 9 ? mShowDate.day - 1 + "" : "0"
        + (mShowDate.day - 1);
    mLiveStartTime = mShowDate.year + month + day;
    HttpManager.getInstance().getEnterOrder(
        mUserid,
        mShowDate.year + month + day + "", courseOpenId);
  }

  public void setShowDate(final CustomDate showDate) {
    mShowDate = showDate;
  }

  public void setmContext(final Context mContext) {
    this.mContext = mContext;
  }

  /**
   * Redraws the header and clears the blocks. Unlike initDate, the label always shows mShowDate's
   * own month.
   */
  public void update() {
    fillDate();
    Object month = mShowDate.getMonth() < 10 ? "0" + mShowDate.getMonth()
        : mShowDate.getMonth();
    mOrderTime.setText(mShowDate.getYear() + "年" + month + "月");
  }

  public void updateClassData() {
    // A month of 0 never matches, so fillDate records mShowDate's month and year again.
    month = 0;
    fillDate();
  }

  private int getLeftPading() {
    return DensityUtils.dp2px(this, 2);
  }

  /**
   * Sizes the grid once, then builds it. The time column is 50dp wide, each day column gets an
   * equal share of the width left after that column and the next-week arrow, and one hour row is a
   * twentieth of the screen height. For example, a 1080px width, a 150px first column and a 90px
   * arrow give (1080 - 150 - 90) / 7 = 120px.
   */
  private void init() {
    if (mClickDate != null) {
      CustomDate date = mClickDate;
      int c1 = DateUtil.getMonthDays(date.year, date.month);
      if (date.day - date.week + TOTAL_COL > c1) {
        if (date.month == 12) {
          date.month = 1;
          date.year += 1;
        } else {
          date.month += 1;
        }
        date.day = date.day - date.week - 1 + TOTAL_COL - c1;
      } else {
        date.day = date.day - date.week + TOTAL_COL;
      }
      setShowDate(date);
    }
    // 首次初始化时计算格子尺寸;
    if (!isInit) {
      isInit = true;
      firstGridWidth = DensityUtils.dp2px(mContext, 50);
      // measure(0, 0) asks for the arrow's unconstrained size, because no layout pass has run yet
      // in onCreate.
      mIvNextWeekClass.measure(0, 0);
      int measuredWidth = mIvNextWeekClass.getMeasuredWidth();
      aveWidth = (ScreenUtils.getScreenWidth(mContext) - firstGridWidth - measuredWidth)
          / TOTAL_COL;
      gridHeight = ScreenUtils.getScreenHeight(mContext) / 20;
    }
    initTwentyFourHourViews();
    initDate();
  }

  /**
   * fillWeekDate assigns only CURRENT_MONTH_DAY and CLICK_DAY; drawCells highlights CLICK_DAY and
   * styles every other state the same way.
   */
  enum State {
    CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, TODAY, CLICK_DAY,
  }

  /**
   * One week of cells indexed by column. drawCells needs mTextViews and mLayouts to hold seven
   * entries in the same column order.
   */
  class Row {
    public Cell[] cells = new Cell[TOTAL_COL];
    public int row;

    Row(int row) {
      this.row = row;
    }

    public void drawCells() {
      for (int i = 0; i < cells.length; i++) {
        if (cells[i] == null) {
          continue;
        }
        // Writes the day of month into column i. Today's column gets white text on the accent
        // colour; other columns get the default text colour on white.
        mTextViews.get(i).setText("" + cells[i].date.day);
        if (cells[i].state == State.CLICK_DAY) {
          mTextViews.get(i).setTextColor(
              ContextCompat.getColor(EnterOrderActivity.this,
                  R.color.white));
          mLayouts.get(i).setBackgroundColor(
              ContextCompat.getColor(EnterOrderActivity.this,
                  R.color.colorAccent));
        } else {
          mTextViews.get(i).setTextColor(
              ContextCompat.getColor(EnterOrderActivity.this,
                  R.color.ampm_text_color));
          mLayouts.get(i).setBackgroundColor(
              ContextCompat.getColor(EnterOrderActivity.this,
                  R.color.white));
        }
      }
    }
  }

  /**
   * One header day: its date, its drawing state and its position in the row.
   */
  class Cell {
    public State state;
    public CustomDate date;

    public int column;
    public int row;

    public Cell(final CustomDate date, final State state, final int column,
        final int row) {
      this.date = date;
      this.state = state;
      this.column = column;
      this.row = row;
    }
  }
}
