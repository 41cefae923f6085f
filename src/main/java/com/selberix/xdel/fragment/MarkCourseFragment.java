/*
 * Manages the user's marked (favourite) courses as a paged list. getLists fetches marked classes
 * for the activity's uid. A delete-click event with a row position opens a confirm dialog, and
 * confirming sends the cancel request. The cancel result arrives on the bus: a String course id
 * removes the matching row locally, and a JSONObject payload reloads from offset 0. Marking a
 * class elsewhere also reloads from the first page.
 */
package com.selberix.xdel.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.adapter.MyCourseNewAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.DialogManager;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 收藏课程fragment
 * 通过Integer消息传递需要删除的收藏课程位置
 */
public class MarkCourseFragment extends BaseLoadingListFragment<CourseItemModel,MyCourseNewAdapter> {




    /**
     * 删除收藏的课
     */
    void deleteMarkCourse(String cId){
        // Without an activity there is no uid, so nothing is sent and no dialog is shown.
        if(getActivity("") != null){
            showDialog();
            // The progress dialog shown here is hidden by either cancel-result handler.
            HttpManager.getInstance().cancelMarkClass(cId,getActivity("").getUid());
        }
    }

    /**
     * 子类在这个方法里面去完成网络请求
     */
    @Override
    protected void getLists(){
        BaseActivity activity = getActivity("");
        if(activity != null){
            // This endpoint takes the offset as a string, unlike the learning-course list.
            HttpManager.getInstance().getMarkedClassList(activity.getUid(),offset+"");
        }
    }


    @Override
    protected void initView() {
        mAdapter = new MyCourseNewAdapter(true);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mLists != null && position >= 0 && position < mLists.size()){
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID",mLists.get(position).getCourseid());
                    toActivityWithData(getActivity(),ClassDetailActivity.class,bundle);

                }
            }
        });
    }


    @Subscriber(tag = "HTTP_CANCEL_MARK_CLASS_FAIL")
    void onCancelMarkClassFail(String message){
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(message);
    }


    @Subscriber(tag = "HTTP_CANCEL_MARK_CLASS_SUCCESS")
    void onCancelMarkClassSuccess(String courseId){
        // Only the first row with a matching id is removed; the loop stops straight after removing
        // it, before iterating the changed list again.
        if(mLists != null && courseId != null){
            for (CourseItemModel bean : mLists) {
                if(bean != null && courseId.equals(bean.getCourseid())){
                    mLists.remove(bean);
                    mAdapter.setList(mLists);
                    break;
                }
            }

        }
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(R.string.cancel_mark_class_success);
    }

    /**
     * This handler shares the success tag with the String one. Which handler runs depends on the
     * payload type posted, and this one resets to the first page and refetches.
     */
    @Subscriber(tag = "HTTP_CANCEL_MARK_CLASS_SUCCESS")
    void onCancelMarkClassSuccess(JSONObject message){
        offset = 0;
        getLists();
    }

    @Override
    @Subscriber(tag = "HTTP_GET_MARK_CLASS_LIST_FAIL")
    void onGetListFail(String message){
        super.onGetListFail(message);
    }


    @Override
    @Subscriber(tag = "HTTP_GET_MARK_CLASS_LIST_SUCCESS")
    void onGetListSuccess(CourseItemModel[] lists){
        super.onGetListSuccess(lists);
    }

    @Subscriber(tag = "HTTP_MARK_CLASS_SUCCESS")
    void onMarkClassSuccess(JSONObject message){
        offset = 0;
        getLists();
    }

    @Subscriber(tag = "TAG_CLICK_DELETE_MARK_ITEM")
    void onMarkDeleteClick(final Integer position){
        // The position comes from an event, so it is checked against the current list before use.
        if(mLists != null && position > -1 && position < mLists.size()){
            final String courseId = mLists.get(position).getCourseid();
            // A rejected dialog sends nothing; only the positive button calls deleteMarkCourse.
            DialogManager.getInstance().showChooseDialog(getActivity(), getString(R.string.tips), getString(R.string.delete_mark_selected_course_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The course is looked up when the dialog opens, not when the user confirms.
                    deleteMarkCourse(courseId);
                }
            });
        }
    }
}
