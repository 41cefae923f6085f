/*
 * Builds the home screen: a looping banner pager above four horizontal course rows (popular,
 * primary, middle and high school). init runs from onCreateView. It first fills the rows and
 * banner from arrays cached through SharePreferencesUtils, then wires the adapters and item
 * clicks, and then calls getIndexInfo to request fresh data. Results come in through event-bus
 * subscribers: onIndexSuccess replaces each section, writes it back to the cache and stops the
 * pull-to-refresh spinner, while onIndexFail shows the message and also stops it. Pull-to-refresh
 * and the TAG_HOME_RESUME event both lead back to getIndexInfo, and banner or "more" taps open
 * detail or list activities with a Bundle.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.activity.GradeClassListActivity;
import com.selberix.xdel.activity.WebShowActivity;
import com.selberix.xdel.adapter.HomeClassAdapter;
import com.selberix.xdel.adapter.LoopViewPagerTestAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.ActivityModel;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.HomeIndexModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewPagerInScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.stl_fragment_home)
    SwipeToLoadLayout swipeToLoadLayout; //下拉刷新控件


    // viewpager 取值控件
    private LoopViewPagerTestAdapter  mAdapter;
    @Bind(R.id.fl_loop_view_pager_home_parent)
    FrameLayout flViewPagerParent;
    @Bind(R.id.vp_loop_view_pager_home)
    ViewPagerInScrollView mViewPager;
    @Bind(R.id.ll_loop_view_pager_home_indicators)
    LinearLayout          llIndicators;


    // 实体类用来取服务器数据
    private HomeIndexModel model;


    //最热精品控件
    @Bind(R.id.rv_recycler_view_popular)
    RecyclerViewEmptySupport mListViewPopularClass;
    HomeClassAdapter         mAdapterPopularClass; //最热精品适配器
    /**
     * Backing list for the popular row. init and onIndexSuccess refill it in place with clear and
     * addAll instead of replacing it, so the item click listener, which reads this field, indexes
     * the same contents the adapter was last given.
     */
    private ArrayList<CourseItemModel> mListsPopularClass = new ArrayList<>();
    /**
     * Cache key for the popular row. Each KEY_ constant is passed as both of the first two
     * arguments to readObject in init and to saveObject in onIndexSuccess, so the read and write
     * must keep using the same constant.
     */
    private static final String        KEY_POPULAR_CLASS  = "KEY_POPULAR_CLASS";


    //小学
    @Bind(R.id.tv_fragment_home_primary_more)
    TextView                     tvPrimaryMore;
    @Bind(R.id.rv_fragment_home_primary_class)
    RecyclerViewEmptySupport     mListViewPrimaryClass;
    HomeClassAdapter             mAdapterPrimaryClass;
    private ArrayList<CourseItemModel> mListsPrimaryClass = new ArrayList<>();
    private static final String        KEY_PRIMARY_CLASS  = "KEY_PRIMARY_CLASS";

    //初中
    @Bind(R.id.tv_fragment_home_middle_more)
    TextView                     tvMiddleMore;
    @Bind(R.id.rv_fragment_home_middle_class)
    RecyclerViewEmptySupport     mListViewMiddleClass;
    HomeClassAdapter             mAdapterMiddleClass;
    private ArrayList<CourseItemModel> mListsMiddleClass = new ArrayList<>();
    private static final String        KEY_MIDDLE_CLASS  = "KEY_MIDDLE_CLASS";

    //高中
    @Bind(R.id.tv_fragment_home_high_more)
    TextView                     tvHighMore;
    @Bind(R.id.rv_fragment_home_high_class)
    RecyclerViewEmptySupport     mListViewHighClass;
    HomeClassAdapter             mAdapterHighClass;
    private ArrayList<CourseItemModel> mListsHighClass = new ArrayList<>();
    private static final String        KEY_HIGH_CLASS  = "KEY_HIGH_CLASS";


    /**
     * Cache key for the banner list. It is read in init and written in onIndexSuccess only when
     * the response carries an activities list.
     */
    private static final String  KEY_VIEWPAGER_IMAGE = "KEY_VIEWPAGER_IMAGE";
    /**
     * Banner items. These are the cached activities at start, then the server's activities, or
     * entries built from urls when the server sends none. clickViewPagerItem indexes into this
     * list by position.
     */
    private ArrayList<ActivityModel> mLists         = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    /**
     * init is called only after super.onCreateView has produced the view, because it uses the
     * bound view fields and getContext right away. The inflated view is returned unchanged.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(){
        // Refresh gestures go through MyRefreshLoadListener, which forwards onRefresh to
        // getIndexInfo and onLoad to an empty method.
        swipeToLoadLayout.setOnRefreshListener(new MyRefreshLoadListener(this));

        // Rows from the last successful response are shown before any request is made. When a read
        // yields null, the list keeps what it already holds, which on first creation is nothing.
        CourseItemModel[] objects = SharePreferencesUtils.getInstance()
                .readObject(KEY_POPULAR_CLASS, KEY_POPULAR_CLASS, CourseItemModel[].class);
        if(objects != null && mListsPopularClass != null){
            mListsPopularClass.clear();
            mListsPopularClass.addAll(Arrays.asList(objects));
        }
        CourseItemModel[] objectsPrimary = SharePreferencesUtils.getInstance()
                .readObject(KEY_PRIMARY_CLASS, KEY_PRIMARY_CLASS, CourseItemModel[].class);
        if(objectsPrimary != null && mListsPrimaryClass != null){
            mListsPrimaryClass.clear();
            mListsPrimaryClass.addAll(Arrays.asList(objectsPrimary));
        }
        CourseItemModel[] objectsMiddle = SharePreferencesUtils.getInstance()
                .readObject(KEY_MIDDLE_CLASS, KEY_MIDDLE_CLASS, CourseItemModel[].class);
        if(objectsMiddle != null && mListsMiddleClass != null){
            mListsMiddleClass.clear();
            mListsMiddleClass.addAll(Arrays.asList(objectsMiddle));
        }
        CourseItemModel[] objectsHigh = SharePreferencesUtils.getInstance()
                .readObject(KEY_HIGH_CLASS, KEY_HIGH_CLASS, CourseItemModel[].class);
        if(objectsHigh != null && mListsHighClass != null){
            mListsHighClass.clear();
            mListsHighClass.addAll(Arrays.asList(objectsHigh));
        }


        // Unlike the course lists, the banner list is cleared even when no cached array exists, so
        // it starts empty until onIndexSuccess fills it.
        mLists.clear();
        ActivityModel[] viewPagers = SharePreferencesUtils.getInstance()
                .readObject(KEY_VIEWPAGER_IMAGE, KEY_VIEWPAGER_IMAGE, ActivityModel[].class);
        if(viewPagers!=null)
            mLists.addAll(Arrays.asList(viewPagers));

        // The pager adapter receives both the pager and the indicator container. It is registered
        // as a page-change listener as well as set as the adapter, and is then told its data
        // changed.
        mAdapter = new LoopViewPagerTestAdapter(mViewPager,llIndicators);
        mAdapter.setList(mLists);
        mViewPager.addOnPageChangeListener(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Sizes the banner parent before the rows are set up; setHeadViewPagerWidth derives the
        // height from the screen width.
        setHeadViewPagerWidth(flViewPagerParent);

        mAdapterPopularClass = new HomeClassAdapter();
        // Each row gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView at a time. All four rows scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListViewPopularClass.setLayoutManager(layoutManager);
        mAdapterPopularClass.setList(mListsPopularClass);
        mListViewPopularClass.setAdapter(mAdapterPopularClass);

        mAdapterPrimaryClass = new HomeClassAdapter();
        LinearLayoutManager layoutManagerPrimary = new LinearLayoutManager(getContext());
        layoutManagerPrimary.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListViewPrimaryClass.setLayoutManager(layoutManagerPrimary);
        mAdapterPrimaryClass.setList(mListsPrimaryClass);
        mListViewPrimaryClass.setAdapter(mAdapterPrimaryClass);

        mAdapterMiddleClass = new HomeClassAdapter();
        LinearLayoutManager layoutManagerMiddle = new LinearLayoutManager(getContext());
        layoutManagerMiddle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListViewMiddleClass.setLayoutManager(layoutManagerMiddle);
        mAdapterMiddleClass.setList(mListsMiddleClass);
        mListViewMiddleClass.setAdapter(mAdapterMiddleClass);

        mAdapterHighClass = new HomeClassAdapter();
        LinearLayoutManager layoutManagerHigh = new LinearLayoutManager(getContext());
        layoutManagerHigh.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListViewHighClass.setLayoutManager(layoutManagerHigh);
        mAdapterHighClass.setList(mListsHighClass);
        mListViewHighClass.setAdapter(mAdapterHighClass);

        // Checks position against this fragment's list before reading it, so an out-of-range
        // position does nothing. A valid position opens ClassDetailActivity with that course's id
        // under KEY_CLASS_ID.
        mAdapterPopularClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListsPopularClass != null && position >= 0 && position < mListsPopularClass.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mListsPopularClass.get(position).getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });



        // Same bounds check and ClassDetailActivity launch as the popular row, against the primary
        // list; the middle and high listeners below follow the same pattern with their own lists.
        mAdapterPrimaryClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListsPrimaryClass != null && position >= 0 && position < mListsPrimaryClass.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mListsPrimaryClass.get(position).getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });
        mAdapterMiddleClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListsMiddleClass != null && position >= 0 && position < mListsMiddleClass.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mListsMiddleClass.get(position).getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });
        mAdapterHighClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListsHighClass != null && position >= 0 && position < mListsHighClass.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLASS_ID", mListsHighClass.get(position).getCourseid());
                    toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                }
            }
        });
        // The request is sent only after every adapter exists, because onIndexSuccess calls
        // setList on all five adapters.
        getIndexInfo(); //取网络数据
    }




    /**
     * Sends the index request only when getActivity("") is non-null, passing its getUserId_2
     * value. Nothing is returned here, and the refresh spinner is stopped only in onIndexSuccess
     * and onIndexFail.
     */
    void getIndexInfo(){
        if(getActivity("") != null) {
            String userId = getActivity("").getUserId_2();
            HttpManager.getInstance().getIndex(userId);
        }
    }

    /**
     * A null model changes nothing but the spinner and leaves the model field null, so the next
     * TAG_HOME_RESUME event requests the data again.
     */
    @Subscriber(tag = "HTTP_INDEX_SUCCESS")
    void onIndexSuccess(HomeIndexModel model){
        if(model != null){
            this.model = model;
            // Each section is replaced only when the response carries a list for it; a null list
            // leaves the cached or previous rows on screen. A new list is also saved, so init can
            // show it on the next creation.
            if(model.getHotcourses() != null){
                mListsPopularClass.clear();
                mListsPopularClass.addAll(model.getHotcourses());
                mAdapterPopularClass.setList(mListsPopularClass);
                SharePreferencesUtils.getInstance()
                        .saveObject(KEY_POPULAR_CLASS, KEY_POPULAR_CLASS, mListsPopularClass);
            }
            if(model.getPrimarycourses() != null){
                // An empty but present list hides that section's more link. Nothing in this class
                // sets it visible again.
                if(model.getPrimarycourses().size() == 0 && tvPrimaryMore != null)
                    tvPrimaryMore.setVisibility(View.GONE);
                mListsPrimaryClass.clear();
                mListsPrimaryClass.addAll(model.getPrimarycourses());
                mAdapterPrimaryClass.setList(mListsPrimaryClass);
                SharePreferencesUtils.getInstance()
                        .saveObject(KEY_PRIMARY_CLASS, KEY_PRIMARY_CLASS, mListsPrimaryClass);
            }
            if(model.getMiddleschcourses() != null){
                if(model.getMiddleschcourses().size() == 0&& tvMiddleMore != null)
                    tvMiddleMore.setVisibility(View.GONE);
                mListsMiddleClass.clear();
                mListsMiddleClass.addAll(model.getMiddleschcourses());
                mAdapterMiddleClass.setList(mListsMiddleClass);
                SharePreferencesUtils.getInstance()
                        .saveObject(KEY_MIDDLE_CLASS, KEY_MIDDLE_CLASS, mListsMiddleClass);
            }
            if(model.getHighschcourses() != null){
                if(model.getHighschcourses().size() == 0&& tvHighMore != null)
                    tvHighMore.setVisibility(View.GONE);
                mListsHighClass.clear();
                mListsHighClass.addAll(model.getHighschcourses());
                mAdapterHighClass.setList(mListsHighClass);
                SharePreferencesUtils.getInstance()
                        .saveObject(KEY_HIGH_CLASS, KEY_HIGH_CLASS, mListsHighClass);
            }



            // Server activities replace the banner and are cached. When the field is null, the
            // banner falls back to one entry per string in urls, and that fallback is not written
            // to the cache.
            if(model.getActivities() != null){
                mLists.clear();
                mLists.addAll(model.getActivities());
                mAdapter.setList(mLists);
                // 缓存 viewPager 图片
                SharePreferencesUtils.getInstance()
                        .saveObject(KEY_VIEWPAGER_IMAGE, KEY_VIEWPAGER_IMAGE, mLists);
            }else{
                //若没有viewPager 则设置本地图片
                mLists.clear();
                // Fallback items carry an empty hreftype and hrefvalue, so clickViewPagerItem
                // ignores taps on them.
                for (String url : urls) {
                    ActivityModel viewpager = new ActivityModel();
                    viewpager.setPhotourl(url);
                    viewpager.setHrefvalue("");
                    viewpager.setHreftype("");
                    mLists.add(viewpager);
                }
                mAdapter.setList(mLists);
            }


        }
        // Runs for null and non-null models alike, so the pull-to-refresh indicator is stopped
        // after every successful response.
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Shows the failure message in an auto-dismissing dialog and stops the spinner. Cached rows
     * and the model field stay as they were, so a later TAG_HOME_RESUME still retries while no
     * load has succeeded.
     */
    @Subscriber(tag = "HTTP_INDEX_FAIL")
    void onIndexFail(String msg){
        DialogManager.getInstance().showAutoDismiss(msg);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * model is set only by a non-null successful response. Until one load has succeeded this
     * re-requests data on every resume event, and after that it does nothing.
     */
    @Subscriber(tag = "TAG_HOME_RESUME")
    void onHomeResume(String message){
        if(model == null)
            getIndexInfo();
    }

    /**
     * Adapts RefreshLoadListener callbacks to the fragment's private onRefresh and onLoad. It is
     * static and reaches the fragment only through the reference taken in its constructor.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener{

        private WeakReference<HomeFragment> weakReferences;
        private HomeFragment target;

        public MyRefreshLoadListener(HomeFragment target){
            weakReferences = new WeakReference<>(target);
            this.target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            if(target != null){
                target.onLoad();
            }
        }

        @Override
        public void onRefresh() {
            if(target != null){
                target.onRefresh();
            }
        }
    }

    /**
     * Load-more callbacks from the listener end here and have no effect.
     */
    private void onLoad(){

    }

    /**
     * A pull-to-refresh repeats the same index request as the first load.
     */
    private void onRefresh(){
        getIndexInfo();
    }




    /**
     * Banner images used only when a successful response has no activities list; onIndexSuccess
     * turns each string into an ActivityModel.
     */
    private String urls[] = {
            "http://www.school.example/xdel/theme/1/images/1.png",
            "http://www.school.example/xdel/theme/1/images/2.png",
            "http://www.school.example/xdel/theme/1/images/3.png",
            "http://www.school.example/xdel/theme/1/images/1849e30572564d0388b63a461f88110f.jpg"
    };
    /**
     * 设置viewPager大小
     * @param frameLayout
     */
    private void setHeadViewPagerWidth(FrameLayout frameLayout){
        // The computed value becomes the height of the new LinearLayout.LayoutParams, with
        // MATCH_PARENT width, so the banner parent is one third as tall as the screen is wide. For
        // example, a 1080 px wide screen gives 1080 / 3 = 360 px, using integer division. A null
        // layout is skipped.
        if(frameLayout != null) {
            int width = ScreenUtils.getInstance().getScreenWidth();
            width = width / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
            frameLayout.setLayoutParams(params);
        }
    }

    /**
     * Handles taps on banner items by position. Hreftype "2" opens ClassDetailActivity with
     * hrefvalue as KEY_CLASS_ID. Hreftype "4" opens WebShowActivity with hrefvalue as KEY_URL, the
     * content_detail string as title and zoom on. Any other type, an empty hrefvalue, a null item
     * or an out-of-range position does nothing.
     */
    @Subscriber(tag = "TAG_CLICK_VIEWPAGER_ITEM")
    void clickViewPagerItem(Integer position){
        if(mLists != null && position >= 0 && position < mLists.size()) {
            if (mLists.get(position) != null) {
                if ("2".equals(mLists.get(position).getHreftype())) {
                    if (!TextUtils.isEmpty(mLists.get(position).getHrefvalue())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_CLASS_ID", mLists.get(position).getHrefvalue());
                        toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                    }
                } else if ("4".equals(mLists.get(position).getHreftype())) {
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
    }

    /**
     * Takes the type id of the first non-null course whose getTypeId is non-empty; for example,
     * items with ids "" then "5" give "5". An empty list, or one with no usable id, opens nothing.
     * Otherwise GradeClassListActivity receives the id under KEY_TYPE_ID together with KEY_TYPE 2.
     */
    @OnClick(R.id.tv_fragment_home_primary_more)
    void clickPrimaryMore(){
        if(mListsPrimaryClass != null && mListsPrimaryClass.size() > 0){
            String typeId = null;
            for(CourseItemModel model : mListsPrimaryClass){
                if(model != null && !TextUtils.isEmpty(model.getTypeId())){
                    typeId = model.getTypeId();
                    break;
                }
            }
            if(TextUtils.isEmpty(typeId))
                return;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE_ID", typeId);
            bundle.putInt("KEY_TYPE", 2); //更多的小学
            toActivityWithData(getActivity(), GradeClassListActivity.class, bundle);
        }
    }

    /**
     * Same lookup and launch as clickPrimaryMore, over the middle school list.
     */
    @OnClick(R.id.tv_fragment_home_middle_more)
    void clickMiddleMore(){
        if(mListsMiddleClass != null && mListsMiddleClass.size() > 0){
            String typeId = null;
            for(CourseItemModel model : mListsMiddleClass){
                if(model != null && !TextUtils.isEmpty(model.getTypeId())){
                    typeId = model.getTypeId();
                    break;
                }
            }
            if(TextUtils.isEmpty(typeId))
                return;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE_ID", typeId);
            bundle.putInt("KEY_TYPE", 2); //更多的初中
            toActivityWithData(getActivity(), GradeClassListActivity.class, bundle);
        }
    }

    /**
     * Same lookup and launch as clickPrimaryMore, over the high school list. All three pass the
     * same KEY_TYPE value and differ only in the type id taken from their list.
     */
    @OnClick(R.id.tv_fragment_home_high_more)
    void clickHighMore(){
        if(mListsHighClass != null && mListsHighClass.size() > 0){
            String typeId = null;
            for(CourseItemModel model : mListsHighClass){
                if(model != null && !TextUtils.isEmpty(model.getTypeId())){
                    typeId = model.getTypeId();
                    break;
                }
            }
            if(TextUtils.isEmpty(typeId))
                return;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE_ID", typeId);
            bundle.putInt("KEY_TYPE", 2); // 更多的高中
            toActivityWithData(getActivity(), GradeClassListActivity.class, bundle);
        }
    }

}
