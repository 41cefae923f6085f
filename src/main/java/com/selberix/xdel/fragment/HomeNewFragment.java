/*
 * Home screen fragment with an image banner, a learning-course card and a horizontal list of
 * most-clicked courses. When its view is created it first shows the banners, courses and learning
 * course cached in shared preferences. It then asks HttpManager for fresh data, and the reply
 * comes back as HTTP_INDEX_SUCCESS or HTTP_INDEX_FAIL event-bus events that refill the lists,
 * update the cache and stop the refresh spinner. The two lists are the same instances handed to
 * the adapters, so they are cleared and refilled in place. Taps on banners, courses, the card and
 * search open other activities, each guarded by a repeat-click filter.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.activity.WebShowActivity;
import com.selberix.xdel.adapter.HomeClassAdapter;
import com.selberix.xdel.adapter.LoopViewPagerTestAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.ActivityModel;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.HomeIndexModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewHomeLearningView;
import com.selberix.xdel.view.ViewPagerInScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * 首页
 */
public class HomeNewFragment extends BaseFragment {

    @Bind(R.id.stl_fragment_home)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Each key is used as both the preferences name and the entry key when reading and saving.
     */
    private static final String KEY_VIEWPAGER_IMAGE = "KEY_VIEWPAGER_IMAGE";
    private static final String KEY_MOST_CLICK_CLASS = "KEY_MOST_CLICK_CLASS";
    private static final String KEY_LEARNING = "KEY_LEARNING";
    private static final String KEY_PRIMARY_CLASS = "KEY_PRIMARY_CLASS";
    private static final String KEY_MIDDLE_CLASS = "KEY_MIDDLE_CLASS";
    private static final String KEY_HIGH_CLASS = "KEY_HIGH_CLASS";
    private static final String KEY_POPULAR_CLASS = "KEY_POPULAR_CLASS";

    @Bind(R.id.vp_loop_view_pager_home)
    ViewPagerInScrollView mViewPager;
    @Bind(R.id.fl_loop_view_pager_home_parent)
    FrameLayout flViewPagerParent;
    @Bind(R.id.ll_loop_view_pager_home_indicators)
    LinearLayout llIndicators;
    private LoopViewPagerTestAdapter mAdapter;
    @Bind(R.id.view_learning)
    ViewHomeLearningView viewLearning;
    @Bind(R.id.rv_recycler_view_popular)
    RecyclerViewEmptySupport mListViewMostClickClass;
    HomeClassAdapter mAdapterMostClickClass;

    /**
     * This exact list object is given to mAdapterMostClickClass, so it is never reassigned, only
     * cleared and refilled.
     */
    private ArrayList<CourseItemModel> mListsMostClickClass = new ArrayList<>();
    private ArrayList<ActivityModel> mLists = new ArrayList<>();

    /**
     * Holds the last index reply, or a stand-alone model built around the cached learning course.
     * It is set to null after a login failure, and setViewLearningState reads it.
     */
    private HomeIndexModel model;
    /**
     * Becomes true after the first non-null index reply and is never reset. From then on
     * onHomeResume no longer refetches.
     */
    private boolean isDataSuccess = false;

