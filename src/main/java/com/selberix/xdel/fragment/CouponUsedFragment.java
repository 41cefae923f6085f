/*
 * Lists the user's coupons fetched as list type "3", with no item actions. Loading and paging run
 * through the base list fragment via the tagged success and fail events below.
 */
package com.selberix.xdel.fragment;

import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.adapter.CouponListAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CouponListModel;

import org.simple.eventbus.Subscriber;

public class CouponUsedFragment extends BaseLoadingListFragment<CouponListModel, CouponListAdapter> {
    @Override
    protected void initView() {
        mAdapter=new CouponListAdapter();
    }

    @Override
    protected void getLists() {
        BaseActivity activity=getActivity("");
        if(null!=activity){
            // The success and fail tags passed here must match the Subscriber tags below, or
            // results never reach the list.
            HttpManager.getInstance().getMyCouponList(activity.getUserId_2(),"3",offset+"","HTTP_GET_COUPON_USED_SUCCESS","HTTP_GET_COUPON_USED_FAIL");
        }
    }

    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_USED_SUCCESS")
    void onGetListSuccess(CouponListModel[] couponListModels){
        super.onGetListSuccess(couponListModels);
    }
    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_USED_FAIL")
    void onGetListFail(String couponListModels){
        super.onGetListFail(couponListModels);
    }

    @Override
    protected void initChild() {
        super.initChild();
    }
    /**
     * Subscribed to the use-coupon success tag but takes no action on it.
     */
    @Subscriber(tag = "HTTP_USE_COUPON_SUCCESS")
    void onUseCouponSuccess(){
    }
}
