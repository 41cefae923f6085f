/*
 * Lists the courses a user is learning, using the base paged-list fragment. getLists requests the
 * page at the current offset for the activity's uid. Results come back as bus events on this
 * class's tags and are passed to the base handlers. A row tap opens the course detail with the
 * row's course id.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.adapter.LearningCourseAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;

import org.simple.eventbus.Subscriber;

public class LearningCourseFragment extends BaseLoadingListFragment<CourseItemModel,LearningCourseAdapter> {



    /**
     * 子类在这个方法里面去完成网络请求
     */
    @Override
    protected void getLists(){
        BaseActivity activity = getActivity("");
        if(activity != null){
            // No request is sent when there is no activity, so the list stays as it was.
            HttpManager.getInstance().getLearningCourseList(activity.getUid(),offset);
        }
    }


    @Override
    protected void initView() {
        mAdapter = new LearningCourseAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is checked against mLists because the click can arrive after the list
                // has changed size.
                if(mLists != null && position >= 0 && position < mLists.size()){
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID",mLists.get(position).getCourseid());
                    toActivityWithData(getActivity(),ClassDetailActivity.class,bundle);
                }
            }
        });
    }



    /**
     * Overridden only to attach this screen's event tags; the list handling itself is the base
     * class's.
     */
    @Override
    @Subscriber(tag = "HTTP_GET_LEARNING_CLASS_LIST_FAIL")
    void onGetListFail(String message){
        super.onGetListFail(message);
    }



    @Override
    @Subscriber(tag = "HTTP_GET_LEARNING_CLASS_LIST_SUCCESS")
    void onGetListSuccess(CourseItemModel[] lists){
        super.onGetListSuccess(lists);
    }
}
