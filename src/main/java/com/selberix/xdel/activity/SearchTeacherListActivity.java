/*
 * Lists teachers matching a search keyword, optionally narrowed by grade and subject, in a paged
 * list with pull-to-refresh and load-more. Startup reads the keyword and type from the intent and
 * requests the filter list. The first teacher page is requested only when that list arrives, so no
 * search runs before it loads. Results and failures come back through event-bus subscribers chosen
 * by tag. The shared offset field decides whether a result replaces mLists or extends it, and the
 * search bar, the filter popup, refresh and load-more each reset or advance offset before
 * requesting.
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
import com.selberix.xdel.view.ViewSearchInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class SearchTeacherListActivity extends BaseLoadingActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;
    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
    @Bind(R.id.vft_search_teacher_filter_top)
    ViewFilterTop viewFilterParent;
    @Bind(R.id.emptyLayout)
    View viewEmpty;

    /**
     * This list is filled only by onFilterListSuccess. While it is empty, a search fetches it
     * first and the filter popup does not open.
     */
    ArrayList<GradeModel> mListsFilter = new ArrayList<>();
    private ArrayList<FindTeacherModel> mLists = new ArrayList<>();
    private FindTeacherAdapter mAdapter;

    private String searchKeyWord;
    private String gradeId;
    private String courseId;
    /**
     * This is the page number sent with each search. It is 0 for a fresh list, rises by one per
     * load-more and drops by one after a failed load-more.
     */
    private int offset = 0;

    public static final String TAG_ACTIVITY = "TAG_ACTIVITY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher_list);
        initSearchBar(null);
        init();
        addTouchOutsideDismissKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // Both extras are optional, and without them the first search runs with a null keyword.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("KEY_SEARCH_WORD") != null) {
                searchKeyWord = bundle.getString("KEY_SEARCH_WORD");
                vsiSearch.setText(searchKeyWord);
            }
            if (bundle.getString("KEY_TYPE") != null) {
                vsiSearch.setFileName(bundle.getString("KEY_TYPE"));
            }
        }
        vsiSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
            @Override
            public void onSearch(String s) {
                searchKeyWord = s;
                // A new keyword restarts at page 0, so its result replaces the current list.
                offset = 0;
                showDialog();
                // If the filter list has not loaded, it is requested instead. Its success handler
                // then runs the search with the keyword just stored.
                if (mListsFilter == null || mListsFilter.size() == 0) {
                    HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS", "HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL");
                    return;
                }
                HttpManager.getInstance().getSearchTeacherList(searchKeyWord, offset, gradeId, courseId, TAG_ACTIVITY);
            }
        });
        mAdapter = new FindTeacherAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        ViewDividerItemDecoration viewDivider = new ViewDividerItemDecoration(this);
        mListView.addItemDecoration(viewDivider);

        swipeToLoadLayout.setTargetView(mListView);
        // Refresh and load-more go through one listener that forwards to onRefresh and onLoad
        // below.
        MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(listener);
        swipeToLoadLayout.setOnLoadMoreListener(listener);

        mAdapter.setOnItemClickListener(this);

        // This is the startup request, and the first teacher page is requested only when it
        // succeeds, in onFilterListSuccess.
        HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS", "HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL");
    }


    @Subscriber(tag = "HTTP_SEARCH_TEACHER_SEARCH_SUCCESS")
    void onGetListSuccess(FindTeacherModel[] lists) {
        setStateSuccess();
        if (lists == null) {
            return;
        }
        if (mLists != null && mAdapter != null) {
            // For example, after a refresh offset is 0 and a page of 10 replaces the list. After
            // one load-more offset is 1, and 10 more are appended, giving 20.
            if (offset == 0) {
                mLists.clear();
            }
            mLists.addAll(Arrays.asList(lists));
            mAdapter.setList(mLists);
        }
        hideDialog();
        setRefreshLoadDone(swipeToLoadLayout);
    }

    @Subscriber(tag = "HTTP_SEARCH_TEACHER_SEARCH_FAIL")
    void onGetListFail(String msg) {
        setStateSuccess();
        // Only a load-more leaves offset above 0, so the failed page is requested again next time.
        if (offset > 0) {
            // For example, a load-more that raised offset from 2 to 3 and failed sets it back to
            // 2, so the next load-more asks for 3 again.
            offset = offset - 1;
        }
        DialogManager.getInstance().showAutoDismiss(msg);
        setRefreshLoadDone(swipeToLoadLayout);
        hideDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes mLists, the same list handed to the adapter, and the id becomes a
        // string through concatenation.
        bundle.putString("KEY_TEACHER_ID", "" + mLists.get(position).getId());
        bundle.putString("KEY_TEACHER_NAME", mLists.get(position).getName());
        toActivityWithData(this, TeacherDetailActivity.class, bundle);
    }

    /**
     * The swipe layout's load-more reaches this through MyRefreshLoadListener. offset is raised
     * before the request, so the following page is asked for.
     */
    public void onLoad() {
        offset = offset + 1;
        HttpManager.getInstance().getSearchTeacherList(searchKeyWord, offset, gradeId, courseId, TAG_ACTIVITY);
    }

    /**
     * Refresh keeps the keyword and filters but restarts at page 0, so onGetListSuccess replaces
     * the list.
     */
    public void onRefresh() {
        offset = 0;
        HttpManager.getInstance().getSearchTeacherList(searchKeyWord, offset, gradeId, courseId, TAG_ACTIVITY);
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS")
    void onFilterListSuccess(GradeModel[] lists) {
        // A null result keeps the old filters and requests nothing, so no search follows.
        if (lists == null) {
            return;
        }
        mListsFilter.clear();
        mListsFilter.addAll(Arrays.asList(lists));

        // The first search runs here, with whatever keyword, offset and filters are current.
        HttpManager.getInstance().getSearchTeacherList(searchKeyWord, offset, gradeId, courseId, TAG_ACTIVITY);
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL")
    void onFilterListFail(String msg) {
        DialogManager.getInstance().showAutoDismiss(msg);
        hideDialog();
        // Without the filter list no search can run, so the page shows the network-error state.
        // Tapping its image retries through clickNetError.
        setStateNetError();
    }

    @OnClick(R.id.iv_include_net_error)
    void clickNetError() {
        // This retries from the filter list, whose success handler then runs the search.
        HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS", "HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL");
        setStateLoading();
    }

    @OnClick(R.id.vft_search_teacher_filter_top)
    void clickFilterText() {
        // Nothing opens until the filter list has loaded.
        if (mListsFilter == null || mListsFilter.size() == 0) {
            return;
        }

        // open here and close in the dismiss listener bracket the popup's lifetime, however the
        // popup is dismissed.
        viewFilterParent.open();
        final FilterPopup popup = new FilterPopup(this, mListsFilter);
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
                // A null subject means only a grade was picked. The label shows the grade's short
                // name and the course filter is cleared.
                if (subjectModel == null) {
                    viewFilterParent.close(gradeModel.getShortname());
                    gradeId = gradeModel.getGradeid();
                    courseId = null;
                } else {
                    // When both the grade and the subject equal the R.string.all text, the label
                    // shows that text once instead of twice.
                    if (getString(R.string.all).equals(gradeModel.getShortname()) && getString(R.string.all).equals(subjectModel.getSubjectname())) {
                        viewFilterParent.close(getString(R.string.all));
                    } else {
                        viewFilterParent.close(gradeModel.getShortname() + " " + subjectModel.getSubjectname());
                    }
                    gradeId = gradeModel.getGradeid();
                    courseId = subjectModel.getSubjectid();
                }
                // A new filter restarts at page 0, so its result replaces the list.
                offset = 0;
                HttpManager.getInstance().getSearchTeacherList(searchKeyWord, offset, gradeId, courseId, TAG_ACTIVITY);
                showDialog();
            }
        });
    }


    /**
     * Forwards the swipe layout's refresh and load-more callbacks to the activity's onRefresh and
     * onLoad, skipping them when target is null.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<SearchTeacherListActivity> weakReferences;
        private SearchTeacherListActivity target;

        public MyRefreshLoadListener(SearchTeacherListActivity target) {
            weakReferences = new WeakReference<>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            if (target != null) {
                target.onLoad();
            }
        }

        @Override
        public void onRefresh() {
            if (target != null) {
                target.onRefresh();
            }
        }
    }
}
