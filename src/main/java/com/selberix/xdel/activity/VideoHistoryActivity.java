/*
 * Shows a viewing-history list backed by sample entries built in code. The list starts with one
 * entry. A pull-to-refresh resets it to a single entry, and each load-more appends one. A static
 * nested listener forwards both swipe callbacks to the activity, which updates the shared list and
 * ends the indicator through setRefreshLoadDone.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.adapter.VideoHistoryAdapter;
import com.selberix.xdel.interfaces.RefreshLoadListener;
import com.selberix.xdel.model.VideoHistoryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 历史记录
 */
public class VideoHistoryActivity extends BaseActivity{
    public static final String KEY_MODEL = "";
    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView mListView;

    /**
     * Backing list handed to the adapter on every change; onRefresh empties it and onLoad only
     * grows it.
     */
    private ArrayList<VideoHistoryModel> mLists = new ArrayList<>();
    private VideoHistoryAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_history);
        initCommonTitleBar(R.string.video_history);

        initView();
    }

    private void initView() {
        mLists.add(getModel());
        mAdapter = new VideoHistoryAdapter();
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        MyRefreshLoadListener refreshLoadListener = new MyRefreshLoadListener(this);
        swipeToLoadLayout.setOnRefreshListener(refreshLoadListener);
        swipeToLoadLayout.setOnLoadMoreListener(refreshLoadListener);
    }

    /**
     * Static nested class, so it holds no implicit outer reference; it calls back into the
     * activity only when its target is non-null.
     */
    private static class MyRefreshLoadListener extends RefreshLoadListener {
        private WeakReference<VideoHistoryActivity> weakReferences;
        private VideoHistoryActivity target;

        public MyRefreshLoadListener(VideoHistoryActivity target) {
            weakReferences = new WeakReference<>(target);
            // The target is read from the weak reference once, at construction, and kept in this
            // field for both callbacks.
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


    /**
     * Appends one more sample entry, resubmits the whole list to the adapter, then stops the
     * loading indicator.
     */
    public void onLoad() {
        mLists.add(getModel());
        mAdapter.setList(mLists);
        setRefreshLoadDone(swipeToLoadLayout);
    }

    /**
     * Clearing before adding leaves exactly one entry after every refresh, however many loads came
     * before.
     */
    public void onRefresh() {
        mLists.clear();
        mLists.add(getModel());
        mAdapter.setList(mLists);
        setRefreshLoadDone(swipeToLoadLayout);
    }

    /**
     * Each call returns a new model with the same fixed cover image, title, chapter and
     * watch-progress text.
     */
    private VideoHistoryModel getModel() {
        VideoHistoryModel model = new VideoHistoryModel();
        model.setUrl("http://img.sample.example/attachment/2016/20160628/77171467084447401.jpg");
        model.setTitle("高中英语重难点解析全攻略");
        model.setChapter("第一章：重难点解析");
        model.setTime("观看至3分20秒");
        return model;
    }
}
