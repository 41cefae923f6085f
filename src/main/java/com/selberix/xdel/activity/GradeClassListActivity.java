/*
 * Shows a paged course list that can be narrowed by keyword, grade and subject, with
 * pull-to-refresh and load-more. Start-up reads the list type and type id from the intent, wires
 * the adapter and swipe layout, then requests the grade filter list. onFilterListSuccess issues
 * the first course search once that list arrives. Every request is built from the shared fields
 * searchKeyWord, gradeId, courseId, offset, type and typeId, which setParamModel copies into
 * paramModel, so those fields must be updated before it is called. Results come back through
 * onGetListSuccess, which replaces the rows for the first page and appends for later ones.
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
import com.selberix.xdel.model.SearchCourseParamModel;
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

public class GradeClassListActivity extends BaseLoadingActivity {


    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_TYPE_ID = "KEY_TYPE_ID";
    private String typeId;
    private int type;
    @Bind(R.id.vft_public_class_list_filter_top)
    ViewFilterTop viewFilterParent;
    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;
    @Bind(R.id.emptyLayout)
    View viewEmpty;



    private ArrayList<CourseItemModel> mLists = new ArrayList<>();
    private SearchClassListAdapter mAdapter;
    ArrayList<GradeModel> mListsFilter = new ArrayList<>();

    /**
     * Works as a page index rather than an item index. It goes up by one per load-more, returns to
     * 0 on refresh, search or filter change, and is sent with a fixed page size of 10.
     */
    private int offset = 0;//起始位置
    //筛选条件
    private String searchKeyWord;
    private String gradeId;
    private String courseId ;

    SearchCourseParamModel paramModel = new SearchCourseParamModel();


    public void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle =getIntent().getExtras();

            // A missing KEY_TYPE, or one stored as -1, leaves type at 0.
            if (-1 != bundle.getInt(KEY_TYPE, -1)) {
                type = bundle.getInt(KEY_TYPE);
            }
            if (bundle.getString(KEY_TYPE_ID) != null) {
                typeId = bundle.getString(KEY_TYPE_ID);
            }

        }

        vsiSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
            @Override
            public void onSearch(String s) {
                searchKeyWord = s;
                offset = 0;
                showDialog();
                // Until the grade list has loaded, the search goes through a filter-list request.
                // Its success handler then runs the course search with the keyword stored above.
                if(mListsFilter == null||mListsFilter.size() == 0){
                    HttpManager.getInstance().getFilterListsWithType(typeId, "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
                } else {
                    setParamModel();
                    HttpManager.getInstance().getSearchCourseListCustom(paramModel, null, null);
                }

            }
        });

        mAdapter = new SearchClassListAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(this));

        swipeToLoadLayout.setTargetView(mListView);
        // One listener object serves both gestures, forwarding load-more to onLoad and refresh to
        // onRefresh.
        MyRefreshLoadListener myRefreshLoadListener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(myRefreshLoadListener);
        swipeToLoadLayout.setOnRefreshListener(myRefreshLoadListener);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Guards against a stale position, such as a click arriving after a new search has
                // cleared the list.
                if (position >= 0 && mLists != null && position < mLists.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                    toActivityWithData(GradeClassListActivity.this, ClassDetailActivity.class, bundle);
                }


            }
        });

        // The first load fetches the grade filters, not the courses; the course list follows from
        // onFilterListSuccess.
        HttpManager.getInstance().getFilterListsWithType(typeId, "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");


    }


    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<GradeClassListActivity> weakReferences;
        private GradeClassListActivity target;

        public MyRefreshLoadListener(GradeClassListActivity target) {
            weakReferences = new WeakReference<>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            if (target != null)
                target.onLoad();
        }

        @Override
        public void onRefresh() {
            if (target != null)
                target.onRefresh();
        }
    }

    /**
     * Advances to the next page before building the request. For example, after the first page
     * (offset 0) a load-more asks for offset 1, and a failure rolls it back to 0 in onGetListFail.
     */
    public void onLoad(){
        offset++;
        setParamModel();
        HttpManager.getInstance().getSearchCourseListCustom(paramModel, null, null);
    }
    /**
     * Resets to the first page so that onGetListSuccess replaces the rows instead of appending.
     */
    public void onRefresh(){
        offset = 0;
        setParamModel();
        HttpManager.getInstance().getSearchCourseListCustom(paramModel, null, null);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reaches mListView and swipeToLoadLayout, so the layout has to be set before it
        // runs.
        setContentView(R.layout.activity_public_class_list);
        init();
        initSearchBar(null);
        addTouchOutsideDismissKeyboardListener();
    }


    /**
     * Does nothing until the grade filter list has arrived, since the popup is built from it.
     */
    @OnClick(R.id.vft_public_class_list_filter_top)
    void clickFilterText() {
        if ( mListsFilter == null ||mListsFilter.size() == 0)
            return;
        final FilterPopup filterPopup = new FilterPopup(this, mListsFilter);
        // Calling open here and close on dismiss keeps the header's opened state in step with the
        // popup.
        viewFilterParent.open();
        filterPopup.showAsDropDown(viewFilterParent, 0, 0);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewFilterParent.close();
            }
        });

        filterPopup.setOnResultListener(new FilterPopup.OnResultListener() {
            @Override
            public void onResult(GradeModel grade, SubjectModel course) {
                // When no subject is chosen, the list is filtered by grade alone and any earlier
                // subject is dropped; the grade's short name becomes the header label.
                if (course == null) {
                    viewFilterParent.close(grade.getShortname());
                    gradeId = grade.getGradeid();
                    courseId = null;

                } else {
                    // When both grade and subject are the "all" entry, the header shows a single
                    // "all" instead of repeating it.
                    if(getString(R.string.all).equals(grade.getShortname())&&getString(R.string.all).equals(course.getSubjectname())){
                        viewFilterParent.close(getString(R.string.all));
                    } else {
                        viewFilterParent.close(grade.getShortname() + " " + course.getSubjectname());
                    }

                    gradeId = grade.getGradeid();
                    courseId = course.getSubjectid();

                }
                 // A new filter always starts again from the first page, so its results replace
                 // the current rows.
                 offset = 0;
                 setParamModel();

                HttpManager.getInstance().getSearchCourseListCustom(paramModel, null, null);

                showDialog();

            }
        });


    }

    /**
     * Replaces the stored grades and immediately runs the course search with the current filters.
     * A null array changes nothing, so no course request is sent and the page state is left as it
     * was.
     */
    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS")
    void onFilterListSuccess(GradeModel[] list) {
        if (list != null) {
            mListsFilter.clear();
            mListsFilter.addAll(Arrays.asList(list));
            setParamModel();
            HttpManager.getInstance().getSearchCourseListCustom(paramModel, null, null);
            setStateSuccess();
        }

    }

    /**
     * Puts the page into its network-error state, from which clickNetError retries the filter
     * request.
     */
    @Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL")
    void onFilterListFail(String error) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(error);
        setStateNetError();
    }

    @Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS")
    void onGetListSuccess(CourseItemModel[] list) {

        // Clearing when refreshing or on page 0 makes search, filter and refresh results replace
        // the list, while load-more pages (offset above 0) are appended. A null array after a
        // clear leaves the list empty.
        if (swipeToLoadLayout.isRefreshing() || offset == 0) {
            mLists.clear();
        }
        if (list != null)
            mLists.addAll(Arrays.asList(list));
        mAdapter.setList(mLists);
        hideDialog();
        setStateSuccess();
        setRefreshOrLoadComplete();
        hideDialog();
    }

    /**
     * Uses the success state rather than the network-error state, so existing rows stay shown. For
     * a failed load-more it steps offset back so the next load-more asks for the same page again;
     * for example, offset 2 returns to 1.
     */
    @Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL")
    void onGetListFail(String error) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(error);
        setStateSuccess();
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && offset > 0) {
            offset--;
        }
        setRefreshOrLoadComplete();
        hideDialog();

    }

    /**
     * Copies the current filter fields into the shared paramModel. A null keyword, grade id or
     * subject id is passed as it is, and offset and type are sent as decimal strings.
     */
    void setParamModel(){
        if(paramModel == null)
            paramModel = new SearchCourseParamModel();
        paramModel.setCoursename(searchKeyWord);
        paramModel.setGradeid(gradeId);
        paramModel.setSubjectid(courseId);
        paramModel.setOffset(offset + "");
        paramModel.setType(type + "");
        paramModel.setTypeid(typeId);
        paramModel.setPagesize(10);
    }


    @OnClick(R.id.iv_include_net_error)
    void clickNetError(){
        setStateLoading();
        HttpManager.getInstance().getFilterListsWithType(typeId, "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS", "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
    }

    /**
     * Stops whichever of the two swipe indicators is running. Both are checked because a response
     * does not say which gesture caused it.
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
}
