/*
 * Shows the coupons available for a one-to-one order and returns the one the user picks. onCreate
 * sets up the screen and calls init, which reads any preselected coupon id, builds the list over
 * mLists and calls getLists to request the coupons over HTTP. The answer arrives later as an
 * event-bus call to onGetCouponListSuccess or onGetCouponListFail, which switch the screen between
 * the success, empty and network-error states. Taps toggle a single selection inside mLists, and
 * clickOk hands the selected model back to the caller. The adapter, the tap handler and both event
 * handlers all work on the same mLists object.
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
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.simple.eventbus.Subscriber;

public class OneToOneOrderCouponListActivity extends BaseLoadingActivity {
    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;
    OrderCouponListAdapter mAdapter;
    /**
     * value: the selected CouponListModel
     */
    public static final String KEY_COUPON = "KEY_COUPON";
    /**
     * Extra holding a couponid to mark as selected once the list arrives.
     */
    public static final String KEY_SELECTED_COUPON_ID = "KEY_SELECTED_COUPON_ID";
    ArrayList<CouponListModel> mLists = new ArrayList<CouponListModel>();

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    /**
     * Extra holding the id sent with the list request; without it getLists makes no request.
     */
    public static final String KEY_ONE_TO_ONE_CONFIRM = "KEY_ONE_TO_ONE_CONFIRM";
    /**
     * Null means no coupon is preselected.
     */
    private String selectedId = null;

    private void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString(KEY_SELECTED_COUPON_ID) != null) {
                selectedId = getIntent().getExtras().getString(KEY_SELECTED_COUPON_ID);
            }
        }

        mAdapter = new OrderCouponListAdapter();
        // The adapter is given the same list object that the handlers later change in place, and
        // each change is followed by another setList call.
        mAdapter.setList(mLists);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        mListView.addItemDecoration(new ViewDividerItemDecoration(this));
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mLists == null || i < 0 || i >= mLists.size()) {
                    return;
                }
                // Keeps at most one item selected. For example, if item 0 is selected and item 2
                // is tapped, item 0 is cleared and item 2 is set; tapping item 2 again leaves none
                // selected.
                for (int j = 0; j < mLists.size(); j++) {
                    CouponListModel model = mLists.get(j);
                    if (j == i) {
                        model.setSelect(!model.isSelect());
                    } else {
                        model.setSelect(false);
                    }
                    mLists.set(j, model);
                }
                mAdapter.setList(mLists);
            }
        });
        getLists();
    }

    @OnClick(R.id.tv_toolbar_operation)
    void clickOk() {
        if (mLists != null && mLists.size() > 0) {
            CouponListModel selectModel = null;
            // Takes the first selected model; the tap handler allows at most one.
            Iterator<CouponListModel> iterator = mLists.iterator();
            while (iterator.hasNext()) {
                CouponListModel model = iterator.next();
                if (model.isSelect()) {
                    selectModel = model;
                    break;
                }
            }
            if (selectModel != null) {
                Intent intentAdd = new Intent();
                intentAdd.putExtra(KEY_COUPON, selectModel);
                setResult(RESULT_OK, intentAdd);
                finish();
            } else {
                // The result is RESULT_OK with no data when nothing is selected, so the caller
                // must check for a null Intent before reading KEY_COUPON.
                setResult(RESULT_OK, null);
                finish();
            }
        } else {
            setResult(RESULT_OK, null);
            finish();
        }

    }

    @OnClick(R.id.iv_include_net_error)
    void getLists() {
        setStateLoading();
        // A request goes out only when the intent carries KEY_ONE_TO_ONE_CONFIRM.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String oneToOneConfirmId;
            if (getIntent().getExtras().getString(KEY_ONE_TO_ONE_CONFIRM) != null) {
                oneToOneConfirmId = getIntent().getExtras().getString(KEY_ONE_TO_ONE_CONFIRM);
                LogUtils.e(oneToOneConfirmId);
                HttpManager.getInstance().getOrderCouponListOneToOne(getUserId_2(), oneToOneConfirmId);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon_list);
        initCommonOperationTitleBar(R.string.my_coupon, R.string.ok);
        init();
    }

    /**
     * Runs when an event with this tag is posted. The network-error state shows the icon that
     * ViewBinder wires to getLists for a retry.
     */
    @Subscriber(tag = "HTTP_GET_ONETOONE_ORDER_COUPON_FAIL")
    void onGetCouponListFail(String info) {
        setStateNetError();
        DialogManager.getInstance().showAutoDismiss(info);
    }

    @Subscriber(tag = "HTTP_GET_ONETOONE_ORDER_COUPON_SUCCESS")
    void onGetCouponListSuccess(CouponListModel[] models) {
        if (models != null && models.length > 0) {
            if (null == mLists) mLists = new ArrayList<CouponListModel>();
            // New coupons are added after any items already in the list rather than replacing
            // them.
            mLists.addAll(Arrays.asList(models));
            // Marks only the first coupon whose id matches the preselected id, then stops
            // searching.
            if (null != selectedId) {
                for (int i = 0; i < mLists.size(); i++) {
                    if (null != mLists.get(i) && selectedId.equals(mLists.get(i).getCouponid())) {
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
            // A null or empty array shows the empty state and leaves the list unchanged.
            setStateEmpty();
        }
    }
}
