/*
 * Shows a paged, sortable, filterable list of courses for a search keyword. On create it requests
 * the grade filter list, and HttpManager answers by posting events under tag strings that the
 * @Subscriber methods receive. A filter success stores the grades and starts the course search,
 * and a course success fills mLists and the adapter. Searching, picking a sort, picking a grade or
 * subject filter, and pull-to-refresh all reset offset to 0 and request again, while load-more
 * raises offset by one. The shared fields gradeId, courseId, orderby, classify and offset make up
 * each request, and a failed load-more lowers offset back.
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
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.NameValueModel;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.view.FilterPopup;
import com.selberix.xdel.view.OrderPopup;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;
import com.selberix.xdel.view.ViewFilterTop;
import com.selberix.xdel.view.ViewSearchInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class SearchClassListActivity extends BaseLoadingActivity {

    public static final String TAG_ACTIVITY = "TAG_ACTIVITY";

    /**
     * Bundle key for the classify value passed in by SearchCommonActivity.search; it is sent with
     * both the filter request and the course request.
     */
    public static final String KEY_SEARCH_CLASSIFY = "KEY_SEARCH_CLASSIFY";

    @Bind(R.id.vft_search_class_filter_top)
    ViewFilterTop viewFilterParent;


    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    private SearchClassListAdapter mAdapter;
    private ArrayList<CourseItemModel> mLists = new ArrayList<>();
    /**
     * Counter sent as the offset parameter; it rises by one per load-more rather than by the page
     * size of 10, so the third load-more after a refresh sends "3".
     */
    private int offset = 0;

    /**
     * Starts at the value of the first sort option built in init, which is created pre-selected,
     * so the default label and the request agree before any choice.
     */
    private String orderby = "clickcount";

    /**
     * 当前搜索关键字
     */
    private String searchKeyWord;
    /**
     * gradeId and courseId come from the filter popup and stay null until a choice is made;
     * classify comes only from the launching intent.
     */
    private String gradeId, courseId, classify;


    /**
     * Grades returned by the filter request; while this list is empty the filter popup will not
     * open and a search fetches filters first.
     */
    ArrayList<GradeModel> mListsFilter = new ArrayList<>();
    private ArrayList<NameValueModel> mListsFilterOrder = new ArrayList<>();

    /**
     * 上拉下拉的监听实现
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {

        private WeakReference<SearchClassListActivity> weakReferences;
        private SearchClassListActivity target;

        public MyRefreshLoadListener(SearchClassListActivity target) {
            this.weakReferences = new WeakReference<>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            // Forwards to the activity's own onLoad or onRefresh, doing nothing if no activity was
            // captured.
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_class_list);

        // init uses vsiSearch and the layout's views, so it is called after setContentView and
        // initSearchBar.
        initSearchBar(null);

        init();//自己的初始化

        addTouchOutsideDismissKeyboardListener();
    }

    private void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Keyword and type arrive under SearchCommonActivity's keys; a missing keyword leaves
            // searchKeyWord null and the input unchanged.
            if (bundle.getString(SearchCommonActivity.KEY_SEARCH_WORD) != null) {
                searchKeyWord = bundle.getString(SearchCommonActivity.KEY_SEARCH_WORD);
                vsiSearch.setText(searchKeyWord);
            }

            if (bundle.getString(SearchCommonActivity.KEY_TYPE) != null) {
                vsiSearch.setFileName(bundle.getString(SearchCommonActivity.KEY_TYPE));
            }

            if (bundle.getString(KEY_SEARCH_CLASSIFY) != null) {
                classify = bundle.getString(KEY_SEARCH_CLASSIFY);
            }
        }
        // Three sort options in fixed order: the first, selected by default, sends "clickcount",
        // the others "storecount" and "updatetime"; the chosen value becomes orderby.
        mListsFilterOrder = new ArrayList<>();
        NameValueModel model = new NameValueModel();
        model.setName(getString(R.string.multiple));
        model.setValue("clickcount");
        model.setSelected(true);
        mListsFilterOrder.add(model);


        NameValueModel model2 = new NameValueModel();
        model2.setName(getString(R.string.hot_click));
        model2.setValue("storecount");
        model2.setSelected(false);
        mListsFilterOrder.add(model2);


        NameValueModel model3 = new NameValueModel();
        model3.setName(getString(R.string.newest));
        model3.setValue("updatetime");
        model3.setSelected(false);
        mListsFilterOrder.add(model3);

        viewFilterParent.setShowOrder(true);

        vsiSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
            @Override
            public void onSearch(String search) {
                // A new search restarts from offset 0; the history event is received by
                // SearchCommonActivity.refreshSearchList.
                offset = 0;
                showDialog();
                searchKeyWord = search;
                // Without grades yet, the filter list is fetched first and its success handler
                // starts the course search; on that path no history refresh event is posted.
                if (mListsFilter == null || mListsFilter.size() == 0) {
                    getFilterList();
                } else {
                    getSearchCourse();
                    EventBusUtils.postEvent("", "TAG_REFRESH_SEARCH_HISTORY");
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
        // One listener object serves both load-more and refresh.
        MyRefreshLoadListener refreshLoadListener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(refreshLoadListener);
        swipeToLoadLayout.setOnRefreshListener(refreshLoadListener);

        /**
         * item被点击的实现
         */
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ClickFilterUtil.isMultiClick())
                    return;

                // Checks position against mLists so a stale click index cannot read outside the
                // list.
                if (position < 0 || mLists == null || position >= mLists.size())
                    return;

                Bundle bundle = new Bundle();
                // The chosen course id is passed to ClassDetailActivity under "KEY_CLASS_ID".
                bundle.putString("KEY_CLASS_ID",
                        mLists.get(position).getCourseid()
                );

                toActivityWithData(SearchClassListActivity.this, ClassDetailActivity.class, bundle);
            }
        });

        // First network call; the course list is requested only after this filter request
        // succeeds.
        getFilterList();
    }

    /**
     * Stops whichever of the two indicators is running; called after both success and failure of a
     * course request.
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

    /**
     * Opens the sort popup only when options exist; the filter bar stays in its order-open state
     * until the popup is dismissed.
     */
    @OnClick(R.id.tv_filter_view_order)
    void clickFilterOrder() {
        if (mListsFilterOrder == null || mListsFilterOrder.size() == 0) {
            return;
        }

        final OrderPopup popup = new OrderPopup(this, mListsFilterOrder);
        viewFilterParent.openOrder();

        popup.showAsDropDown(viewFilterParent, 0, 0);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewFilterParent.closeOrder();
            }
        });

        popup.setOnResultListener(new OrderPopup.OnResultListener() {
            @Override
            public void onResult(NameValueModel name) {
                // A null result just closes the order header; a chosen option relabels the header,
                // stores its value in orderby and reloads from offset 0.
                if (name == null) {
                    if (viewFilterParent != null) {
                        viewFilterParent.closeOrder();
                    }
                } else {
                    if (viewFilterParent != null) {
                        viewFilterParent.closeOrder(name.getName());
                    }

                    orderby = name.getValue();
                    offset = 0;
                    getSearchCourse();
                    showDialog();
                }
            }
        });


    }

    @OnClick(R.id.tv_filter_view_text)
    void clickFilterText() {
        if (mListsFilter == null || mListsFilter.size() == 0) {
            return;
        }

        final FilterPopup popup = new FilterPopup(this, mListsFilter);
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
                // No subject means a grade-only filter, so courseId is cleared. When both grade
                // and subject equal the "all" string the header shows a single "all"; otherwise it
                // shows the grade short name and the subject name separated by a space.
                if (subjectModel == null) {
                    viewFilterParent.close(gradeModel.getShortname());
                    gradeId = gradeModel.getGradeid();
                    courseId = null;
                } else {
                    if (getString(R.string.all).equals(gradeModel.getShortname()) && getString(R.string.all).equals(subjectModel.getSubjectname())) {
                        viewFilterParent.close(getString(R.string.all));
                    } else {
                        viewFilterParent.close(gradeModel.getShortname() + " " + subjectModel.getSubjectname());
                    }

                    gradeId = gradeModel.getGradeid();
                    courseId = subjectModel.getSubjectid();
                }
                // Any filter change restarts from offset 0.
                offset = 0;
                getSearchCourse();
                showDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_include_net_error)
    void clickNetError() {
        getFilterList();//筛选网络错误，直接尝试去重新获取筛选数据
        // Switches the page to its loading state while the retry runs.
        setStateLoading();
    }

    // 获取筛选列表
    void getFilterList() {
        // These tags must match the @Subscriber tags of onFilterListSuccess and onFilterListFail,
        // or the results are never received.
        FilterParamsModel filterParamsModel = new FilterParamsModel();
        filterParamsModel.setTagSuccess("HTTP_FILTER_LIST_CLASS_ACTIVITY_SUCCESS");
        filterParamsModel.setTagFail("HTTP_FILTER_LIST_CLASS_ACTIVITY_FAIL");
        filterParamsModel.setClassify(classify);
        HttpManager.getInstance().getFilterListsCustom(filterParamsModel);
    }

    //请求
    void getSearchCourse() {
        SearchCourseParamModel searchCourseParamModel = new SearchCourseParamModel();
        // The keyword is read again from the input on every request, including refresh and
        // load-more, so text edited without pressing search is still used.
        searchKeyWord = vsiSearch.getText();
        searchCourseParamModel.setCoursename(searchKeyWord);
        searchCourseParamModel.setGradeid(gradeId);
        searchCourseParamModel.setSubjectid(courseId);
        searchCourseParamModel.setOffset(offset + "");
        searchCourseParamModel.setClassify(classify);
        searchCourseParamModel.setOrderby(orderby);
        searchCourseParamModel.setTypeid(null);
        // typeid is always sent as null and pagesize is fixed at 10.
        searchCourseParamModel.setPagesize(10);

        // The tags must match those of onGetListSuccess and onGetListFail.
        HttpManager.getInstance().getSearchCourseListCustom(searchCourseParamModel, "HTTP_SEARCH_COURSE_SEARCH_SUCCESS", "HTTP_SEARCH_COURSE_SEARCH_FAIL");
    }

    /**
     * Load-more raises offset before the request, for example from 0 to 1.
     */
    public void onLoad() {
        offset++;
        getSearchCourse();
    }

    public void onRefresh() {
        offset = 0;
        getSearchCourse();
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_SUCCESS")
    void onFilterListSuccess(GradeModel[] lists) {
        if (lists != null) {
            mListsFilter.clear();
            mListsFilter.addAll(Arrays.asList(lists));
            getSearchCourse();
        }
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_FAIL")
    void onFilterListFail(String msg) {
        DialogManager.getInstance().showAutoDismiss(msg);
        hideDialog();
        setStateNetError();
    }

    @Subscriber(tag = "HTTP_SEARCH_COURSE_SEARCH_SUCCESS")
    void onGetListSuccess(CourseItemModel[] lists) {
        // A refresh or a first page replaces the list, while a load-more appends. For example,
        // after offset goes from 0 to 1, ten returned items join the first ten to make twenty.
        if (swipeToLoadLayout.isRefreshing() || offset == 0) {
            mLists.clear();
        }

        if (lists != null) {
            mLists.addAll(Arrays.asList(lists));
        }

        mAdapter.setList(mLists);

        if (offset == 0) {
            mListView.scrollToPosition(0);
        }

        hideDialog();
        setStateSuccess();
        setRefreshOrLoadComplete();

        // Only a load-more reports "no more data", and only when the server returns an empty
        // array, not null; offset keeps its raised value.
        if (offset != 0) {
            if (lists != null && lists.length == 0) {
                DialogManager.getInstance().showAutoDismiss(R.string.no_more_data);
            }
        }

    }

    @Subscriber(tag = "HTTP_SEARCH_COURSE_SEARCH_FAIL")
    void onGetListFail(String msg) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
        // setStateSuccess keeps the current list on screen instead of the error view.
        setStateSuccess();
        // Undoes the load-more increment so the next load-more asks for the same offset again; a
        // failed request at 2 leaves offset at 1, and at 0 nothing changes.
        if (offset > 0) {
            offset--;
        }
        setRefreshOrLoadComplete();

    }

}