    /**
     * Banner images used when a reply has no activities. They are not written to the cache.
     */
    private String[] urls = {
            "http://www.company.example/theme/1/images/1.png",
            "http://www.company.example/theme/1/images/2.png",
            "http://www.company.example/theme/1/images/3.png",
            "http://www.company.example/theme/1/images/1849e30572564d0388b63a461f88110f.jpg"
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_new;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init works on the bound view fields, so it must run after the superclass has produced
        // the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        swipeToLoadLayout.setOnRefreshListener(new MyRefreshLoadListener(this));

        // The null check on mListsMostClickClass always passes because the field is initialised
        // where it is declared.
        CourseItemModel[] mListsModelClass = SharePreferencesUtils.getInstance().readObject(KEY_MOST_CLICK_CLASS, KEY_MOST_CLICK_CLASS, CourseItemModel[].class);
        if (mListsModelClass != null && mListsMostClickClass != null) {
            mListsMostClickClass.clear();
            mListsMostClickClass.addAll(Arrays.asList(mListsModelClass));
        }

        // Clearing first keeps a second view creation from adding the cached banners again on top
        // of the old ones.
        mLists.clear();
        ActivityModel[] mListsModelViewPagerItem = SharePreferencesUtils.getInstance().readObject(KEY_VIEWPAGER_IMAGE, KEY_VIEWPAGER_IMAGE, ActivityModel[].class);
        if (mListsModelViewPagerItem != null) {
            mLists.addAll(Arrays.asList(mListsModelViewPagerItem));
        }

        CourseItemModel modelLearning = SharePreferencesUtils.getInstance().readObject(KEY_LEARNING, KEY_LEARNING, CourseItemModel.class);
        // If nothing is cached or auto-login failed, the card is set by setViewLearningState.
        // Otherwise a model is built around the cached course so that later calls to
        // setViewLearningState still find it.
        if (modelLearning == null || MainActivity.isAutoLoginFail) {
            setViewLearningState();
        } else {
            model = new HomeIndexModel();
            model.setLearningcourse(modelLearning);
            viewLearning.setStateClass(modelLearning);
        }

        // The adapter also acts as the page-change listener, which lets it follow page changes
        // using the indicator layout it was given.
        mAdapter = new LoopViewPagerTestAdapter(mViewPager, llIndicators);
        mAdapter.setList(mLists);
        mViewPager.addOnPageChangeListener(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        setHeadViewPagerWidth(flViewPagerParent);

        mAdapterMostClickClass = new HomeClassAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListViewMostClickClass.setLayoutManager(manager);
        mAdapterMostClickClass.setList(mListsMostClickClass);
        mListViewMostClickClass.setAdapter(mAdapterMostClickClass);
        mAdapterMostClickClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The repeat-click filter is checked first. The position is then bounds-checked
                // against the list the adapter shares.
                if (!ClickFilterUtil.isMultiClick() && mListsMostClickClass != null && position >= 0 && position < mListsMostClickClass.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mListsMostClickClass.get(position).getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });

        // The quality and sync callbacks only post an event tagged TAG_CLICK_GO_LEARNING_ITEM,
        // carrying a key that tells which one was tapped. Other subscribers handle it.
        viewLearning.setOnClickEventListener(new ViewHomeLearningView.OnClickEventListener() {
            @Override
            public void clickClass(CourseItemModel model) {
                if (!ClickFilterUtil.isMultiClick() && model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", model.getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }

            @Override
            public void clickLogin() {
                if (!ClickFilterUtil.isMultiClick()) {
                    Bundle bundle = new Bundle();
                    // The tag passed is TAG_HOME_RESUME, the same tag that onHomeResume subscribes
                    // to.
                    bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_HOME_RESUME");
                    toActivityWithData(getActivity(), LoginActivity.class, bundle);
                }
            }

            @Override
            public void clickQuality() {
                if (!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent("KEY_QUALITY", "TAG_CLICK_GO_LEARNING_ITEM");
                }
            }

            @Override
            public void clickSync() {
                if (!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent("KEY_SYNC", "TAG_CLICK_GO_LEARNING_ITEM");
                }
            }
        });

        // The fetch happens here only when auto-login failed. Otherwise onLoginSuccess or
        // onLoginFail start it.
        if (MainActivity.isAutoLoginFail){
            getIndexInfo();
        }
    }

    /**
     * Nothing is sent when the activity lookup returns null. Otherwise the uid goes to getIndex,
     * and the result comes back only through the HTTP_INDEX_* subscribers.
     */
    void getIndexInfo() {
        if (getActivity("") != null) {
            String uid = getActivity("").getUid();
            HttpManager.getInstance().getIndex(uid);
        }
    }

    private void onRefresh() {
        getIndexInfo();
    }

    private void onLoad() {
    }

    private void setHeadViewPagerWidth(FrameLayout parent) {
        if (parent != null) {
            // The banner height is the screen width divided by 2.4, for example 1080 / 2.4 = 450
            // px. The width matches the parent. The params are LinearLayout params, so the parent
            // must sit inside a LinearLayout.
            int width = (int) (ScreenUtils.getInstance().getScreenWidth() / 2.4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
            parent.setLayoutParams(params);
        }
    }

    /**
     * 点击搜索
     */
    @OnClick(R.id.ll_search)
    void clickSearch() {
        // This is reached through the search-view listener the binder sets up.
        if (!ClickFilterUtil.isMultiClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE", "TYPE_CLASS");
            toActivityWithData(getActivity(), SearchCommonActivity.class, bundle);
        }
    }


    /**
     * 登录成功后重新请求首页数据
     */
    @Subscriber(tag = "TAG_LOGIN_SUCCESS")
    void onLoginSuccess(String s) {
        getIndexInfo();
    }

    /**
     * 登录失败后重置学习状态并重新请求首页数据
     */
    @Subscriber(tag = "TAG_LOGIN_FAIL")
    void onLoginFail(String s) {
        // Clearing model means a later setViewLearningState without a new reply shows the select
        // state rather than an old course.
        model = null;
        viewLearning.setStateLogin();
        getIndexInfo();
    }

    @Subscriber(tag = "HTTP_INDEX_FAIL")
    void onIndexFail(String err) {
        // The cached lists stay on screen. Only the error is shown and the spinner stopped.
        DialogManager.getInstance().showAutoDismiss(err);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Subscriber(tag = "HTTP_INDEX_SUCCESS")
    void onIndexSuccess(HomeIndexModel model) {
        // A null reply skips all list and cache updates but still refreshes the card and stops the
        // spinner.
        if (model != null) {
            this.model = model;
            isDataSuccess = true;
            if (model.getHighclickcourses() != null) {
                mListsMostClickClass.clear();
                mListsMostClickClass.addAll(model.getHighclickcourses());
                mAdapterMostClickClass.setList(mListsMostClickClass);
                // Only courses from a non-null server list are cached. A null list leaves both the
                // old list and the old cache in place.
                SharePreferencesUtils.getInstance().saveObject(KEY_MOST_CLICK_CLASS, KEY_MOST_CLICK_CLASS, mListsMostClickClass);
            }
            if (model.getLearningcourse() != null) {
                SharePreferencesUtils.getInstance().saveObject(KEY_LEARNING, KEY_LEARNING, model.getLearningcourse());
            } else {
                // Saving null clears the cached learning course, so the next init falls back to
                // setViewLearningState.
                SharePreferencesUtils.getInstance().saveObject(KEY_LEARNING, KEY_LEARNING, null);
            }
            if (model.getActivities() != null) {
                mLists.clear();
                mLists.addAll(model.getActivities());
                mAdapter.setList(mLists);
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
        setViewLearningState();
        swipeToLoadLayout.setRefreshing(false);
    }

    void setViewLearningState() {
        // A missing activity counts as logged in. When logged in, the card shows the model's
        // course if there is one and the select state otherwise. When logged out, it shows the
        // login state.
        if (getActivity("") == null || getActivity("").isLogin()) {
            if (model != null) {
                if (model.getLearningcourse() != null) {
                    viewLearning.setStateClass(model.getLearningcourse());
                } else {
                    viewLearning.setStateSelect();
                }
            } else {
                viewLearning.setStateSelect();
            }
        } else {
            viewLearning.setStateLogin();
        }
    }

    /**
     * 链接点击事件
     */
    @Subscriber(tag = "TAG_CLICK_VIEWPAGER_ITEM")
    void clickViewPagerItem(Integer position) {
        // The link type decides the target: "2" opens the course given by hrefvalue and "4" opens
        // hrefvalue as a web page. Other types, and empty values, are ignored.
        if (mLists != null && position >= 0 && position < mLists.size() && mLists.get(position) != null) {
            if ("2".equals(mLists.get(position).getHreftype())) {//链接是课程
                if (!TextUtils.isEmpty(mLists.get(position).getHrefvalue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mLists.get(position).getHrefvalue());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            } else if ("4".equals(mLists.get(position).getHreftype())) {//链接是url
                if (!TextUtils.isEmpty(mLists.get(position).getHrefvalue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mLists.get(position).getHrefvalue());
                    bundle.putString("KEY_TITLE", getString(R.string.content_detail));
                    bundle.putBoolean("KEY_ZOOM", true);
                    toActivityWithData(getActivity(), WebShowActivity.class, bundle);
                }
            }
        }
    }

    /**
     * 点击视频播放
     */
    @Subscriber(tag = "TAG_CLICK_VIDEO_ITEM")
    void onClickVideo(String id) {
        // Tapping a video item only reloads the index data.
        getIndexInfo();
    }


    @Subscriber(tag = "TAG_HOME_RESUME")
    void onHomeResume(String s) {
        // The fetch repeats on each resume until one reply has succeeded, but the card state is
        // updated every time.
        if (!isDataSuccess) {
            getIndexInfo();
        }
        setViewLearningState();
    }


    /**
     * Forwards swipe refresh and load to the fragment's private onRefresh and onLoad, which it can
     * reach because it is a nested class. The target is taken from the weak reference once, when
     * the listener is built.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<HomeNewFragment> weakReferences;
        private HomeNewFragment target;

        public MyRefreshLoadListener(HomeNewFragment fragment) {
            weakReferences = new WeakReference<HomeNewFragment>(fragment);
            target = weakReferences.get();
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
}
