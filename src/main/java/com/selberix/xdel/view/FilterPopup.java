/*
 * Shows a two-level filter popup, with a list of grades beside the subjects of the chosen grade.
 * Both levels share one ArrayList of GradeModel whose selected flags record the choice.
 * parentIndex tracks which grade's subjects the child list shows. Picking a grade rebuilds the
 * child list, adding an "all" entry at the front when it is missing. Picking a subject updates the
 * flags, reports the grade and subject through OnResultListener and dismisses the popup.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.adapter.FilterAdapter;
import com.selberix.xdel.adapter.FilterChildAdapter;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.ListViewUtils;
import com.selberix.xdel.util.ScreenUtils;

import java.util.ArrayList;

public class FilterPopup extends BasePopupWindow {

    /** 父控件 */
    @Bind(R.id.rl_popup_filter_parent)
    View viewParent;
    /** 一级列表 */
    @Bind(R.id.lv_popup_filter_parent)
    ListView mListViewParent;
    /** 二级列表 */
    @Bind(R.id.lv_popup_filter_child)
    ListView mListViewChild;
    /** 分割线 */
    @Bind(R.id.view_popup_filter_divider)
    View viewDivider;

    FilterAdapter mAdapterParent;
    FilterChildAdapter mAdapterChild;

    private ArrayList<GradeModel> mLists = new ArrayList<>();
    /**
     * Index of the grade whose subjects are shown. It stays -1 until initView finds a non-empty
     * list, and while it is -1 clickChildItem only dismisses.
     */
    private int parentIndex = -1;

    public interface OnResultListener {
        /**
         * subjectModel may be the inserted "all" entry, whose subject id is null.
         */
        void onResult(GradeModel gradeModel,@Nullable SubjectModel subjectModel);
    }

    private OnResultListener onResultListener;

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public FilterPopup(Context context, ArrayList<GradeModel> lists) {
        super(context);

        // Only requests a dismiss; construction goes on, so the list is still stored and initView
        // still runs.
        if (lists == null || lists.size() == 0) dismiss();

        mLists = lists;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);

        // The popup's own height is half the screen height, and initView sizes the inner views
        // separately.
        height = ScreenUtils.getInstance().getScreenHeight() / 2;

        setView(view);

        initView();
    }

    private void initView() {
        /** 一级列表 */
        mAdapterParent = new FilterAdapter();
        mAdapterParent.setList(mLists);
        mListViewParent.setAdapter(mAdapterParent);

        /** 二级列表 */
        mAdapterChild = new FilterChildAdapter();
        mListViewChild.setAdapter(mAdapterChild);

        /** 处理数据，且刷新适配器 */
        if (mLists != null && mLists.size() > 0) {
            // Starts at the first grade. The loop then picks the last grade flagged as selected,
            // so when several are flagged the highest index wins.
            parentIndex = 0;

            //处理等级列表
            mLists.get(0).setGradeid(null);
            for (int j = 0; j < mLists.size(); j++) {
                if (mLists.get(j).isSelected()) {
                    parentIndex = j;
                }
            }
            // When the grade's first subject is not the localized "all" string, a copy is built
            // with a new null-id "all" entry at index 0 and written back into the shared list. For
            // example, [A, B] becomes [all, A, B], and later passes see "all" first and add
            // nothing.
            if (mLists.get(parentIndex) != null && mLists.get(parentIndex).getSubjectList() != null && mLists.get(parentIndex).getSubjectList().size() > 0) {
                //如果第一个不是“全部”,添加第一个“全部”
                if (mLists.get(parentIndex).getSubjectList().get(0) != null &&
                        !BaseApplication.getGlobalContext().getString(R.string.all).equals(mLists.get(parentIndex).getSubjectList().get(0).getSubjectname())) {
                    ArrayList<SubjectModel> lists = new ArrayList<>();
                    lists.addAll(mLists.get(parentIndex).getSubjectList());
                    SubjectModel subjectModel = new SubjectModel();
                    subjectModel.setSubjectid(null);
                    subjectModel.setSubjectname(BaseApplication.getGlobalContext().getString(R.string.all));
                    lists.add(0, subjectModel);
                    mLists.get(parentIndex).getSubjectList().clear();
                    mLists.get(parentIndex).getSubjectList().addAll(lists);
                    mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
                } else {
                    mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
                }
            }else{
                // An empty or null subject list is handed to the child adapter as it is.
                mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
            }
        }

        /** 控制最高显示的条目数为6条 */
        int line = ListViewUtils.getListViewChildHeight(mListViewParent);
        // Caps the lists at six rows or half the screen, whichever is lower, rounded down to whole
        // rows. With 120 px rows and a 500 px half-screen, 720 exceeds 500 and becomes 120 * (500
        // / 120) = 480.
        int h = line * 6;
        int maxHeight = ScreenUtils.getInstance().getScreenHeight() / 2;

        if (h > maxHeight) h = line * (maxHeight / line);

        // All four views get the same height so the two lists and the divider line up.
        ScreenUtils.getInstance().setViewHeight(viewParent, h);
        ScreenUtils.getInstance().setViewHeight(mListViewParent, h);
        ScreenUtils.getInstance().setViewHeight(mListViewChild, h);
        ScreenUtils.getInstance().setViewHeight(viewDivider, h);
    }

    /**
     * Marks as selected only the grade at parentPosition and, across every grade, only the subject
     * at (parentPosition, childPosition). Every other subject flag is cleared, so exactly one
     * subject stays selected overall.
     */
    private void setChildSelected(ArrayList<GradeModel> lists, int parentPosition, int childPosition) {

        if (lists == null || lists.size() <= 0) return;

        for (int i = 0; i < lists.size(); i++) {
            if (i == parentPosition) {
                lists.get(i).setSelected(true);
            } else {
                lists.get(i).setSelected(false);
            }

            if (lists.get(i).getSubjectList() != null) {
                for (int j = 0; j < lists.get(i).getSubjectList().size(); j++) {

                    if (i == parentPosition && j == childPosition) {

                        if (i < lists.size()) {
                            if (j < lists.get(i).getSubjectList().size()
                                    && lists.get(i).getSubjectList().get(j) != null) {
                                lists.get(i).getSubjectList().get(j).setSelected(true);
                            }
                        }
                    } else {
                        if (i < lists.size()) {
                            if (j < lists.get(i).getSubjectList().size()
                                    && lists.get(i).getSubjectList().get(j) != null) {
                                lists.get(i).getSubjectList().get(j).setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates only the grade flags; subject flags keep their values until a subject is picked.
     */
    private void setSelected(ArrayList<GradeModel> lists, int position) {
        if (lists == null || lists.size() <= 0) return;
        for (int i = 0; i < lists.size(); i++) {
            if (i == position) {
                lists.get(i).setSelected(true);
            } else {
                lists.get(i).setSelected(false);
            }
        }
    }

    @OnItemClick(R.id.lv_popup_filter_parent)
    void clickParentItem(AdapterView<?> parent, View view, int position, long id) {
        setSelected(mLists, position);
        mAdapterParent.setList(mLists);
        // A fresh child adapter is attached on every grade tap, before the new subject list is
        // set.
        mAdapterChild = new FilterChildAdapter();
        mListViewChild.setAdapter(mAdapterChild);


        // parentIndex moves to the tapped grade even when its subject list is empty, so later
        // child taps are checked against that grade.
        parentIndex = position;

        if (mLists.get(parentIndex) != null && mLists.get(parentIndex).getSubjectList() != null && mLists.get(parentIndex).getSubjectList().size() > 0){
            //如果第一个不是“全部”,添加第一个“全部”
            if (mLists.get(parentIndex) != null && mLists.get(parentIndex).getSubjectList() != null
                    && mLists.get(parentIndex).getSubjectList().size() > 0 && mLists.get(parentIndex).getSubjectList().get(0) != null &&
                    !BaseApplication.getGlobalContext().getString(R.string.all).equals(mLists.get(parentIndex).getSubjectList().get(0).getSubjectname())) {
                ArrayList<SubjectModel> lists = new ArrayList<>();
                lists.addAll(mLists.get(parentIndex).getSubjectList());
                SubjectModel subjectModel = new SubjectModel();
                subjectModel.setSubjectid(null);
                subjectModel.setSubjectname(BaseApplication.getGlobalContext().getString(R.string.all));
                lists.add(0, subjectModel);
                mLists.get(parentIndex).getSubjectList().clear();
                mLists.get(parentIndex).getSubjectList().addAll(lists);
                mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
            } else {
                mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
            }
        }else{
            mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
        }
    }

    @OnItemClick(R.id.lv_popup_filter_child)
    void clickChildItem(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap inside the current grade's subject list updates the flags and notifies the
        // listener; the popup dismisses in every case.
        if (-1 != parentIndex && mLists.get(parentIndex).getSubjectList() != null
                && position < mLists.get(parentIndex).getSubjectList().size()) {
            setChildSelected(mLists, parentIndex, position);
            mAdapterChild.setList(mLists.get(parentIndex).getSubjectList());
            if (onResultListener != null) {
                onResultListener.onResult(mLists.get(parentIndex), mLists.get(parentIndex).getSubjectList().get(position));
            }
        }
        dismiss();
    }

    @Override
    protected int getBottom() {
        // Reports the bounds of the grade list to BasePopupWindow.
        return mListViewParent.getBottom();
    }

    @Override
    protected int getTop() {
        return mListViewParent.getTop();
    }
}
