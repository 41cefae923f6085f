/*
 * Shows the coupons the user has received, fetched as list type "2", and acts on a clicked item by
 * its type. A type "1004" coupon is used in place through HttpManager, and any other type opens
 * SearchResultActivity. Success events for using, receiving or adding a coupon each reset offset
 * to 0 and reload. The list therefore follows changes made elsewhere, such as a coupon received on
 * the available list, which posts the same receive tag.
 */
package com.selberix.xdel.fragment;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.SearchResultActivity;
import com.selberix.xdel.adapter.CouponListAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class CouponReceiveFragment extends BaseLoadingListFragment<CouponListModel, CouponListAdapter> {
    @Override
    protected void initView() {
        mAdapter=new CouponListAdapter();
    }

    @Override
    protected void getLists() {
        BaseActivity activity=getActivity("");
        if(null!=activity){
            HttpManager.getInstance().getMyCouponList(activity.getUserId_2(),"2",offset+"","HTTP_GET_COUPON_RECEIVE_SUCCESS","HTTP_GET_COUPON_RECEIVE_FAIL");
        }
    }

    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_RECEIVE_SUCCESS")
    void onGetListSuccess(CouponListModel[] couponListModels){
        super.onGetListSuccess(couponListModels);
    }
    @Override
    @Subscriber(tag = "HTTP_GET_COUPON_RECEIVE_FAIL")
    void onGetListFail(String couponListModels){
        super.onGetListFail(couponListModels);
    }


    @Override
    protected void initChild() {
        super.initChild();
    }
    @Subscriber(tag = "TAG_CLICK_COUPON_RECEIVE_ITEM")
    void clickUseItem(Integer position){
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // The position arrives as an event payload, so it is checked against the current list
        // before any get call.
        if(null==mLists||position<0||position>=mLists.size()){
            return;
        }

        //type=1004 体验课的优惠券，需要使用，我领到的页面，使用优惠券。其他优惠券就转到搜索老师的页面
        if("1004".equals(mLists.get(position).getType())){
            useExperienceCoupon(mLists.get(position).getRelationid());
        }else{
            toActivity(getActivity(),SearchResultActivity.class);
        }

    }
    private void useExperienceCoupon(String relationid){
        // The progress dialog shown here is hidden by whichever of the two use-coupon handlers
        // below fires.
        showDialog();
        HttpManager.getInstance().useCoupon("1004",relationid);
    }
    @Subscriber(tag = "HTTP_USE_COUPON_SUCCESS")
    void onUseCouponSuccess(JSONObject s){
        hideDialog();
        DialogManager.getInstance().showConfirmDialog(getActivity(),getString(R.string.tips),getString(R.string.use_experience_coupon_success));
        // Reloading from offset 0 refreshes the whole list once the coupon has been used.
        offset=0;
        getLists();
    }
    @Subscriber(tag = "HTTP_USE_COUPON_FAIL")
    void onUseCouponFail(String s){
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(s);
    }
    @Subscriber(tag = "HTTP_GET_COUPON_SUCCESS")
    void onReceiveCouponSuccess(String s){
        // Fires on the same tag that CouponAvailableFragment handles, so receiving a coupon there
        // also reloads this list.
        offset=0;
        getLists();
    }
    @Subscriber(tag = "HTTP_ADD_COUPON_SUCCESS")
    void onAddCouponSuccess(JSONObject object){
        offset=0;
        getLists();
    }
}
