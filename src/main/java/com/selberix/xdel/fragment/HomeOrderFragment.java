/*
 * Drives a home screen with a looping banner pager, a list of one-to-one teachers, and either an
 * order card or a not-logged-in panel. Views are bound through ButterKnife, and init fills the
 * banner from a preference cache. Fresh data is requested from HttpManager by getIndexInfo on
 * pull-to-refresh, on login events, on a home resume event, or from init when
 * MainActivity.isAutoLoginFail is set. onIndexSuccess replaces the teacher list, the banner list
 * and the cache, and stores the model that onHomeResume later reads to build a coupon dialog,
 * which the coupon callbacks dismiss. Clicks are filtered by ClickFilterUtil and lead to other
 * activities with Bundle arguments.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.ConsultWebShowActivity;
import com.selberix.xdel.activity.HowToCourse;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.MessageCenterActivity;
import com.selberix.xdel.activity.OneToOneActivity;
import com.selberix.xdel.activity.OrderFreeClassActivity;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.activity.TeacherHomepageActivity;
import com.selberix.xdel.activity.WebShowActivity;
import com.selberix.xdel.adapter.HomeXDTeacherAdapter;
import com.selberix.xdel.adapter.LoopViewPagerTestAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.ActivityModel;
import com.selberix.xdel.model.HomeIndexModel;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.view.CouponReceiveDialog;
import com.selberix.xdel.view.ListViewNoScroll;
import com.selberix.xdel.view.ScrollViewScrollObservable;
import com.selberix.xdel.view.ViewMyOrder;
import com.selberix.xdel.view.ViewPagerInScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class HomeOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Used as both of the first two arguments to readObject in init and to saveObject in
     * onIndexSuccess, so the cached banner array is written and read under the same pair.
     */
    private final static String KEY_VIEWPAGER_IMAGE = "KEY_VIEWPAGER_IMAGE";
    @Bind(R.id.rl_top_parent)
    View viewTopParent;
    @Bind(R.id.stl_fragment_home)
    SwipeToLoadLayout swipeToLoadLayout;

    private boolean isDataSuccess = false;//是否数据加载成功
    @Bind(R.id.lv)
    ListViewNoScroll mLv;
    @Bind(R.id.fl_loop_view_pager_home_parent)
    FrameLayout flViewPagerParent;
    @Bind(R.id.vp_loop_view_pager_home)
    ViewPagerInScrollView mViewPager;
    @Bind(R.id.ll_loop_view_pager_home_indicators)
    LinearLayout llIndicators;
    private LoopViewPagerTestAdapter mAdapter;
    @Bind(R.id.ordergo)
    ImageView mOrdergo;

    private HomeXDTeacherAdapter mHomeXDTeacherAdapter;
    UserModel userModel;
    @Bind(R.id.ll_no_login)
    LinearLayout mLlNoLogin;
    @Bind(R.id.vmo)
    ViewMyOrder mVmo;
    @Bind(R.id.emptyLayout)
    LinearLayout mEmptyLayout;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.swipe_target)
    ScrollViewScrollObservable mSwipeTarget;
    @Bind(R.id.tv_message_num)
    TextView mTvMessageNum;
    /**
     * Bundle key under which goTeacherHomeActivity passes the clicked teacher's id to
     * TeacherHomepageActivity.
     */
    public static final String KEY_TEACHER_DETAIL_ID = "KEY_TEACHER_DETAIL_ID";
    private CouponReceiveDialog mDialog;
    //从请求中获取的优惠券信息与活动图片
    private HomeIndexModel model;
    /**
     * 设置监听 关于上面的布局操作 跳转 领取课程或者看详情
     */
    private void goHowAndMore() {
        // Each of the three order-card actions is debounced and opens its own screen: order goes
        // to OrderFreeClassActivity, how to HowToCourse, and more to OneToOneActivity. This is
        // called from onIndexSuccess only when a last course is present.
        mVmo.setOnClickOrderGoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    toActivity(getActivity(""), OrderFreeClassActivity.class);
                }
            }
        });
        mVmo.setOnClickHowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    toActivity(getActivity(""), HowToCourse.class);
                }
            }
        });
        mVmo.setOnClickMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    toActivity(getActivity(""), OneToOneActivity.class);
                }
            }
        });
    }

    private void init() {
        setStatusBarMarginTop(mSwipeTarget);
        setStatusBarMarginTop(mRlTop);
        // Only onRefresh does any work; onLoad is empty, so load-more gestures have no effect.
        swipeToLoadLayout.setOnRefreshListener(new MyRefreshLoadListener(this));
        // Clearing first means mLists holds exactly the cached array, or nothing when readObject
        // returns null.
        mLists.clear();
        // The banner shows the activities saved by the last successful index response until a new
        // response arrives.
        ActivityModel[] lists2 = SharePreferencesUtils.getInstance().readObject(KEY_VIEWPAGER_IMAGE, KEY_VIEWPAGER_IMAGE, ActivityModel[].class);
        if (lists2 != null) {
            mLists.addAll(Arrays.asList(lists2));
        }
        //根据服务器传过来的数据确定适配器的个数 + 设置数据
        mHomeXDTeacherAdapter = new HomeXDTeacherAdapter();
        mLv.setAdapter(mHomeXDTeacherAdapter);
        mLv.setOnItemClickListener(this);
        // While the adapter has no teachers, emptyLayout is shown in place of the list.
        mLv.setEmptyView(mEmptyLayout);
        ////////////////////////  viewpager的设置 start //////////////////////////////////////////////////////////
        mAdapter = new LoopViewPagerTestAdapter(mViewPager, llIndicators);
        mAdapter.setList(mLists);
        // The same adapter is registered both as the page source and as the page-change listener;
        // it also received llIndicators in its constructor.
        mViewPager.addOnPageChangeListener(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setHeadViewPagerWidth(flViewPagerParent);
        ////////////////////////  viewpager的设置 end //////////////////////////////////////////////////////////
        if (MainActivity.isAutoLoginFail) getIndexInfo();
    }


    private void setHeadViewPagerWidth(FrameLayout mHeaderAdView) {
        if (mHeaderAdView != null) {
            // The height is the screen width divided by 2.4, cast to int, so a 1080-pixel-wide
            // screen gives 450. The parent must lay this frame out with
            // RelativeLayout.LayoutParams, or the cast below throws ClassCastException.
            int height = (int) (ScreenUtils.getInstance().getScreenWidth() / 2.4);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeaderAdView.getLayoutParams();
            params.height = height;
            mHeaderAdView.setLayoutParams(params);
        }
    }


    @OnClick({R.id.iv_message})
    void clickMessage() {
        // Repeat clicks are ignored. Without a login, the user is told to log in and is sent to
        // LoginActivity with KEY_TAG_LOGIN_SUCCESS set to TAG_USER_CENTER_RESUME, instead of
        // reaching the message center.
        if (!ClickFilterUtil.isMultiClick()) {
            if (isLogin()) {
                toActivity(getActivity(""), MessageCenterActivity.class);
            } else {
                toast(R.string.login_please);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_USER_CENTER_RESUME");
                toActivityWithData(getActivity(""), LoginActivity.class, bundle);
            }
        }
    }

    @OnClick({R.id.rl_search})
    void clickSearch() {
        if (!ClickFilterUtil.isMultiClick()) {
            // KEY_TYPE set to TYPE_CLASS is the search-type argument handed to
            // SearchCommonActivity.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE", "TYPE_CLASS");
            toActivityWithData(getActivity(""), SearchCommonActivity.class, bundle);
        }
    }


    @Subscriber(tag = "TAG_CLICK_VIEWPAGER_ITEM")
    void clickViewPagerItem(Integer index) {
        // index arrives from the event bus; the range and null checks make a tap on an
        // out-of-range or null banner entry do nothing.
        if (mLists != null && index >= 0 && index < mLists.size() && mLists.get(index) != null) {
            //跳转到课程
            if ("2".equals(mLists.get(index).getHreftype())) {
                // Hreftype 2 passes hrefvalue as KEY_CLASS_ID to ClassDetailActivity, and 4 opens
                // hrefvalue in WebShowActivity with zoom on. Any other type, including the empty
                // type of fallback entries built in onIndexSuccess, is ignored, and so is an empty
                // hrefvalue.
                if (!TextUtils.isEmpty(mLists.get(index).getHrefvalue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mLists.get(index).getHrefvalue());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            } else if ("4".equals(mLists.get(index).getHreftype())) {//跳转到网页链接
                if (!TextUtils.isEmpty(mLists.get(index).getHrefvalue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mLists.get(index).getHrefvalue());
                    bundle.putString("KEY_TITLE", getString(R.string.content_detail));
                    bundle.putBoolean("KEY_ZOOM", true);
                    toActivityWithData(getActivity(), WebShowActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Forwards refresh and load callbacks from SwipeToLoadLayout to the fragment, and skips them
     * when target is null.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<HomeOrderFragment> weakReferences;
        private HomeOrderFragment target;

        public MyRefreshLoadListener(HomeOrderFragment target) {
            weakReferences = new WeakReference<HomeOrderFragment>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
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

    private void onLoad() {
    }

    private void onRefresh() {
        // The spinner started by the pull is stopped by onIndexSuccess or onIndexFail, both of
        // which call setRefreshing(false).
        getIndexInfo();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // The ordergo banner is sized to the full screen width at a 5:1 ratio with integer
        // division, so a width of 1080 gives a height of 216.
        ViewGroup.LayoutParams layoutParams = mOrdergo.getLayoutParams();
        layoutParams.width = ScreenUtils.getInstance().getScreenWidth();
        layoutParams.height = layoutParams.width / 5;
        mOrdergo.setLayoutParams(layoutParams);
        init();
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @Bind fields are null, so handlers that touch views depend on the view
        // still existing.
        ButterKnife.unbind(this);
    }

    void getIndexInfo() {
        // No request is sent without a host activity. The user id comes from the host's
        // getUserId_2, and the subscribers tagged HTTP_INDEX_SUCCESS and HTTP_INDEX_FAIL take the
        // outcome.
        if (getActivity("") != null) {
            String userId = getActivity("").getUserId_2();
            HttpManager.getInstance().getIndex(userId);
        }

    }


    @Subscriber(tag = "HTTP_GET_MESSAGE_NUM_SUCCESS")
    void onGetMessageNumSuccess(Integer num) {
        // The badge shows only for a positive count; zero or a negative value hides it with GONE
        // so it takes no space.
        mTvMessageNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "HTTP_INDEX_FAIL")
    void onIndexFail(String ret) {
        // ret is shown as the message text, and the refresh spinner is stopped so a failed pull
        // does not keep spinning.
        DialogManager.getInstance().showAutoDismiss(ret);
        swipeToLoadLayout.setRefreshing(false);
    }


    @Subscriber(tag = "HTTP_INDEX_SUCCESS")
    void onIndexSuccess(HomeIndexModel model) {
        // A null model changes nothing on screen, but the spinner is still stopped at the end.
        if (model != null) {
            // mOtoList keeps its own copy of the teachers so that onOrderClick and onAskClick can
            // range-check event indexes against it; the adapter receives the server list itself.
            mOtoList.clear();
            this.model = model;
            mOtoList.addAll(model.getOtoteachers());
            mHomeXDTeacherAdapter.setList(model.getOtoteachers());
            // When a last course is present, the order card is shown with its state and its
            // buttons are hooked up; otherwise the not-logged-in panel is shown instead.
            if (model.getLastotocourseBean() != null) {
                mLlNoLogin.setVisibility(View.GONE);
                mVmo.setVisibility(View.VISIBLE);
                mVmo.setOrderState(model.getLastotocourseBean());
                goHowAndMore();
            } else {
                mLlNoLogin.setVisibility(View.VISIBLE);
                mVmo.setVisibility(View.GONE);
            }
            // Server activities replace the banner and are cached for the next init. When
            // activities is null, the four built-in urls become entries with empty hreftype and
            // hrefvalue; they display but ignore taps in clickViewPagerItem, and the earlier cache
            // is left as it was.
            if (model.getActivities() != null) {
                mLists.clear();
                mLists.addAll(model.getActivities());
                mAdapter.setList(mLists);
                //将数据保存到本地共下次使用
                SharePreferencesUtils.getInstance().saveObject(KEY_VIEWPAGER_IMAGE, KEY_VIEWPAGER_IMAGE, mLists);
            } else {
                mLists.clear();
                for (String url : urls) {
                    ActivityModel activityModel = new ActivityModel();
                    activityModel.setPhotourl(url);
                    activityModel.setHrefvalue("");
                    activityModel.setHreftype("");
                    mLists.add(activityModel);
                }
                mAdapter.setList(mLists);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 点击跳转到老师详情页面
     */
    private void goTeacherHomeActivity(Integer position) {
        Bundle bundle = new Bundle();
        // Whatever getId returns is turned into its string form by concatenation with an empty
        // string, because putString needs a String.
        bundle.putString(KEY_TEACHER_DETAIL_ID, "" + mHomeXDTeacherAdapter.getItem(position).getId());
        toActivityWithData(getActivity(""), TeacherHomepageActivity.class, bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickFilterUtil.isMultiClick()) {
            goTeacherHomeActivity(position);
        }
    }

    @Subscriber(tag = "TAG_LOGIN_FAIL")
    void onLoginFail(String ret) {
        // Dropping the model keeps onHomeResume from building a coupon dialog out of the earlier
        // response until a new index result arrives.
        model = null;
        getIndexInfo();
    }

    @Subscriber(tag = "TAG_LOGIN_SUCCESS")
    void onLoginSuccess(String ret) {
        getIndexInfo();
    }

    /**
     * 领取优惠券的回调success
     *
     * @param message
     */
    @Subscriber(tag = "HTTP_GET_COUPON_HOME_SUCCESS")
    void onReceiveCouponSuccess(String message) {
        // mDialog is the dialog last built in onHomeResume; both coupon callbacks dismiss it
        // before showing their message.
        mDialog.dismiss();
        DialogManager.getInstance().showAutoDismiss(getString(R.string.copun_success));
    }

    /**
     * 领取优惠券的回调fail
     *
     * @param ret
     */
    @Subscriber(tag = "HTTP_GET_COUPON_HOME_FAIL")
    void onReceiveCouponFail(String ret) {
        mDialog.dismiss();
        DialogManager.getInstance().showAutoDismiss(ret);
    }

    /**
     * 跳转到预约免费课程页面
     */
    @OnClick(R.id.ordergo)
    public void onClick() {
        if (!ClickFilterUtil.isMultiClick()) {
            toActivity(getActivity(""), OrderFreeClassActivity.class);
        }
    }

    ////////////////////////////// viewpager 开始///////////////////////////////////////
    private ArrayList<ActivityModel> mLists = new ArrayList<ActivityModel>();
    private ArrayList<OtoteachersBean> mOtoList = new ArrayList<OtoteachersBean>();
    /**
     * Fallback banner images used by onIndexSuccess when the response has no activities.
     */
    private String[] urls = new String[]{
            "http://www.vendor.example/theme/1/images/1.png",
            "http://www.vendor.example/theme/1/images/2.png",
            "http://www.vendor.example/theme/1/images/3.png",
            "http://www.vendor.example/theme/1/images/1849e30572564d0388b63a461f88110f.jpg"};


    @Subscriber(tag = "TAG_CLICK_ORDER_ITEM_HOME")
    void onOrderClick(Integer index) {
        // The index must fall inside mOtoList, which onIndexSuccess fills; any valid index opens
        // the same booking screen, whichever teacher was tapped.
        if (mOtoList != null && index > -1 && index < mOtoList.size()) {
            toActivity(getActivity(""), OrderFreeClassActivity.class);
        }
    }

    @Subscriber(tag = "TAG_CLICK_ASK_ITEM_HOME")
    void onAskClick(Integer index) {
        if (mOtoList != null && index > -1 && index < mOtoList.size()) {
            // Logged-in users get the consult page with a fixed address; everyone else sees a
            // login prompt and goes to LoginActivity with the same tag that clickMessage uses.
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TITLE", getString(R.string.consult));
                bundle.putString("KEY_URL", "http://p.qiao.baidu.com//im/index?siteid=SITE_ID&userId=USER_ID&ucid=USER_ID");
                toActivityWithData(getActivity(""), ConsultWebShowActivity.class, bundle);
            } else {
                DialogManager.getInstance().showAutoDismiss(R.string.login_please);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_USER_CENTER_RESUME");
                toActivityWithData(getActivity(""), LoginActivity.class, bundle);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLv.setFocusable(false);
    }

    @Subscriber(tag = "TAG_HOME_RESUME")
    void onHomeResume(String ret) {
        // A new index request is sent on each home resume event while isDataSuccess is false.
        if (!isDataSuccess) getIndexInfo();
        if (isLogin() && model != null && model.getLastcoupon() != null) {
            // models is a final copy of the current model, so the receive listener reads the
            // coupon captured here even if model is later replaced, or set to null by onLoginFail.
            final HomeIndexModel models = model;
            mDialog = new CouponReceiveDialog.Builder(getActivity(""))
                    .setMoney(model.getLastcoupon().getProfit())
                    .setOnReceiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A receive click sends the coupon's status and relId to
                            // receiveCouponHome; the HTTP_GET_COUPON_HOME subscribers above
                            // dismiss the dialog when the result arrives.
                            if (!ClickFilterUtil.isMultiClick()) {
                                HttpManager.getInstance().receiveCouponHome(models.getLastcoupon().getStatus(), models.getLastcoupon().getRelId());
                            }
                        }
                    })
                    .create();
        }
    }
}
