/*
 * Shows a course's chapters as a grouped list. Each chapter is a group, and its child rows are
 * built either from its live-session data or from its recorded items. The course detail arrives as
 * an event-bus event, is stored in model and applied half a second later through a handler. The
 * handler keeps polling until the list view is bound, then calls setData. setData fills
 * mListsParent and mListsChild, which the click callback reads before posting the tapped group and
 * child index.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.model.ChapterModel;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.model.DetailChapterModel;
import com.selberix.xdel.util.DateUtils;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ListViewGroupForChapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

public class ClassDetailChapterFragment extends BaseFragment {

    private static final String KEY_ID = "KEY_ID";

    @Bind(R.id.lv_class_detail_chapter)
    ListViewGroupForChapter mListView;
    @Bind(R.id.rl_class_detail_chapter_parent)
    View viewListViewParent;

    @Bind(R.id.emptyLayout)
    View viewEmpty;

    /**
     * The handler holds the fragment only through a weak reference, so a pending delayed message
     * does not keep the fragment alive.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Child rows per group, keyed by the group's index in mListsParent. A group that yields no
     * rows has no entry at all.
     */
    private HashMap<Integer, ArrayList<DetailChapterModel>> mListsChild = new HashMap<>();
    private ArrayList<ChapterModel> mListsParent = new ArrayList<>();


    ClassDetailModel model;

    /**
     * Must run after the views are bound, because it uses mListView directly.
     */
    private void init() {
        mListView.setEmptyView(viewEmpty);
        mListView.setOnItemClick(new ListViewGroupForChapter.OnItemClick() {
            @Override
            public void onClick(int groupPosition, int childPosition) {
                // The click is ignored when the group has no entry, when the child index is past
                // the end of its rows, or when that row is already marked as playing.
                if (mListsChild != null && mListsChild.get(groupPosition) != null &&
                        childPosition < mListsChild.get(groupPosition).size() &&
                        !mListsChild.get(groupPosition).get(childPosition).isPlaying()) {
                    EventBusUtils.postEvent(new Integer[]{groupPosition, childPosition}, "TAG_CLICK_CHAPTER_ITEM");
                }
            }
        });
    }

    /**
     * Stores the id in the fragment arguments under KEY_ID.
     */
    public static ClassDetailChapterFragment newInstance(int id) {
        ClassDetailChapterFragment fragment = new ClassDetailChapterFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds both lists from model and then resizes the parent container. MyHandler calls it on
     * the main thread only once mListView is bound.
     */
    private void setData() {
        if (model != null && model.getChapters() != null) {
            mListsParent = model.getChapters();
            HashMap<Integer, ArrayList<DetailChapterModel>> chapterMap = new HashMap<>();
            //解析章节信息
            for (int i = 0; i < mListsParent.size(); i++) {
                ArrayList<DetailChapterModel> list = new ArrayList<>();
                ChapterModel chapterModel = mListsParent.get(i);
                // A livetype of 1 gives one child row with the live chapter's name and its time
                // range. Any other type gives one row per recorded item.
                if (1 == chapterModel.getLivetype()) {
                    if (chapterModel.getLivewares() != null) {
                        DetailChapterModel detailChapterModel = new DetailChapterModel();
                        detailChapterModel.setTitle(chapterModel.getLivewares().getChaptername());
                        detailChapterModel.setOrder(1);
                        detailChapterModel.setPlaying(false);
                        detailChapterModel.setTrySee(false);
                        detailChapterModel.setInfo(getString(R.string.online_colon_info, DateUtils.formatTimeRange(chapterModel.getStarttime(), chapterModel.getEndtime())));
                        detailChapterModel.setImageResource(R.mipmap.icon_online_class_soon);
                        list.add(detailChapterModel);
                        chapterMap.put(i, list);
                    }
                } else {
                    if (chapterModel.getRecordwares() != null) {
                        for (int j = 0; j < chapterModel.getRecordwares().size(); j++) {
                            DetailChapterModel detailChapterModel = new DetailChapterModel();
                            // A null recorded item still produces a row, just without a title,
                            // order or try-see flag.
                            if (chapterModel.getRecordwares().get(j) != null) {
                                detailChapterModel.setTitle(StringUtils.getSafetyText(chapterModel.getRecordwares().get(j).getName()));
                                detailChapterModel.setOrder(chapterModel.getRecordwares().get(j).getRecordorder());
                                // Only the exact string "1" sets the try-see flag; null or any
                                // other value leaves it false.
                                detailChapterModel.setTrySee("1".equals(chapterModel.getRecordwares().get(j).getTrysee()));
                            }
                            detailChapterModel.setPlaying(false);
                            detailChapterModel.setInfo(getString(R.string.videotape));
                            detailChapterModel.setImageResource(R.mipmap.icon_recorded_class);
                            list.add(detailChapterModel);
                            // The entry is written inside the loop, so an empty recorded list
                            // leaves the group without an entry in the map.
                            chapterMap.put(i, list);
                        }
                    }
                }
            }
            mListsChild = chapterMap;
            mListView.setLists(mListsParent, chapterMap);
        }
        // This runs even when model has no chapters, so the container is sized either way.
        ViewGroup.LayoutParams params = viewListViewParent.getLayoutParams();
        // The container takes the list's height but never less than 500. For example, 320 gives
        // 500 and 800 stays 800; a wrap-content value of -2 also becomes 500.
        params.height = mListView.getLayoutParams().height < 500 ? 500 : mListView.getLayoutParams().height;
        params.width = mListView.getLayoutParams().width;
        viewListViewParent.setLayoutParams(params);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_class_detail_chapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_SUCCESS")
    void onSuccess(ClassDetailModel data) {
        model = data;
        // Applying the data is delayed by 500 ms. Every event schedules its own message, and each
        // message calls setData with the latest model.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private static class MyHandler extends Handler {
        private WeakReference<ClassDetailChapterFragment> weakReferences;

        public MyHandler(ClassDetailChapterFragment target) {
            weakReferences = new WeakReference<ClassDetailChapterFragment>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            final ClassDetailChapterFragment target = weakReferences.get();
            if (target != null) {
                if (target.mListView == null) {
                    // Until the views are bound, it retries every 25 ms.
                    sendEmptyMessageDelayed(0, 25);
                } else {
                    target.setData();
                }
            }
        }
    }

}
