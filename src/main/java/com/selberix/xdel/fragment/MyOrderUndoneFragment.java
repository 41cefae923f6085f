/*
 * Shows the user's orders with status STATUS_UNDONE as a list that supports pull-to-refresh and
 * load-more, with a continue-payment button and a cancel button on each row. Paging works through
 * offset and mLists. init requests page 0; refresh, load-more, retry and payment success each
 * request again; and the tagged @Subscriber methods either merge the result into mLists or move
 * offset back one page. A cancel-success event removes the matching row, and an
 * order-number-change event rewrites one row's order code. Each of these edits mLists in place and
 * then hands it to the adapter again.
 */
package com.selberix.xdel.fragment;

import android.content.DialogInterface;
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
import com.selberix.xdel.activity.OneToOneOrderConfirmActivity;
import com.selberix.xdel.activity.OrderConfirmActivity;
import com.selberix.xdel.adapter.OrderListUndoneAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.OrderListModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * 我的订单未完成
 */

public class MyOrderUndoneFragment extends BaseLoadingFragment {

    /**
     * Status value sent with every list request from this fragment.
     */
    public static final String STATUS_UNDONE = "0";
    public static final String STATUS_ONGOING = "2";
    private String uid;

    /**
     * The same list object is handed to mAdapter through setList. Paging, cancel and order-number
     * events all edit it in place.
     */
    private ArrayList<OrderListModel> mLists = new ArrayList<OrderListModel>();
    private OrderListUndoneAdapter mAdapter = new OrderListUndoneAdapter();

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
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(getContext()));

        swipeToLoadLayout.setTargetView(mListView);

        MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(listener);
        swipeToLoadLayout.setOnLoadMoreListener(listener);

        // uid is read only once, here. If no activity is returned it stays null, and every later
        // request sends that null.
        BaseActivity activity = getActivity("");
        if (activity != null) {
            uid = activity.getUid();
        }
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_UNDONE);

        // type picks the button. 0 continues payment and 1 cancels; any other value does nothing.
        mAdapter.setClickItemButtonListener(new OrderListUndoneAdapter.OnClickItemButton() {
            @Override
            public void clickItemButton(final int position, int type) {
                // Ignores the tap when isMultiClick reports true, so a repeated tap can't open two
                // screens or two dialogs.
                if (ClickFilterUtil.isMultiClick()) {
                    return;
                }

                // position can be stale if mLists has changed since the row was drawn. An index
                // outside the list ends the method before any get call.
                if (position < 0 || mLists == null || position >= mLists.size()) {
                    return;
                }


                if (type == 0) {//继续支付
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ORDER_ID", mLists.get(position).getOrderid());
                    // The screen depends on the order type: "0" opens OrderConfirmActivity and "2"
                    // opens OneToOneOrderConfirmActivity. Any other type opens nothing. In every
                    // case the order id goes in the bundle under KEY_ORDER_ID.
                    if (Integer.parseInt(mLists.get(position).getOrdertype()) == 0) {

                        toActivityWithData(getActivity(""), OrderConfirmActivity.class, bundle);//普通订单
                    } else if (2 == Integer.parseInt(mLists.get(position).getOrdertype())) {
                        toActivityWithData(getActivity(""), OneToOneOrderConfirmActivity.class, bundle);//一对一订单
                    }

                } else if (1 == type) {
                    // The id is read before the dialog opens, so the cancel request names the
                    // order that was tapped, even if the list changes while the dialog is open.
                    final String cancelOrderId = mLists.get(position).getOrderid();
                    DialogManager.getInstance().showChooseDialog(getActivity(""), getString(R.string.tips),
                            getString(R.string.order_cancel_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The progress dialog stays up until onOrderCancelSuccess or
                                    // onOrderCancelFail calls hideDialog.
                                    showDialog();
                                    HttpManager.getInstance().orderCancel(cancelOrderId);
                                }
                            });
                }

            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Retries with the current offset. A failed load-more has already moved offset back one
        // page.
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_UNDONE);
    }


    //HTTP返回错误
    @Subscriber(tag = "HTTP_MY_ORDER_UNDONE_FAIL")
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
        setRefreshLoadDone(swipeToLoadLayout);
    }

    //HTTP返回正确
    @Subscriber(tag = "HTTP_MY_ORDER_UNDONE_SUCCESS")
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
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_UNDONE);
    }

    public void onLoad() {
        offset++;
        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_UNDONE);
    }


    @Subscriber(tag = "HTTP_ORDER_CANCEL_FAIL")
    void onOrderCancelFail(String msg) {
        // Closes the progress dialog opened after the user confirmed the cancel. The list is left
        // as it was.
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(msg);
    }

    @Subscriber(tag = "HTTP_ORDER_CANCEL_SUCCESS")
    void onOrderCancelSuccess(String orderId) {
        // Removes only the first row whose id matches. The break right after remove is needed: the
        // for-each iterator would throw ConcurrentModificationException if it went on after the
        // list changed.
        if (orderId != null) {
            if (mLists != null) {
                for (OrderListModel item : mLists) {
                    if (item != null && orderId.equals(item.getOrderid())) {
                        mLists.remove(item);
                        mAdapter.setList(mLists);
                        break;
                    }
                }
            }
            DialogManager.getInstance().showAutoDismiss(R.string.order_cancel_done);
            hideDialog();
        }
    }


    /**
     * 刷新加载监听类
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {


        private  WeakReference<MyOrderUndoneFragment> weakReferences;
        private  MyOrderUndoneFragment target;
        /**
         * target is read from the weak reference only once, in this constructor. Every later
         * callback uses that field.
         */
        public MyRefreshLoadListener(MyOrderUndoneFragment monitor) {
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


    @Subscriber(tag = "TAG_ORDER_NUMBER_CHANGE")
    void onOrderNumberChange(String[] data) {
        // The payload must be exactly [orderId, newOrderCode]. Any other length, or null, ignores
        // the event.
        if (data == null || data.length != 2) {
            return;
        }

        String orderId = data[0];
        String orderNumber = data[1];
        // A null order code, or an empty list, leaves every row unchanged.
        if (mLists != null && mLists.size() > 0 && orderNumber != null) {
            for (int i = 0; i < mLists.size(); i++) {

                if (mLists.get(i) != null) {
                    OrderListModel model = mLists.get(i);
                    // Updates the first row with a matching id, passes the list to the adapter
                    // again so that row is redrawn, and stops searching.
                    if (model.getOrderid() != null && model.getOrderid().equals(orderId)) {
                        model.setOrdercode(orderNumber);
                        mLists.set(i, model);
                        if (mAdapter != null) {
                            mAdapter.setList(mLists);
                        }
                        return;
                    }
                }
            }

        }
    }


    //支付成功后更新界面
    @Subscriber(tag = "TAG_PAY_SUCCESS")
    void onPaySuccessRefresh(String orderId) {
        // Going back to page 0 makes onGetListSuccess clear the list and then fill it again.
        offset = 0;

        //设置加载中
        setStateLoading();

        HttpManager.getInstance().getMyOrderList(uid, offset, STATUS_UNDONE);
    }

}
