/*
 * Shows the user's orders with status STATUS_DONE as a list that supports pull-to-refresh and
 * load-more. init ties the list view to an adapter over mLists and requests page 0. Refresh,
 * load-more, the net-error retry and a payment-success event each call getMyOrderList again after
 * setting offset. The list and the page state change only in the tagged @Subscriber methods: they
 * merge a page into mLists, or move offset back one page when a request fails. offset and mLists
 * are the state that all these handlers share.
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
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.adapter.OrderListDoneAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.OrderListModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * 我的订单-已完成
 * */

public class MyOrderDoneFragment extends BaseLoadingFragment {

    /**
     * Status value sent with every list request from this fragment.
     */
    public static final String STATUS_DONE = "1";
    private String uid;

    /**
     * The same list object is handed to mAdapter through setList. A page-0 result clears it, and
     * each later page is appended to it.
     */
    private ArrayList<OrderListModel> mLists = new ArrayList<OrderListModel>();
    private OrderListDoneAdapter mAdapter = new OrderListDoneAdapter();

    /**
     * Zero-based page index of the latest request. Refresh and payment success set it to 0,
     * load-more adds 1, and a failure takes 1 back off.
     */
    private int offset = 0;

    @Bind(R.id.recycler_view) RecyclerViewEmptySupport mListView;
    @Bind(R.id.emptyLayout) View viewEmpty;

    @Bind(R.id.swipe_to_load_layout) SwipeToLoadLayoutEmptySupport swipeToLoadLayout;

    private void init(View view) {
        mAdapter.setList(mLists);


        mListView.setEmptyView(viewEmpty);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new ViewDividerItemDecoration(getContext()));
        swipeToLoadLayout.setTargetView(mListView);

        // One listener object handles both gestures and forwards them to onRefresh and onLoad.
        MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(listener);
        swipeToLoadLayout.setOnLoadMoreListener(listener);

        // uid is read only once, here. If no activity is returned it stays null, and every later
        // request sends that null.
        BaseActivity activity = getActivity("");
        if (activity != null) {
            uid = activity.getUid();
        }
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_DONE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init(view);
        return view;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_recycler_view_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //---------------------------------------网络请求函数体---------------------------------------//

    //网络错误刷新
    @OnClick(R.id.iv_include_net_error)
    void clickNetErrorToRefresh() {
        // Retries with the current offset; a failed load-more has already moved offset back one page.
        setStateLoading();
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_DONE);
    }


    //HTTP返回错误
    @Subscriber(tag = "HTTP_MY_ORDER_DONE_FAIL")
    void onGetListFail(String msg) {
        // This undoes the step taken by onLoad, so the next retry or load-more asks for the same
        // page again: offset 2, load-more makes it 3, the request fails, and it drops back to 2.
        // The guard keeps a failed page-0 request at 0.
        if (offset > 0) {
            offset--;
        }
        DialogManager.getInstance().showAutoDismiss(msg);

        //若数据为空，加载保错
        if (mLists == null || mLists.size() == 0) {
            setStateNetError();
        } else {
            setStateSuccess();
        }
        // Ends the refresh or load-more animation on both success and failure.
        setRefreshLoadDone(swipeToLoadLayout);
    }

    //HTTP返回正确
    @Subscriber(tag = "HTTP_MY_ORDER_DONE_SUCCESS")
    void onGetListSuccess(OrderListModel[] datas) {
        // A result at offset 0 replaces the whole list; this covers refresh, payment success and
        // the first load. A result at a higher offset is appended below the existing rows.
        if (offset == 0) {
            mLists.clear();
        }
        if (!mLists.contains(datas)) {
            mLists.addAll(Arrays.asList(datas));
        }
        mAdapter.setList(mLists);
        setRefreshLoadDone(swipeToLoadLayout);
        setStateSuccess();

        //提示
        if (offset != 0 && datas != null && datas.length == 0) {
            DialogManager.getInstance().showAutoDismiss(R.string.no_more_data);
        }
    }

    public void onRefresh() {
        offset = 0;
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_DONE);
    }

    public void onLoad() {
        offset++;
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_DONE);
    }


    //支付成功后更新界面
    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccessRefresh(String orderId) {
        // Going back to page 0 makes onGetListSuccess clear the list and then fill it again.
        offset = 0;

        //设置加载中
        setStateLoading();

        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_DONE);
    }


    /**
     * 刷新加载监听类
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {

        private  WeakReference<MyOrderDoneFragment> weakReferences;
        private  MyOrderDoneFragment target;
        /**
         * target is read from the weak reference only once, in this constructor. Every later
         * callback uses that field.
         */
        public MyRefreshLoadListener(MyOrderDoneFragment monitor) {
            weakReferences = new WeakReference<>(monitor);
            target = weakReferences.get();
        }

        @Override
        public void onRefresh() {
            if (target != null)
                target.onRefresh();
        }

        @Override
        public void onLoad() {
            if (target != null)
                target.onLoad();
        }
    }

}
