/*
 * Lists searchable lectures of one type in a pull-to-refresh, load-more list filtered by grade and
 * subject. Requests go through HttpManager, and results come back as tagged EventBus events. The
 * filter list is fetched first, and only its success handler starts the first course search, so no
 * search runs until filters exist. offset, gradeId, courseId and searchKeyWord are shared by every
 * search call: a new filter, keyword or refresh resets offset to 0, and load-more adds 1.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.SearchClassListAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.FilterPopup;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;
import com.selberix.xdel.view.ViewFilterTop;
import com.selberix.xdel.view.ViewSearchInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class LectureListActivity extends BaseLoadingActivity {

    public static final String KEY_TYPE = "KEY_TYPE";

    @Bind(R.id.vft_public_class_list_filter_top)
    ViewFilterTop viewFilterParent;

    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;

    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    private SearchClassListAdapter mAdapter;

    private ArrayList<CourseItemModel> mLists = new ArrayList<>();

    ArrayList<GradeModel> mListsFilter = new ArrayList<>();

    private String searchKeyWord;

    private String gradeId;
    private String courseId;

    /**
     * Paging value sent with each search: 0 starts over, each load-more adds 1, and a failed
     * load-more takes that 1 back.
     */
    private int offset = 0;

    /**
     * Course type from the KEY_TYPE extra; it stays 0 when the extra is absent or -1.
     */
    private int type;


    /**
     * Ends both the load-more and the refresh indicators if they are running, so every completion
     * path, success or failure, can call it without knowing which gesture started the request.
     */
    private void setRefreshOrLoadComplete() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }

            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    @OnClick(R.id.vft_public_class_list_filter_top)
    void clickFilterText() {
        // No popup until the filter list has loaded, because FilterPopup is built from
        // mListsFilter.
        if (mListsFilter == null || mListsFilter.size() == 0) {
            return;
        }
        FilterPopup popup = new FilterPopup(this, mListsFilter);
        // The open state of the filter bar is undone in onDismiss, so the bar closes however the
        // popup goes away.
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
            public void onResult(GradeModel grade, SubjectModel subject) {

                // A null subject means only a grade was picked, so the label shows the grade and
                // the subject filter is cleared. For example, grade "Grade 3" alone gives the
                // label "Grade 3" and a null courseId, and with subject "Math" the label is "Grade
                // 3 Math".
                if (subject == null) {
                    viewFilterParent.close(grade.getShortname());
                    gradeId = grade.getGradeid();
                    courseId = null;
                } else {
                    // When both the grade and the subject are the "all" string, the label shows it
                    // once rather than twice.
                    if (getString(R.string.all).equals(grade.getShortname()) && getString(R.string.all).equals(subject.getSubjectname())) {
                        viewFilterParent.close(getString(R.string.all));
                    } else {
                        viewFilterParent.close(grade.getShortname() + " " + subject.getSubjectname());
                    }
                    gradeId = grade.getGradeid();
                    courseId = subject.getSubjectid();
                }
                // A new filter restarts from the first page, so onGetListSuccess replaces the list
                // because offset is 0.
                offset = 0;
                HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
                showDialog();
            }
        });
    }

    @OnClick(R.id.iv_include_net_error)
    void clickNetError() {
        // Retrying repeats the whole start sequence: filters first, and their success handler then
        // runs the search.
        setStateLoading();
        HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
    }

    public void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // -1 marks an absent value, so a missing extra or a -1 leaves type at 0.
            if (-1 != bundle.getInt(KEY_TYPE, -1)) {
                type = bundle.getInt(KEY_TYPE);
            }
        }

        // Each search replaces the keyword and restarts paging. If filters never loaded, they are
        // fetched first, and onFilterListSuccess then sends the search with the new searchKeyWord.
        vsiSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
            @Override
            public void onSearch(String keyRecords) {
                searchKeyWord = keyRecords;
                offset = 0;
                showDialog();
                if (mListsFilter == null || mListsFilter.size() == 0) {
                    HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
                } else {
                    HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
                }
            }
        });
        mAdapter = new SearchClassListAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(this));
        swipeToLoadLayout.setTargetView(mListView);
        // One listener serves both gestures and forwards them to onLoad and onRefresh below.
        MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(listener);
        swipeToLoadLayout.setOnRefreshListener(listener);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a click position outside the current list, for example one left over
                // after a new search cleared it.
                if (position < 0 || mLists == null || position >= mLists.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                toActivityWithData(LectureListActivity.this, ClassDetailActivity.class, bundle);
            }
        });
        // Starts the load chain: filters first, then the first search from onFilterListSuccess.
        HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_class_list);
        init();
        initSearchBar(null);
        addTouchOutsideDismissKeyboardListener();
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL")
    void onFilterListFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
        // Without filters no search is sent, so the screen switches to the network-error state,
        // whose image retries through clickNetError.
        setStateNetError();
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS")
    void onFilterListSuccess(GradeModel[] models) {
        // A null array is ignored, and no search is sent.
        if (models != null) {
            mListsFilter.clear();
            mListsFilter.addAll(Arrays.asList(models));
            HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
            setStateSuccess();
        }
    }

    @Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL")
    void onGetListFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
        // A list failure keeps the content state and reports the failure only through the message.
        setStateSuccess();
        // A failed load-more undoes its increment: offset 1 goes to 2 on load, back to 1 on
        // failure, and the retry asks for 2 again.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && offset > 0) {
            offset--;
        }
        setRefreshOrLoadComplete();
    }

    @Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS")
    void onGetListSuccess(CourseItemModel[] models) {
        // Offset 0 or a running refresh means a fresh result set, so old items are dropped;
        // otherwise the new items are appended.
        if (swipeToLoadLayout.isRefreshing() || offset == 0) {
            mLists.clear();
        }
        // A null result on a fresh search still leaves the list cleared, so it shows empty.
        if (models != null) {
            mLists.addAll(Arrays.asList(models));
        }
        // Hands the adapter the same list again after it was changed in place.
        mAdapter.setList(mLists);
        hideDialog();
        setStateSuccess();
        setRefreshOrLoadComplete();
    }

    /**
     * Called for the load-more gesture through MyRefreshLoadListener; asks for the next offset
     * with the current keyword and filters.
     */
    public void onLoad() {
        offset++;
        HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
    }

    /**
     * Restarts at offset 0, and onGetListSuccess clears the list because a refresh is under way.
     */
    public void onRefresh() {
        offset = 0;
        HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
    }

    /**
     * Static, so it holds no implicit reference to the activity; it only forwards the two gestures
     * to target.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {

        private LectureListActivity target;
        private WeakReference<LectureListActivity> weakReferences;


        public MyRefreshLoadListener(LectureListActivity target) {
            this.weakReferences = new WeakReference<LectureListActivity>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            if (null != target) {
                target.onLoad();
            }
        }

        @Override
        public void onRefresh() {
            if (null != target) {
                target.onRefresh();
            }
        }
    }
}
