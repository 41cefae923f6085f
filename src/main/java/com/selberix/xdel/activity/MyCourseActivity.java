/*
 * Shows the user's courses in a list with pull-to-refresh and load-more, fetching pages through
 * HttpManager and getting results back as tagged event-bus messages. init wires up the list and
 * swipe listener, then requests the page at offset 0. onRefresh and onLoad set offset and
 * isRefresh before each request. The subscriber methods read those two fields to decide between
 * replacing and appending, and whether to step the page back. mLists is the one list shared by the
 * adapter and the item click handler.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyCourseAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseLoadingActivity {

    private MyCourseAdapter mAdapter;
    @Bind(R.id.recycler_view)
    RecyclerViewEmptySupport mListView;

    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayoutEmptySupport swipeToLoadLayout;
    @Bind(R.id.emptyLayout)
    View viewEmpty;

    /**
     * Backing list for the adapter; the click handler indexes it by position, so it must match
     * what the adapter shows.
     */
    private ArrayList<CourseItemModel> mLists = new ArrayList<>();

    /**
     * Page index sent with every request: 0 at start and on refresh, +1 for each load-more, and -1
     * when a load-more fails while items are shown.
     */
    private int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        initCommonTitleBar(R.string.my_course);
        init();
    }

    private void init() {
        mAdapter = new MyCourseAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setEmptyView(viewEmpty);
        //添加分隔器
        mListView.addItemDecoration(new ViewDividerItemDecoration(this));
        swipeToLoadLayout.setTargetView(mListView);
        // One listener object serves both gestures and forwards them to onRefresh and onLoad
        // below.
        MyRefreshLoadListener listener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(listener);
        swipeToLoadLayout.setOnLoadMoreListener(listener);
        //重新加载按钮
        setNetErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-sends the current offset and leaves isRefresh unchanged, so the result
                // is handled like the request that failed.
                setStateLoading();
                HttpManager.getInstance().getMyCourseList(MyCourseActivity.this.getUid(), offset, null);
            }
        });
        //获取数据
        HttpManager.getInstance().getMyCourseList(getUid(), offset, null);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // position is used as an index into mLists, and the tapped course's id goes to the
                // detail screen under KEY_CLASS_ID.
                bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                toActivityWithData(MyCourseActivity.this, ClassDetailActivity.class, bundle);
            }
        });
    }

    /**
     * A refresh clears the list before adding the new items; a load-more appends them. For
     * example, after onLoad moves offset to 1, ten returned items follow the existing ones. A null
     * array leaves the list alone but still ends the refresh or load indicator.
     */
    @Subscriber(tag = "HTTP_MY_COURSE_SUCCESS")
    void onGetListSuccess(CourseItemModel[] items) {
        setStateSuccess();
        if (items != null) {
            if (isRefresh) {
                mLists.clear();
            }
            mLists.addAll(Arrays.asList(items));
            mAdapter.setList(mLists);
        }
        setRefreshLoadDone(swipeToLoadLayout);
    }

    /**
     * With no items shown it switches to the network-error screen, whose retry button requests
     * again. If items exist and the failed call was a load-more, offset steps back: a failed load
     * at 2 returns it to 1, so the next onLoad asks for 2 again. The message then shows in a
     * dialog that dismisses itself.
     */
    @Subscriber(tag = "HTTP_MY_COURSE_FAIL")
    void onGetListFail(String message) {
        // Leaves the loading state first; the empty-list branch below then replaces it with the
        // error state.
        setStateSuccess();
        if ((mLists == null || mLists.size() == 0)) {
            setStateNetError();
        } else if (!isRefresh && offset > 0) {
            offset--;
        }
        setRefreshLoadDone(swipeToLoadLayout);
        DialogManager.getInstance().showAutoDismiss(message);
    }

    /**
     * Describes the latest request only. It starts false, so the first load appends to the empty
     * list.
     */
    private boolean isRefresh;

    /**
     * Increments offset before the request so that the next page is fetched.
     */
    public void onLoad() {
        offset++;
        isRefresh = false;
        HttpManager.getInstance().getMyCourseList(getUid(), offset, null);
    }

    /**
     * Returns to the first page; the success handler then replaces the whole list.
     */
    public void onRefresh() {
        offset = 0;
        isRefresh = true;
        HttpManager.getInstance().getMyCourseList(getUid(), offset, null);
    }

    /**
     * Static, so it holds no implicit reference to the outer activity; the activity is read from
     * the weak reference once, in the constructor, and kept in target.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {

        private WeakReference<MyCourseActivity> weakReferences;
        private MyCourseActivity target;

        public MyRefreshLoadListener(MyCourseActivity activity) {
            weakReferences = new WeakReference<>(activity);
            target = weakReferences.get();
        }

        @Override
        public void onLoad() {
            if (target != null)
                target.onLoad();
        }

        @Override
        public void onRefresh() {
            if (target != null)
                target.onRefresh();
        }
    }
}
