/*
 * Lists the courses the user has bought, with validity shown on each row; tapping a row opens the
 * course detail screen for that course id. Page requests go through HttpManager using the
 * inherited offset. Results come back as event-bus events whose tags route them to the inherited
 * success and failure handlers.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.adapter.MyCourseNewAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;

import org.simple.eventbus.Subscriber;

//已购课程页面
public class BuyCourseFragment extends BaseLoadingListFragment<CourseItemModel, MyCourseNewAdapter> {

    @Override
    protected void getLists() {
        // Without an activity no request is sent, and the list keeps whatever state it already
        // had.
        BaseActivity activity = getActivity("");
        if (activity != null) {
            HttpManager.getInstance().getMyCourseNewList(activity.getUid(), offset, "1");
        }
    }

    @Override
    protected void initView() {
        mAdapter = new MyCourseNewAdapter();
        mAdapter.setShowValidate(true);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside mLists, such as -1 or an index beyond the current list
                // size.
                if (mLists != null && position >= 0 && position < mLists.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                    // The course id is passed under KEY_CLASS_ID for the detail screen to read.
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * The override exists to carry the subscriber tag; the handling itself is the base version.
     */
    @Subscriber(tag = "HTTP_MY_COURSE_BUY_FAIL")
    @Override
    void onGetListFail(String msg) {
        super.onGetListFail(msg);
    }

    /**
     * The override exists to carry the success tag; the array reaches the base handler unchanged.
     */
    @Subscriber(tag = "HTTP_MY_COURSE_BUY_SUCCESS")
    @Override
    void onGetListSuccess(CourseItemModel[] data) {
        super.onGetListSuccess(data);
    }
}
