/*
 * Lists a recording's documents and turns a tap on one into a timestamp event. The DocInfo array
 * arrives by TAG_DOC_TIMESTAMP_LIST; onSuccess copies it into mLists and posts a delayed message.
 * MyHandler calls setData once mListView is bound, retrying every 100 ms until then. Tapping a row
 * posts the timestamp of that document's first page as TAG_CLICK_DOC_TIMESTAMP_ITEM.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.VideoTimestampAdapter;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ResUtils;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewDividerItemDecoration;
import com.gensee.entity.DocInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class PlayDocListFragment extends BaseFragment {

    @Bind(R.id.lv_play_doc_timestamp_list)
    RecyclerViewEmptySupport mListView;

    private static final String KEY_ID = "KEY_ID";

    private VideoTimestampAdapter mAdapter;

    // 数据源
    ArrayList<DocInfo> mLists = new ArrayList<>();

    private MyHandler mHandler = new MyHandler(this);

    private static class MyHandler extends android.os.Handler {
        private WeakReference<PlayDocListFragment> weakReferences;

        public MyHandler(PlayDocListFragment fragment) {
            this.weakReferences = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayDocListFragment fragment = weakReferences.get();
            if (fragment != null) {
                if (null == fragment.mListView) {// 视图尚未创建，稍后重试
                    sendEmptyMessageDelayed(0, 100);
                    return;
                }
                fragment.setData();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_doc_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    private void init() {
        //设置适配器
        mAdapter = new VideoTimestampAdapter();
        // The adapter gets mLists here, and again from setData after each refill.
        mAdapter.setList(mLists);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new ViewDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 2, ResUtils.getInstance().getColor(R.color.color_divider_line_gray)));
        mListView.setEmptyView(viewEmpty);

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the list are ignored. A valid row reads page 0 of its
                // document, so each listed DocInfo needs at least one page.
                if (null != mLists && position >= 0 && position < mLists.size()) {
                    EventBusUtils.postEvent(mLists.get(position).getPages().get(0).getTimeStamp(), "TAG_CLICK_DOC_TIMESTAMP_ITEM");
                }
            }
        });
    }


    public static PlayDocListFragment newInstance(int categoryID) {
        PlayDocListFragment fragment = new PlayDocListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the refilled list to the adapter again; it is reached only from MyHandler once
     * mListView is bound.
     */
    private void setData() {
        // 设置数据
        mAdapter.setList(mLists);
    }

    @Subscriber(tag = "TAG_DOC_TIMESTAMP_LIST")
    void onSuccess(DocInfo[] mLists) {
        if (mLists != null) {
            this.mLists.clear();
            this.mLists.addAll(Arrays.asList(mLists));
        }
        // Scheduled even for a null array, in which case setData just passes the unchanged list
        // again.
        mHandler.sendEmptyMessageDelayed(0, 200);
    }
}
