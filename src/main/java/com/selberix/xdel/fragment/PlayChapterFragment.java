/*
 * Shows a course's chapters as a list that stays expanded, with live sessions or recorded lessons
 * as children, and marks which child is playing. The data arrives by event: onSuccess stores the
 * ClassDetailModel and posts a delayed message. MyHandler then calls setData once mListView is
 * bound, retrying every 100 ms until it is. setData rebuilds the child map and reapplies the last
 * playing position that onPlayItemClick stored. A tap on a child becomes a
 * TAG_CLICK_PLAY_CHAPTER_ITEM event.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.DetailChapterListAdapter;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.model.DetailChapterModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.view.ExpandableListViewPinnedHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

public class PlayChapterFragment extends BaseFragment implements ExpandableListViewPinnedHeader.OnHeaderUpdateListener {

    @Bind(R.id.elv_play_list_chapter)
    ExpandableListView mListView;

    private static final String KEY_ID = "KEY_ID";

    private DetailChapterListAdapter mAdapter;

    // 数据源
    private HashMap<Integer, ArrayList<DetailChapterModel>> mListsChild = new HashMap<>();
    /**
     * mListsChild maps a group index to its children, and a group with no children has no key.
     * Both collections start empty; setData replaces them with new objects and passes each one to
     * the adapter again.
     */
    private ArrayList<ChapterModel> mListsParent = new ArrayList<>();

    ClassDetailModel model;

    private MyHandler mHandler = new MyHandler(this);

    private static class MyHandler extends android.os.Handler {
        private WeakReference<PlayChapterFragment> weakReferences;

        public MyHandler(PlayChapterFragment fragment) {
            this.weakReferences = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayChapterFragment fragment = weakReferences.get();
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
        return R.layout.fragment_play_list_chapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init dereferences mListView, so it must run after the base class has produced the view
        // and bound the field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    private void init() {
        //设置适配器
        mAdapter = new DetailChapterListAdapter();

        mAdapter.setListsParent(mListsParent);
        mAdapter.setListsChild(mListsChild);

        mListView.setAdapter(mAdapter);
        ((ExpandableListViewPinnedHeader) mListView).setOnHeaderUpdateListener(this);

        // 设置点击监听器
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group clicks, so users cannot collapse the groups that
                // setData expands.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Acts only when ClickFilterUtil does not report a repeated click. Positions with
                // no child list, out-of-range positions and the item already playing post nothing.
                if (!ClickFilterUtil.isMultiClick()) {
                    if (null != mListsChild && null != mListsChild.get(groupPosition)
                            && childPosition < mListsChild.get(groupPosition).size()
                            && !mListsChild.get(groupPosition).get(childPosition).isPlaying()) {
                        // Only the position is posted, as {group, child}. The playing mark changes
                        // only when a TAG_PLAYING_ITEM event reaches onPlayItemClick.
                        EventBusUtils.postEvent(new Integer[]{groupPosition, childPosition}, "TAG_CLICK_PLAY_CHAPTER_ITEM");
                    }
                }
                return true;
            }
        });
    }


    public static PlayChapterFragment newInstance(int categoryID) {
        PlayChapterFragment fragment = new PlayChapterFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscriber(tag = "TAG_CLASS_DETAIL_MODEL")
    void onSuccess(ClassDetailModel model) {
        if (model != null) {
            this.model = model;
            // Only stores the model and schedules work; setData runs later from MyHandler once the
            // list view exists. A null model is ignored.
            mHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * When the model or its chapters are null, only the expansion loop runs, over the chapters
     * already held.
     */
    private void setData() {

        if (null != model && null != model.getChapters()) {

            // 设置数据
            mListsParent = model.getChapters();
            mAdapter.setListsParent(mListsParent);

            HashMap<Integer, ArrayList<DetailChapterModel>> listsChild = new HashMap<>();
            // This local shadows the model field; after the null check above, only the local is
            // used.
            DetailChapterModel model;
            for (int i = 0; i < mListsParent.size(); i++) {
                ArrayList<DetailChapterModel> modelChild = new ArrayList<>();
                ChapterModel modelParent = mListsParent.get(i);
                // A live chapter (livetype 1) gets a single child built from livewares, with order
                // 1, the formatted start–end range as info and the upcoming-live icon. If
                // livewares is null the chapter gets no entry.
                if (1 == modelParent.getLivetype()) {
                    if (modelParent.getLivewares() != null) {
                        model = new DetailChapterModel();
                        model.setTitle(modelParent.getLivewares().getChaptername());
                        model.setOrder(1);
                        model.setPlaying(false);
                        model.setTrySee(false);
                        model.setInfo(getString(R.string.online_colon_info, DateUtils.formatTimeRange(modelParent.getStarttime(), modelParent.getEndtime())));
                        model.setImageResource(R.mipmap.icon_online_class_soon);
                        modelChild.add(model);
                        listsChild.put(i, modelChild);
                    }
                } else if (modelParent.getRecordwares() != null) {
                    for (int j = 0; j < modelParent.getRecordwares().size(); j++) {
                        model = new DetailChapterModel();
                        model.setTitle(modelParent.getRecordwares().get(j).getName());
                        model.setOrder(modelParent.getRecordwares().get(j).getRecordorder());
                        model.setPlaying(false);
                        model.setTrySee("1".equals(modelParent.getRecordwares().get(j).getTrysee()));
                        model.setInfo(getString(R.string.videotape));
                        model.setImageResource(R.mipmap.icon_recorded_class);
                        modelChild.add(model);
                        // Putting on every pass stores the same list under key i, so only groups
                        // with at least one recording get a key.
                        listsChild.put(i, modelChild);
                    }
                }

            }

            mListsChild = listsChild;
            mAdapter.setListsChild(mListsChild);
            // Reapplies the position from the last TAG_PLAYING_ITEM event so the playing flag
            // survives the rebuild. Before any event no item is marked.
            setPlayState(mListsChild, groupPosition, childPosition);
        }

        // Every group is expanded on each call, even when no new data was set.
        for (int i = 0; i < mListsParent.size(); i++) {
            mListView.expandGroup(i);
        }
    }


    /**
     * The last position from TAG_PLAYING_ITEM, or -1 until the first event; setData reads these to
     * reapply the mark.
     */
    private int groupPosition = -1;
    private int childPosition = -1;

    @Subscriber(tag = "TAG_PLAYING_ITEM")
    void onPlayItemClick(Integer[] location) {
        // Only a two-element array is accepted. The position is stored before the readiness check,
        // so an event that arrives before init still takes effect at the next setData.
        if (location != null && location.length == 2) {
            groupPosition = location[0];
            childPosition = location[1];
            if (null == mAdapter || null == mListsChild || null == mListView) {
                return;
            }

            setPlayState(mListsChild, groupPosition, childPosition);
        }
    }

    /**
     * 设置播放状态
     *
     * @param data          章节数据
     * @param groupPosition
     * @param childPosition
     */
    void setPlayState(HashMap<Integer, ArrayList<DetailChapterModel>> data, int groupPosition, int childPosition) {
        // Does nothing unless the group has a child list and childPosition is in range, so -1 or a
        // stale position leaves every flag as it was. Otherwise every non-null child is reset and
        // only data[group][child] is marked: for (1, 2), group 1's third child is the one playing
        // item.
        if (null != data && null != data.get(groupPosition) && childPosition < data.get(groupPosition).size()
                && childPosition > -1) {
            DetailChapterModel chapterModel;
            for (int i : data.keySet()) {
                for (int j = 0; j < data.get(i).size(); j++) {
                    if (null != data.get(i).get(j)) {
                        chapterModel = data.get(i).get(j);
                        if (groupPosition == i && childPosition == j) {// 只设置当前播放项为播放状态
                            chapterModel.setPlaying(true);
                        } else {
                            chapterModel.setPlaying(false);
                        }
                        data.get(i).set(j, chapterModel);
                    }
                }
                data.put(i, data.get(i));
            }
            mAdapter.setListsChild(data);
        }
    }

    @Override
    public View getPinnedHeader() {
        // A new header is inflated on each call with no parent, so its layout params are set
        // explicitly to full width and wrap-content height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chapter_title, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        // A null group gets an empty name. The shown number is 1-based, so groupPosition 0 shows
        // as chapter 1.
        String chapterName = mAdapter.getGroup(groupPosition) == null ? "" : mAdapter.getGroup(groupPosition).getChaptername();
        TextView firstVisibleGroupTitle = (TextView) headerView.findViewById(R.id.tv_item_chapter_title);
        firstVisibleGroupTitle.setText(getContext().getString(R.string.chapter_number, groupPosition + 1, chapterName));
    }
}
