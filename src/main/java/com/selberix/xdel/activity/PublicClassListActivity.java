/*
 * Shows a paged list of courses for one screen type, narrowed by a search keyword, a grade and a
 * subject. Startup first requests the grade/subject filter list. Its success handler stores the
 * filters and then requests the course list. Results arrive through EventBus subscriber tags and
 * either replace or extend mLists. The fields offset, searchKeyWord, gradeId, courseId and type
 * are shared by every request. Refresh, search and filter choice reset offset to 0; load-more
 * increments it, and a failed load-more steps it back.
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
import com.selberix.xdel.adapter.OpenClassAdapter;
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

/**
 * 功能：公开课列表
 */
public class PublicClassListActivity extends BaseLoadingActivity {

	// region 常量+ 成员
	/** 启动页类型 int -1 */
	public static final String KEY_TYPE = "KEY_TYPE";
	/** 名字 string 无 */
	public static final String KEY_TITLE = "KEY_TITLE";

	/** 公开课列表 */
	public static final int TYPE_PUBLIC = 1;
	/** 同步课堂列表 */
	public static final int TYPE_SYNC = 3;
	/** 备课大师 */
	public static final int TYPE_LECTURE = 4;

	/**
	 * These four fields are filled by the view binder and nulled by its unbind. init dereferences
	 * mListView and swipeToLoadLayout, so they must be bound before init runs.
	 */
	@Bind(R.id.vft_public_class_list_filter_top)
	ViewFilterTop viewFilterParent;
	@Bind(R.id.swipe_to_load_layout)
	SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
	@Bind(R.id.recycler_view)
	RecyclerViewEmptySupport mListView;
	@Bind(R.id.emptyLayout)
	View viewEmpty; // 为空时显示的界面

	/** 归属界面 */
	private int type;
	/** 列表 */
	private ArrayList<CourseItemModel> mLists = new ArrayList<>();
	/**
	 * The adapter is given the same mLists instance, and the response handlers later mutate that
	 * list.
	 */
	private OpenClassAdapter mAdapter;

	/** 年级、科目列表 */
	ArrayList<GradeModel> mListsFilter = new ArrayList<>();

	/** 偏移量（页码），为0时重新获取第一页 */
	private int offset = 0;
	/** 搜索关键字 */
	private String searchKeyWord;
	/** 年级ID */
	private String gradeId;
	/** 课程ID */
	private String courseId;

	// endregion

	// region 注解事件

