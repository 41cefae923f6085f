/*
 * Lists courses whose name matches the keyword of the hosting SearchResultActivity, using
 * BaseLoadingListFragment's paging and list state. getLists builds a search request from the
 * shared offset. initView creates the adapter and its item-click handler. The two @Subscriber
 * overrides take the tagged event-bus results of that request and pass them to the base class's
 * handlers.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.SearchResultActivity;
import com.selberix.xdel.adapter.SearchClassListNoPriceAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.util.ClickFilterUtil;

import org.simple.eventbus.Subscriber;

public class SearchCourseFragment extends BaseLoadingListFragment<CourseItemModel, SearchClassListNoPriceAdapter> {
    @Override
    protected void getLists() {
        // The host activity must be a SearchResultActivity; any other host makes this cast throw.
        String seacherKey = ((SearchResultActivity) getActivity()).getSeacherKey();
        SearchCourseParamModel model = new SearchCourseParamModel();//请求参数
        // Every filter is null and only the course name is set, so the search spans all types,
        // classifications, grades and subjects.
        model.setType(null);
        model.setTypeid(null);
        model.setOffset(offset + "");
        model.setClassify(null);// 课程分类
        model.setCoursename(seacherKey);
        model.setGradeid(null);
        model.setLivescene(null);
        model.setOrderby(null);
        model.setSubjectid(null);
        model.setPagesize(10);
        // These tags must match the @Subscriber tags on the two overrides below.
        HttpManager.getInstance().getSearchCourseListCustom(model, "HTTP_SEARCH_COURSE_SUCCESS"
                , "HTTP_SEARCH_COURSE_FAIL");//获取课程搜索列表
    }

    @Override
    protected void initView() {
        mAdapter = new SearchClassListNoPriceAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a repeated tap so the detail screen opens once.
                if (ClickFilterUtil.isMultiClick()) {
                    return;
                }
                if (mLists == null || position < 0 || position >= mLists.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
            }
        });//设置子条目点击事件
    }

    /**
     * These overrides exist only to attach this fragment's tags; the handling itself is the base
     * class's.
     */
    @Override
    @Subscriber(tag = "HTTP_SEARCH_COURSE_FAIL")
    void onGetListFail(String msg) {
        super.onGetListFail(msg);
    }

    @Override
    @Subscriber(tag = "HTTP_SEARCH_COURSE_SUCCESS")
    void onGetListSuccess(CourseItemModel[] models) {
        super.onGetListSuccess(models);
    }
}
