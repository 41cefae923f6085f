/*
 * Lists the user's coupons for an order and hands the chosen one back to the caller. init reads an
 * optional preselected coupon id, wires the adapter and its item clicks, then calls getLists. The
 * reply to getLists arrives on the event bus under the tags handled below. Item clicks leave at
 * most the tapped coupon selected, and the toolbar action finishes with that coupon in the result.
 */
package com.selberix.xdel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OrderCouponListAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class OrderCouponListActivity extends BaseLoadingActivity {

    /**
     * KEY_COUPON names the result extra that holds the chosen coupon; KEY_SELECTED_COUPON_ID names
     * the incoming extra with the id to preselect.
     */
    final public static String KEY_COUPON = "KEY_COUPON";
    final public static String KEY_ONE_TO_ONE_CONFIRM = "KEY_ONE_TO_ONE_CONFIRM";
    final public static String KEY_SELECTED_COUPON_ID = "KEY_SELECTED_COUPON_ID";

    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.emptyLayout)
    View viewEmpty;


    OrderCouponListAdapter mAdapter;

    /**
     * Backs the adapter; each change is made in place, and the same list is passed again to
     * setList.
     */
    ArrayList<CouponListModel> mLists = new ArrayList<>();
    private String selectedId = null;

    /**
     * Failure reply to getLists: shows the net-error state, whose image calls getLists again, and
     * shows the message.
     */
    @Subscriber(tag = "HTTP_GET_ORDER_COUPON_FAIL")
    void onGetCouponListFail(final String message) {
        setStateNetError();
        DialogManager.getInstance().showAutoDismiss(message);
    }

    /**
     * A null or empty array shows the empty state; otherwise the coupons are appended to mLists
     * and the first one whose id equals selectedId is marked, e.g. selectedId "7" with ids "3","7"
     * marks index 1.
     */
    @Subscriber(tag = "HTTP_GET_ORDER_COUPON_SUCCESS")
    void onGetCouponListSuccess(final CouponListModel[] list) {
        if (list != null && list.length > 0) {
            if (mLists == null) {
                mLists = new ArrayList<>();
            }
            mLists.addAll(Arrays.asList(list));
            if (selectedId != null) {
                for (int i = 0; i < mLists.size(); i++) {
                    if (mLists.get(i) != null && selectedId.equals(mLists.get(i).getCouponid())) {
                        CouponListModel model = mLists.get(i);
                        model.setSelect(true);
                        mLists.set(i, model);
                        break;
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.setList(mLists);
            }
            setStateSuccess();
        } else {
            setStateEmpty();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon_list);
        initCommonOperationTitleBar(R.string.my_coupon, R.string.ok);
        init();
    }

    private void init() {
        // selectedId stays null unless the intent, its extras and the string are all present.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getString(KEY_SELECTED_COUPON_ID) != null) {
            selectedId = getIntent().getExtras().getString(KEY_SELECTED_COUPON_ID);
        }
        mAdapter = new OrderCouponListAdapter();
        mAdapter.setList(mLists);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(this));
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping toggles the tapped coupon and clears all others, e.g. with index 2
                // selected, tapping 0 selects 0 and clears 2, and tapping 0 again leaves none
                // selected.
                if (mLists != null && i >= 0 && i < mLists.size()) {
                    for (int position = 0; position < mLists.size(); position++) {
                        CouponListModel model = mLists.get(position);
                        if (position == i) {
                            model.setSelect(!model.isSelect());
                        } else {
                            model.setSelect(false);
                        }
                        mLists.set(position, model);
                    }
                    mAdapter.setList(mLists);
                }
            }
        });

        getLists();
    }

    /**
     * Also bound to the net-error image, so the same call serves as the retry.
     */
    @OnClick(R.id.iv_include_net_error)
    void getLists() {
        setStateLoading();
        HttpManager.getInstance().getOrderCouponList(getUserId_2());
    }

    @OnClick(R.id.tv_toolbar_operation)
    void clickOk() {

        // Every branch returns RESULT_OK: with the first selected coupon under KEY_COUPON, or with
        // null data when none is selected or the list is empty.
        if (mLists != null && mLists.size() > 0) {
            for (CouponListModel model : mLists) {
                if (model.isSelect()) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_COUPON, model);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            setResult(RESULT_OK, null);
            finish();
        } else {
            setResult(RESULT_OK, null);
            finish();
        }
    }


}
