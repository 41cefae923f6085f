/*
 * Shows a pageable, pull-to-refresh list of teachers that can be narrowed by grade and subject. On
 * view creation it first requests the filter options. When those arrive on an event-bus tag, it
 * requests the teacher list, whose results come back on separate success and fail tags. The shared
 * fields `offset`, `isRefresh`, `gradeId` and `courseId` link every request path. A refresh or a
 * filter change resets to offset 0 and replaces the list, while load-more advances the offset and
 * appends. Tapping a row opens the teacher detail screen with that teacher's id and name.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.TeacherDetailActivity;
import com.selberix.xdel.adapter.FindTeacherAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.FindTeacherModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.FilterPopup;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;
import com.selberix.xdel.view.ViewFilterTop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class FindTeacherFragment extends BaseLoadingFragment implements AdapterView.OnItemClickListener {

    /**
     * Passed as the last argument of every teacher-list request.
     */
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;

    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    @Bind(R.id.vft_find_class)
    ViewFilterTop viewFilterParent;

    private FindTeacherAdapter mAdapter;
    /**
     * The adapter is given this same list, so the success handler changes the rows it shows.
     */
    private ArrayList<FindTeacherModel> mLists = new ArrayList<>();


    /**
     * Filled only by a successful filter-list response, and `clickFilterText` does nothing while
     * it is empty.
     */
    ArrayList<GradeModel> mListsFilter = new ArrayList<>();

    private String gradeId; // null 为全部
    private String courseId; // null为全部
    /**
     * A page counter, not an item count. Each load-more adds 1: after two load-mores it is 2, a
     * third makes it 3, and if that third load fails it goes back to 2.
     */
    private int offset = 0;
    /**
     * Tells the success handler whether to clear the list before adding the new rows (refresh) or
     * to append them (load-more).
     */
    private boolean isRefresh = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `init` uses the bound view fields, so it must run after the base class has built the
        // view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return v;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_find_teacher;
    }


    private void init() {
        mAdapter = new FindTeacherAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(getContext()));
        swipeToLoadLayout.setTargetView(mListView);
        MyRefreshLoadListener refreshLoadListener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(refreshLoadListener);
        swipeToLoadLayout.setOnLoadMoreListener(refreshLoadListener);
        mAdapter.setOnItemClickListener(this);

        // Retrying from the network-error screen restarts the whole chain, beginning with the
        // filter list.
        setNetErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStateLoading();
                HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_TEACHER_FRAGMENT_SUCCESS", "HTTP_FILTER_LIST_TEACHER_FRAGMENT_FAIL");
            }
        });
        HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_TEACHER_FRAGMENT_SUCCESS", "HTTP_FILTER_LIST_TEACHER_FRAGMENT_FAIL");
    }

    @OnClick(R.id.vft_find_class)
    void clickFilterText() {
        // Without the filter options there is nothing to show in the popup.
        if (mListsFilter == null || mListsFilter.size() == 0) {
            return;
        }
        FilterPopup popup = new FilterPopup(getActivity(), mListsFilter);
        // `open` here is paired with `close` in the dismiss listener, so the bar's state follows
        // the popup.
        viewFilterParent.open();
        popup.showAsDropDown(viewFilterParent, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewFilterParent.close();
            }
        });
        popup.setOnResultListener(new FilterPopup.OnResultListener() {
            @Override
            public void onResult(GradeModel gradeModel, SubjectModel subjectModel) {
                if (subjectModel == null) { // 返回全部情况
                    // The label shows only the grade, and the subject filter is cleared.
                    viewFilterParent.close(gradeModel.getShortname());
                    gradeId = gradeModel.getGradeid();
                    courseId = null;
                } else {
                    // When both choices are "all", the label shows a single "all" instead of
                    // repeating it.
                    if (getString(R.string.all).equals(gradeModel.getShortname()) && getString(R.string.all).equals(subjectModel.getSubjectname())) {
                        viewFilterParent.close(getString(R.string.all));
                    } else {
                        viewFilterParent.close(gradeModel.getShortname() + " " + subjectModel.getSubjectname());
                    }
                    gradeId = gradeModel.getGradeid();
                    courseId = subjectModel.getSubjectid();
                }
                // A new filter always starts again from the first page and replaces the current
                // rows.
                offset = 0;
                isRefresh = true;
                HttpManager.getInstance().getSearchTeacherList(null, offset, gradeId, courseId, TAG_FRAGMENT);
                // The dialog is hidden again by the success and fail handlers.
                showDialog();
            }
        });
    }


    @Subscriber(tag = "HTTP_FILTER_LIST_TEACHER_FRAGMENT_SUCCESS")
    void onFilterListSuccess(GradeModel[] models) {
        if (models != null) {
            mListsFilter.clear();
            mListsFilter.addAll(Arrays.asList(models));
            // The first teacher request waits for the filters, and it uses the current `offset`
            // and ids (0 and null at start).
            HttpManager.getInstance().getSearchTeacherList(null, offset, gradeId, courseId, TAG_FRAGMENT);
        }
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_TEACHER_FRAGMENT_FAIL")
    void onFilterListFail(String msg) {
        DialogManager.getInstance().showAutoDismiss(msg);
        setStateNetError();
    }

    @Subscriber(tag = "HTTP_SEARCH_TEACHER_LIST_SUCCESS")
    void onGetListSuccess(FindTeacherModel[] models) {
        setStateSuccess();
        if (models != null) {
            if (mLists != null && mAdapter != null) {
                // A refresh replaces the rows; a load-more appends, for example 10 rows plus a
                // page of 10 gives 20.
                if (isRefresh) {
                    mLists.clear();
                }
                mLists.addAll(Arrays.asList(models));
                mAdapter.setList(mLists);
            }
            setRefreshLoadDone(swipeToLoadLayout);
            hideDialog();
        }
    }

    @Subscriber(tag = "HTTP_SEARCH_TEACHER_LIST_FAIL")
    void onGetListFail(String msg) {
        // The error screen appears only when there are no rows; otherwise the existing rows stay
        // visible.
        if (mLists == null || mLists.size() == 0) {
            setStateNetError();
        } else {
            setStateSuccess();
        }
        // A failed load-more steps offset back so the same page is requested again.
        if (!isRefresh && offset > 0) {
            offset--;
        }
        DialogManager.getInstance().showAutoDismiss(msg);
        setRefreshLoadDone(swipeToLoadLayout);
        hideDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // `position` indexes `mLists`, the same list the adapter displays. The id is turned into a
        // string for the extras.
        bundle.putString("KEY_TEACHER_ID", mLists.get(position).getId() + "");
        bundle.putString("KEY_TEACHER_NAME", mLists.get(position).getName());
        toActivityWithData(getActivity(), TeacherDetailActivity.class, bundle);
    }

    /**
     * Forwards the swipe layout's refresh and load-more callbacks to the fragment's `onRefresh`
     * and `onLoad`.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<FindTeacherFragment> weakReferences;
        private FindTeacherFragment target;

        public MyRefreshLoadListener(FindTeacherFragment target) {
            super();
            weakReferences = new WeakReference<>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onRefresh() {
            if (target != null) {
                target.onRefresh();
            }

        }

        @Override
        public void onLoad() {
            if (target != null) {
                target.onLoad();
            }
        }
    }

    /**
     * Pull-to-refresh: requests page 0 with the current filters, and the result replaces the list.
     */
    public void onRefresh() {
        offset = 0;
        isRefresh = true;
        HttpManager.getInstance().getSearchTeacherList(null, offset, gradeId, courseId, TAG_FRAGMENT);
    }

    /**
     * Load-more: requests the next page with the current filters, and the result is appended.
     */
    public void onLoad() {
        offset++;
        isRefresh = false;
        HttpManager.getInstance().getSearchTeacherList(null, offset, gradeId, courseId, TAG_FRAGMENT);
    }
}
