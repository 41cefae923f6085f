/*
 * Shows the user's coupon list requested with list type "1" and lets the user receive a listed
 * coupon. Loading goes through HttpManager, which reports back as event-bus events tagged with the
 * names passed to it. The subscribers here route those events to the base list handlers. Clicking
 * an item sends a receive request, and its success event resets offset and reloads the list.
 */
package com.selberix.xdel.fragment;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.adapter.CouponListAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;

import org.simple.eventbus.Subscriber;

public class CouponAvailableFragment extends BaseLoadingListFragment<CouponListModel, CouponListAdapter> {
    @Override
    protected void initView() {
        mAdapter=new CouponListAdapter();
    }

    @Override
    protected void getLists() {
        // Without a host activity no request is sent, so the list stays as it was.
        BaseActivity activity=getActivity("");
        if(null!=activity){
            HttpManager.getInstance().getMyCouponList(activity.getUserId_2(),"1",offset+"","HTTP_GET_COUPON_AVAILABLE_SUCCESS","HTTP_GET_COUPON_AVAILABLE_FAIL");
        }
    }

    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_AVAILABLE_SUCCESS")
    void onGetListSuccess(CouponListModel[] couponListModels){
        super.onGetListSuccess(couponListModels);
    }
    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_AVAILABLE_FAIL")
    void onGetListFail(String couponListModels){
        super.onGetListFail(couponListModels);
    }

    @Override
    protected void initChild() {
        super.initChild();
    }
    @Subscriber(tag = "TAG_CLICK_COUPON_AVAILABLE_ITEM")
    void clickReveiveItem(Integer position){
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // Rejects an out-of-range index before mList.get can throw, e.g. position 5 in a
        // three-item list.
        if(null==mLists||position>=mLists.size()||position<0){
            return;
        }
        showDialog();
        HttpManager.getInstance().receiveCoupon("1",mLists.get(position).getRelationid());
    }
    @Subscriber(tag = "HTTP_GET_COUPON_SUCCESS")
    void onReceiveCouponSuccess(String s){
        DialogManager.getInstance().showAutoDismiss(R.string.receive_success);
        // With offset 0, getLists fetches from the first page, so the whole list is rebuilt after
        // the coupon is received.
        offset=0;
        getLists();
        hideDialog();
    }
    @Subscriber(tag = "HTTP_GET_COUPON_FAIL")
    void onReceiveCouponFail(String s){
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(s);
    }
}
