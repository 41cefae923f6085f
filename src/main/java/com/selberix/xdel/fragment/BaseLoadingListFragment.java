/*
 * Base for paged list screens. A subclass creates mAdapter in initView and sends the request in
 * getLists; the base then connects the adapter, recycler view, empty view and swipe-to-refresh
 * layout and asks for the first page. Results come back through onGetListSuccess and
 * onGetListFail, which subclasses expose to the event bus. Both read the shared offset, which
 * onRefresh resets to zero and onLoad raises by one before calling getLists. Page zero replaces
 * the rows in mLists and later pages are appended to it.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.BaseRecyclerViewArrayAdapter;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.BaseModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseLoadingListFragment<M extends BaseModel, A extends BaseRecyclerViewArrayAdapter> extends BaseLoadingFragment {

    //SwipeToLoadLayout
    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;

    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    /**
     * Created by the subclass in initView; init throws if it is still null after that call.
     */
    protected A mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never replaced.
     */
    protected ArrayList<M> mLists = new ArrayList<>();

    /**
     * Page index sent with each request. It is 0 for the first page, raised by onLoad and lowered
     * again on failure. For example, a failed load of page 2 leaves offset at 1, so the next
     * pull-up asks for page 2 again.
     */
    protected int offset = 0;

    /**
     * The order matters: initView must run first because it creates mAdapter, and getLists runs
     * last so the first response finds the views and listeners already set up.
     */
    private void init() {
        initView();
        if (mAdapter == null) throw new NullPointerException("please init adapter first!");
        mAdapter.setList(mLists);
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mListView.setEmptyView(viewEmpty);
            mListView.addItemDecoration(new ViewDividerItemDecoration(getContext()));
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setTargetView(mListView);
            // One listener object serves both the pull-to-refresh and the load-more gesture,
            // forwarding them to onRefresh and onLoad.
            final MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
            swipeToLoadLayout.setOnRefreshListener(listener);
            swipeToLoadLayout.setOnLoadMoreListener(listener);
        }
        initChild();
        getLists();
    }

    //获取列表
    protected abstract void getLists();

    protected abstract void initView();

    protected void initChild() {
    }

    @OnClick(R.id.iv_include_net_error)
    void clickNetErrorToRefresh() {
        // Switches back to the loading state, then retries with the current offset.
        setStateLoading();
        getLists();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_recycler_view_list;
    }

    //请求失败
    void onGetListFail(String msg) {
        // Undoes the increment made by onLoad so the failed page is requested again; offset is
        // never taken below 0.
        if (offset > 0) {
            offset--;
        }
        // Only a non-null message shows the error toast, updates the screen state and stops the
        // refresh or load-more indicator.
        if (msg != null) {
            DialogManager.getInstance().showAutoDismiss(msg);
            // If nothing has been loaded yet, the network-error view is shown, and tapping its
            // image retries. Otherwise the existing rows stay visible.
            if (mLists == null || mLists.size() == 0)
                setStateNetError();
            else setStateSuccess();
            setRefreshLoadDone(swipeToLoadLayout);
        }
    }

    //请求成功
    void onGetListSuccess(M[] data) {
        if (data != null && mLists != null) {
            // Offset 0 means a first load or a refresh, so the old rows are dropped; for later
            // pages the new items are appended.
            if (offset == 0) {
                mLists.clear();
            }
            if (!mLists.contains(data)) {
                mLists.addAll(Arrays.asList(data));
            }
            mAdapter.setList(mLists);
            setRefreshLoadDone(swipeToLoadLayout);
            setStateSuccess();
            // An empty array on a later page means the end of the list was reached. For example,
            // offset 3 with zero items shows the no-more-data message, while an empty first page
            // just leaves the empty view showing.
            if (offset != 0 && data != null && data.length == 0) {
                DialogManager.getInstance().showAutoDismiss(R.string.no_more_data);
            }
        }
    }

    public void onRefresh() {
        offset = 0;
        getLists();
    }

    public void onLoad() {
        offset++;
        getLists();
    }

    /**
     * Forwards the swipe gestures to the fragment. It is a static class, so it holds no implicit
     * reference to an outer instance.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<BaseLoadingListFragment> weakReferences;
        private BaseLoadingListFragment target;

        public MyRefreshLoadListener(BaseLoadingListFragment target) {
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
            if (target != null) {
                target.onRefresh();
            }
        }
    }

}
