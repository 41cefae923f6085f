/*
 * Shows the paged course list for the "quality" classification, filtered by grade and subject. On
 * view creation, init wires the list and refresh layout, then requests the filter list. Each HTTP
 * result comes back as an event-bus post whose tag matches a @Subscriber method here. A filter
 * success triggers the first course page, and a course success or failure updates the list, the
 * page state and the offset. The fields offset, isRefresh, gradeId and courseId are shared by
 * every path that builds a request: pull-to-refresh, load-more, filter change and net-error retry
 * each set them before calling getSearchCourse.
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
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.adapter.SearchClassListNoPriceAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.ClickFilterUtil;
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

/**
 * 优质课Fragment
 */
public class QualityClassFragment extends BaseLoadingFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Sent as the classify value on both the filter request and the course request.
	 */
	public static final String KEY_QUALITY = "quality";
	public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

	@Bind(R.id.swipe_to_load_layout)
	SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
	@Bind(R.id.recycler_view)
	RecyclerViewEmptySupport mListView;// 课程列表
	@Bind(R.id.emptyLayout)
	View viewEmpty;// 空View
	@Bind(R.id.vft_find_class)
	ViewFilterTop viewFilterParent;
	private ArrayList<CourseItemModel> mLists = new ArrayList<>();// 课程数据列表
	private SearchClassListNoPriceAdapter mAdapter = new SearchClassListNoPriceAdapter();// 适配器
	private MyRefreshLoadListener refreshLoadListener;
	private String gradeId;// 年级ID
	private String courseId;// 科目ID
	/**
	 * Page index sent with each course request, with 0 as the first page. onLoad raises it by one
	 * and a failed load-more lowers it again.
	 */
	private int offset = 0;// 页码(分页)
	/**
	 * Tells the next course success whether to replace the list (true) or append to it (false).
	 */
	private boolean isRefresh = true;// 是刷新还是加载更多

	/** 界面初始化 */
	private void init(View view) {
		// This needs the @Bind fields to be set by the time super.onCreateView returns.
		mListView.setAdapter(mAdapter);// 适配器
		mListView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));// 布局管理
		mListView.setEmptyView(viewEmpty);// 空数据view
		mListView
				.addItemDecoration(new ViewDividerItemDecoration(getContext()));
		swipeToLoadLayout.setTargetView(mListView);// 设置下拉刷新 上拉加载更多控件
		refreshLoadListener = new MyRefreshLoadListener(this);
		swipeToLoadLayout.setOnRefreshListener(refreshLoadListener);// 下拉刷新
		swipeToLoadLayout.setOnLoadMoreListener(refreshLoadListener);// 上啦加载更多
		mAdapter.setOnItemClickListener(this);// 子条目点击
		getFilterList();// 获取筛选的科目集合
	}

	@OnClick({ R.id.tv_filter_view_text })
	void clickFilterText() {// 点击筛选文字
		// Until the filter list has arrived, the popup would have nothing to show, so the tap is
		// ignored.
		if (mListsFilter == null || mListsFilter.size() == 0) {
			return;
		}
		final FilterPopup popup = new FilterPopup(getActivity(), mListsFilter);
		viewFilterParent.open();// 打开动画
		popup.showAsDropDown(viewFilterParent, 0, 0);// PopupWindow弹出
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {// 消失
					@Override
					public void onDismiss() {
						viewFilterParent.close();
					}
				});
		popup.setOnResultListener(new FilterPopup.OnResultListener() {// 筛选条件改变
					@Override
					public void onResult(GradeModel gradeModel,
							SubjectModel subjectModel) {// 年级和科目
						// A null subject means only a grade was picked, so courseId is cleared and
						// the search covers every subject of that grade.
						if (subjectModel == null) {
							viewFilterParent.close(gradeModel.getShortname());
							gradeId = gradeModel.getGradeid();
							courseId = null;
						} else {
							// When both parts are "all", a single "all" label is shown instead of
							// repeating it.
							if (getString(R.string.all).equals(
									gradeModel.getShortname())
									&& getString(R.string.all).equals(
											subjectModel.getSubjectname())) {// 全部
								viewFilterParent
										.close(getString(R.string.all));
							} else {
								viewFilterParent.close(gradeModel
										.getShortname()
										+ " "
										+ subjectModel.getSubjectname());
							}
							gradeId = gradeModel.getGradeid();
							courseId = subjectModel.getSubjectid();
						}
						// A changed filter always restarts at the first page and replaces the
						// list.
						offset = 0;
						isRefresh = true;
						getSearchCourse();// 获取课程列表
						// The dialog is hidden again by onGetListSuccess or onGetListFail.
						showDialog();
					}
				});
	}

	/**
	 * Grades with their subjects for the popup. It is replaced by onFilterListSuccess and read by
	 * clickFilterText.
	 */
	ArrayList<GradeModel> mListsFilter = new ArrayList<>();// 年级、 科目数据集合

	@OnClick({ R.id.iv_include_net_error })
	void clickNetErrorToRefresh() {// 点击网络出错页面
		// The retry starts from the filter list, whose success in turn requests the first course
		// page.
		setStateLoading();// 设置请求数据中的页面
		getFilterList();// 请求数据
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_find_class;
	}

	/** 获取年级、科目筛选列表 */
	void getFilterList() {
		FilterParamsModel model = new FilterParamsModel();
		// These tag strings must match the @Subscriber tags on onFilterListSuccess and
		// onFilterListFail, or the result reaches no handler.
		model.setTagSuccess("HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_SUCCESS");// 获取年纪科目筛选成功
		model.setTagFail("HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_FAIL");// 获取年纪科目筛选失败
		model.setClassify(KEY_QUALITY);// 课程分类
		HttpManager.getInstance().getFilterListsCustom(model);// 获取筛选列表
	}

	/** 获取课程搜索结果列表 */
	void getSearchCourse() {
		SearchCourseParamModel model = new SearchCourseParamModel();
		model.setCoursename(null);// 课程名
		model.setGradeid(gradeId);// 年级ID
		model.setSubjectid(courseId);// 科目ID
		// The offset is sent as text. Each page holds 10 items, set by pagesize below.
		model.setOffset(offset + "");// 分页参数：页码
		model.setClassify(KEY_QUALITY);// 课程类型
		model.setTypeid(null);
		model.setPagesize(10);
		// The fail tag, spelled "FALI", must stay identical to the tag on onGetListFail.
		HttpManager.getInstance().getSearchCourseListCustom(model,
				"HTTP_SEARCH_QUALITY_COURSE_LIST_SUCCESS",
				"HTTP_SEARCH_QUALITY_COURSE_LIST_FALI");// 获取课程搜索列表
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		init(view);
		return view;

	}

	@Override
	public void onDestroy() {
		// Adds nothing beyond the superclass.
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Subscriber(tag = "HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_FAIL")
	void onFilterListFail(String msg) {
		DialogManager.getInstance().showAutoDismiss(msg);
		setStateNetError();
	}

	@Subscriber(tag = "HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_SUCCESS")
	void onFilterListSuccess(GradeModel[] models) {
		// A null result is dropped, and no course request follows it.
		if (models != null) {
			mListsFilter.clear();
			mListsFilter.addAll(Arrays.asList(models));
			offset = 0;
			isRefresh = true;
			getSearchCourse();// 获取课程搜索结果列表
		}
	}

	@Subscriber(tag = "HTTP_SEARCH_QUALITY_COURSE_LIST_FALI")
	void onGetListFail(String msg) {
		DialogManager.getInstance().showAutoDismiss(msg);
		// The net-error page is shown only when there is nothing to list; otherwise the courses
		// already loaded stay visible.
		if (mLists == null || mLists.size() == 0) {
			setStateNetError();
		} else {
			setStateSuccess();
		}
		// Undoes onLoad's increment so the next load-more asks for the same page. For example,
		// offset 3 fails and becomes 2, and the next onLoad asks for 3 again.
		if (!isRefresh && offset > 0) {
			offset--;
		}
		// Stops the refresh or load-more spinner in either case.
		setRefreshLoadDone(swipeToLoadLayout);
		hideDialog();
	}

	@Subscriber(tag = "HTTP_SEARCH_QUALITY_COURSE_LIST_SUCCESS")
	void onGetListSuccess(CourseItemModel[] models) {
		// On refresh the old items are dropped; on load-more the new page is appended.
		if (isRefresh) {
			mLists.clear();
		}
		if (!mLists.contains(models)) {
			mLists.addAll(Arrays.asList(models));
		}
		mAdapter.setList(mLists);
		// After a refresh the list goes back to the top so the first page is in view.
		if (isRefresh) {
			mListView.scrollToPosition(0);
		}
		setRefreshLoadDone(swipeToLoadLayout);
		setStateSuccess();
		// An empty page after the first means the list has ended. For example, offset 2 returning
		// 0 items shows "no more data".
		if (offset != 0 && models != null && models.length == 0) {
			DialogManager.getInstance().showAutoDismiss(R.string.no_more_data);
		}
		hideDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores a tap that follows the previous one too closely, so the detail screen opens
		// once.
		if (ClickFilterUtil.isMultiClick()) {
			return;
		}
		// Guards against a position that falls outside mLists.
		if (mLists == null || position < 0 || position >= mLists.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		// ClassDetailActivity gets the tapped course's id under "KEY_CLASS_ID".
		bundle.putString("KEY_CLASS_ID", mLists.get(position)
				.getCourseid());
		toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
	}

	/**
	 * Moves to the next page and marks the request as an append.
	 */
	public void onLoad() {// 加载更多
		offset++;
		isRefresh = false;
		getSearchCourse();// 获取课程搜索结果列表
	}

	/**
	 * Restarts at page 0 and marks the request as a replace.
	 */
	public void onRefresh() {// 下拉刷新
		offset = 0;
		isRefresh = true;
		getSearchCourse();// 获取课程搜索结果列表
	}

	/**
	 * Forwards the refresh layout's pull-to-refresh and load-more callbacks to the fragment's
	 * onRefresh and onLoad.
	 */
	private static class MyRefreshLoadListener extends RefreshLoadListener {

		private WeakReference<QualityClassFragment> weakReferences;

		private QualityClassFragment target;

		public MyRefreshLoadListener(QualityClassFragment target) {
			super();
			this.weakReferences = new WeakReference<QualityClassFragment>(
					target);
			this.target = weakReferences.get();
		}

		@Override
		public void onLoad() {
			// Calls are skipped when no fragment is held.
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