	/** 点击筛选 */
	@OnClick(R.id.vft_public_class_list_filter_top)
	void clickFilterText() {
		// The popup is built from mListsFilter, so the filter bar does nothing until
		// onFilterListSuccess has filled it.
		if (mListsFilter == null || mListsFilter.size() == 0)
			return;

		final FilterPopup popup = new FilterPopup(this, mListsFilter);
		viewFilterParent.open();
		popup.showAsDropDown(viewFilterParent, 0, 0);

		// 收起筛选时
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// This pairs with open() above, so the bar is closed whenever the popup goes away,
				// whether or not a result was chosen.
				viewFilterParent.close();
			}
		});

		// 选定筛选结果时
		popup.setOnResultListener(new FilterPopup.OnResultListener() {
			@Override
			public void onResult(GradeModel g, SubjectModel s) {

				// 没有科目时，只按年级筛选
				if (s == null) {
					// Only the grade is shown as the label. courseId is cleared so that a subject
					// picked earlier does not stay in the query.
					viewFilterParent.close(g.getShortname());
					gradeId = g.getGradeid();
					courseId = null;
				}
				// 如果选的是所有/所有的话，直接显示"所有"
				else {
					// For example, "all"/"all" shows a single "all" label, while grade "G1" with
					// subject "Math" shows "G1 Math".
					if (getString(R.string.all).equals(g.getShortname())
							&& getString(R.string.all).equals(s.getSubjectname()))
						viewFilterParent.close(getString(R.string.all));
					else
						viewFilterParent.close(g.getShortname() + " " + s.getSubjectname());
					gradeId = g.getGradeid();
					courseId = s.getSubjectid();
				}

				// With offset at 0, onGetListSuccess clears the list, so the filtered page
				// replaces the old rows instead of being appended.
				offset = 0;// 加载用的,重新获取数据去了哇
				HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
				// 弹框
				showDialog();
			}
		});
	}

	/** 网络错误时点击 */
	@OnClick(R.id.iv_include_net_error)
	void clickNetError() {
		setStateLoading();
		// The retry restarts from the filter list. Its success handler then requests the course
		// list itself.
		HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS",
				"HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
	}

	// endregion

	// region 初始化 -

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_class_list);
		init();
		initSearchBar(null);

		addTouchOutsideDismissKeyboardListener();
	}

	/**
	 * 初始化
	 */
	public void init() {

		// 处理intent数据
		if (null != getIntent() && null != getIntent().getExtras()) {
			Bundle b = getIntent().getExtras();
			// -1 acts as a "missing" marker. Without KEY_TYPE, type stays at its default 0, which
			// matches none of the TYPE_ constants.
			if (-1 != b.getInt(KEY_TYPE, -1)) {
				type = b.getInt(KEY_TYPE);
			}
		}

		// 设置搜索结果监听者
		vsiSearch.setOnSearchListener(new ViewSearchInput.OnSearch() {
			@Override
			public void onSearch(String keyWord) {
				searchKeyWord = keyWord;
				// A new keyword restarts from the first page so the results replace the list.
				offset = 0;

				// 弹框
				showDialog();
				// 筛选列表有数据时直接获取，否则需要先获取筛选列表
				if(mListsFilter != null && mListsFilter.size() != 0)
					HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
				else
					HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS",
							"HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
			}
		});

		// 初始化列表
		mAdapter = new OpenClassAdapter();
		mAdapter.setList(mLists);
		mListView.setAdapter(mAdapter);
		mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mListView.setEmptyView(viewEmpty);
		mListView.addItemDecoration(new ViewDividerItemDecoration(this));
		swipeToLoadLayout.setTargetView(mListView);
			// One listener object serves both pull-to-refresh and load-more, and it forwards them
			// to onRefresh and onLoad.
			MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
			swipeToLoadLayout.setOnLoadMoreListener(listener);
			swipeToLoadLayout.setOnRefreshListener(listener);

		// 列表项点击时
		mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bounds check keeps a position that no longer matches mLists from throwing.
				if (position >= 0 && mLists != null && position < mLists.size()) {
					Bundle b = new Bundle();
					b.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
					toActivityWithData(PublicClassListActivity.this, ClassDetailActivity.class, b);
				}
			}
		});

		// 查询筛选列表，获取数据
		HttpManager.getInstance().getFilterLists("HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS",
				"HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL");
	}

	/**
	 * 设置刷新/加载结束
	 */
	private void setRefreshOrLoadComplete() {

		if (swipeToLoadLayout != null) {
			// Only the indicator that is active gets stopped, so this can be called after any
			// response.
			if (swipeToLoadLayout.isLoadingMore()) {
				// 设置加载结束
				swipeToLoadLayout.setLoadingMore(false);
			}
			if (swipeToLoadLayout.isRefreshing()) {
				// 设置刷新结束
				swipeToLoadLayout.setRefreshing(false);
			}
		}
	}

	// endregion

	// region 事件监听 -

	/**
	 * 当接收到列表数据
	 */
	@Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS")
	void onGetListSuccess(CourseItemModel[] result) {
		// For a refresh, or a first page (offset 0), the list is cleared before adding. During a
		// load-more with offset 2, the new rows are appended instead.
		if (swipeToLoadLayout.isRefreshing() || offset == 0)
			mLists.clear();//如果不是在加载， 就要先清空列表，再添加数据

		// A null result on the first page leaves the list empty, and the empty view set in init is
		// then shown.
		if (result != null) {
			mLists.addAll(Arrays.asList(result));
		}
		mAdapter.setList(mLists);
		hideDialog();
		setStateSuccess();
		setRefreshOrLoadComplete();
	}

	/**
	 * 获取列表失败
	 */
	@Subscriber(tag = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL")
	void onGetListFail(String msg) {
		hideDialog();
		DialogManager.getInstance().showAutoDismiss(msg);
		// A failed load-more steps offset back, so the same page is requested again.
		if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && offset > 0)
			offset--;
		// Unlike a filter-list failure, this does not switch to the net-error state, and mLists is
		// left untouched.
		setStateSuccess();
		setRefreshOrLoadComplete();
	}

	/**
	 * 获取筛选列表成功
	 */
	@Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS")
	void onFilterListSuccess(GradeModel[] result) {
		// A null result changes no state and requests no course list.
		if (result != null) {
			mListsFilter.clear();
			mListsFilter.addAll(Arrays.asList(result));

			// 获取课程列表数据
			HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
			setStateSuccess();
		}
	}

	/**
	 * 获取筛选列表失败
	 */
	@Subscriber(tag = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL")
	void onFilterListFail(String msg) {
		hideDialog();
		DialogManager.getInstance().showAutoDismiss(msg);
		// The net-error view's icon leads back to clickNetError for a retry.
		setStateNetError();
	}

	// endregion

	// region 加载 -

	private static class MyRefreshLoadListener extends RefreshLoadListener{

		private WeakReference<PublicClassListActivity> weakReferences;
		private PublicClassListActivity target = null;
		/**
		 * Callbacks are forwarded to the activity only when target is non-null.
		 */
		public MyRefreshLoadListener(PublicClassListActivity activity) {
			weakReferences = new WeakReference<PublicClassListActivity>(activity);
			target = weakReferences.get();
		}

		public void onLoad() {
			if(target!=null){
				target.onLoad();
			}
		}

		public void onRefresh() {
			if(target!=null){
				target.onRefresh();
			}
		};

	}
	/**
	 * 当刷新时
	 */
	public void onRefresh() {
		// Resetting offset to 0 makes onGetListSuccess clear the list before adding rows.
		offset = 0;
		HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
	}

	/**
	 * 当需要下一页
	 */
	public void onLoad() {
		// For example, offset moves from 0 to 1 to request the second page. If that request fails
		// during load-more, onGetListFail moves it back to 0.
		offset++;
		HttpManager.getInstance().getSearchCourseListType(searchKeyWord, offset, gradeId, courseId, type);
	}

	// endregion
}
