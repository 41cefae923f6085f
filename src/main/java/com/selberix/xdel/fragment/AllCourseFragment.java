/*
 * Lists all courses for the current user on one date, which defaults to today, through the
 * loading-list base class. getLists starts an HttpManager request, and its outcome comes back as
 * an event-bus event. The success and failure subscribers hide the host dialog and pass the array
 * or the error text to the base class. A course-order success event sends the same request again
 * so the list refreshes, and the enter-to-order view opens EnterOrderActivity.
 */
package com.selberix.xdel.fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.EnterOrderActivity;
import com.selberix.xdel.adapter.AllCourseAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.AllCourseBean;
import com.selberix.xdel.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class AllCourseFragment extends BaseLoadingListFragment<AllCourseBean, AllCourseAdapter> {

    private String mUserId;
    private String mLiveStartTime;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_all_courses;
    }

    @Override
    protected void initView() {
        mAdapter = new AllCourseAdapter();
        // getActivity("") returns null when the host is not a BaseActivity, so this fragment must
        // be hosted by one or this line throws.
        mUserId = getActivity("").getUid();
        // 默认当日日期
        mLiveStartTime = DateUtils.formatDateToString(new Date());
    }

    @Override
    protected void getLists() {
        HttpManager.getInstance().getAllCourse(mUserId, mLiveStartTime, offset);
    }

    @Subscriber(tag = "HTTP_ALL_COURSE_TABLE_SUCCESS")
    void onAllCourseSuccess(AllCourseBean[] courses) {
        hideDialog();
        super.onGetListSuccess(courses);
    }

    @Subscriber(tag = "HTTP_ALL_COURSE_TABLE_FAIL")
    void onAllCourseFail(String errorJson) {
        hideDialog();
        super.onGetListFail(errorJson);
    }

    @Subscriber(tag = "HTTP_ORDE_COURSE_SUCCESS")
    void onOrderCourseSuccess(JSONObject successJson) {
        // Repeats the getLists request with the same user, date and current offset.
        HttpManager.getInstance().getAllCourse(mUserId, mLiveStartTime, offset);
    }

    @OnClick(R.id.tv_enter_to_order)
    void clickEnterToOrder() {
        toActivity(getActivity(""), EnterOrderActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
