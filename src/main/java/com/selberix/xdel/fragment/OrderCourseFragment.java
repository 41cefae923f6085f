/*
 * Lists the current user's booked courses, with an edit mode for selecting and deleting them. The
 * TAG_EDIT_MODE event switches modes and clears all selections. Deletion sends the selected
 * getYuyueid values to HttpManager and shows a progress dialog; on the success event the matching
 * items are removed locally and TAG_DELETE_DONE is posted. The select-all label is recomputed from
 * the item flags after each load, tap toggle and bulk select.
 */
package com.selberix.xdel.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.ClassDetailActivity;
import com.selberix.xdel.adapter.MyCourseAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class OrderCourseFragment extends BaseLoadingListFragment<CourseItemModel, MyCourseAdapter> {


    @Bind(R.id.ll_edit_option)
    View viewBottomOption;

    @Bind(R.id.tv_select)
    TextView tvSelect;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_course_order;
    }

    @Override
    protected void initView() {
        mAdapter = new MyCourseAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap flips the item's flag and refreshes the adapter and the
                // label; otherwise it opens the class detail with the course id.
                if (mLists != null && position >= 0 && position < mLists.size()) {
                    if (mAdapter.isEditMode()) {
                        CourseItemModel model = mLists.get(position);
                        model.setSelected(!model.isSelected());
                        mLists.set(position, model);
                        mAdapter.setList(mLists);
                        // If the tap selected the last unselected item, the label switches to
                        // deselect-all.
                        tvSelect.setText(isSelectAll() ? R.string.deselect_all : R.string.select_all);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_CLASS_ID", mLists.get(position).getCourseid());
                        toActivityWithData(getActivity(), ClassDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void getLists() {
        BaseActivity activity = getActivity("");
        // When getActivity("") yields null there is no uid, so no request is sent and the list
        // stays as it is.
        if (activity != null) {
            HttpManager.getInstance().getMyCourseNewList(activity.getUid(), offset, "0");
        }
    }

    private boolean isSelectSomething() {
        if (mLists != null) {
            for (CourseItemModel model : mLists) {
                if (model.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isSelectAll() {
        // An empty or null list counts as not all selected, so the button reads select-all. With
        // three items and one unselected, the loop returns false at that item.
        if (mLists != null && mLists.size() > 0) {
            for (CourseItemModel model : mLists) {
                if (!model.isSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Subscriber(tag = "HTTP_MY_COURSE_ORDER_SUCCESS")
    @Override
    void onGetListSuccess(CourseItemModel[] lists) {
        super.onGetListSuccess(lists);
        // The label follows the list as it stands after the base class has handled the page.
        tvSelect.setText(isSelectAll() ? R.string.deselect_all : R.string.select_all);
    }

    @Subscriber(tag = "HTTP_MY_COURSE_ORDER_FAIL")
    @Override
    void onGetListFail(String error) {
        super.onGetListFail(error);
    }

    @Subscriber(tag = "TAG_EDIT_MODE")
    void onEditModeTrigger(Boolean status) {
        // Entering and leaving edit mode both clear every selection first, so no stale selection
        // survives a switch. The null checks cover events that arrive while the views are unbound.
        if (mLists != null) {
            for (CourseItemModel model : mLists) {
                model.setSelected(false);
            }
        }
        if (viewBottomOption != null) {
            viewBottomOption.setVisibility(status ? View.VISIBLE : View.GONE);
        }
        if (tvSelect != null) {
            tvSelect.setText(R.string.select_all);
        }
        if (mAdapter != null) {
            mAdapter.setEditMode(status);
            mAdapter.setList(mLists);
        }
    }

    @OnClick(R.id.tv_select)
    void clickSelect() {
        if (mLists == null || mAdapter == null) {
            return;
        }
        // Works as a toggle: when every item is already selected all are cleared, otherwise all
        // are set. For example, with 2 of 3 selected, all 3 become selected and the label becomes
        // deselect-all.
        boolean isSelectAll = isSelectAll();
        int size = mLists.size();
        if (size > 0) {
            for (CourseItemModel model : mLists) {
                model.setSelected(!isSelectAll);
            }
            mAdapter.setList(mLists);
            tvSelect.setText(isSelectAll ? R.string.select_all : R.string.deselect_all);
        } else {
            // With an empty list only the label is reset.
            tvSelect.setText(R.string.select_all);
        }
    }

    @OnClick(R.id.tv_delete)
    void clickDelete() {
        // With nothing selected, only a notice is shown and no confirmation dialog opens.
        if (!isSelectSomething()) {
            DialogManager.getInstance().showAutoDismiss(R.string.nothing_select_yet);
        } else {
            DialogManager.getInstance().showChooseDialog(getActivity(), getString(R.string.tips),
                    getString(R.string.delete_selected_course_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list is read when the user confirms, not when the dialog opens,
                            // so selection changes in between are reflected.
                            if (mLists != null) {
                                ArrayList<String> list = new ArrayList<>();
                                for (CourseItemModel model : mLists) {
                                    if (model.isSelected()) {
                                        list.add(model.getYuyueid());
                                    }
                                }
                                // Copies the ids into an array for deleteMyCourse, in the order of
                                // mLists.
                                String[] delete = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    delete[i] = list.get(i);
                                }
                                HttpManager.getInstance().deleteMyCourse(delete);
                                // The progress dialog stays up until one of the delete result
                                // events calls hideDialog.
                                showDialog();
                            }
                        }
                    });
        }
    }

    @Subscriber(tag = "HTTP_MY_COURSE_ORDER_DELETE_FAIL")
    void onDeleteFail(String error) {
        hideDialog();
        DialogManager.getInstance().showAutoDismiss(error);
    }

    @Subscriber(tag = "HTTP_MY_COURSE_ORDER_DELETE_SUCCESS")
    void onDeleteSuccess(String[] ids) {
        // Removes only items whose getYuyueid value is among the returned ids, and null ids are
        // skipped. For example, ids ["7"] removes the item whose getYuyueid is "7" and keeps the
        // rest.
        if (ids != null && mLists != null) {
            int size = mLists.size();
            ArrayList<CourseItemModel> list = new ArrayList<>();
            if (size > 0) {
                for (CourseItemModel model : mLists) {
                    for (String id : ids) {
                        if (id != null && id.equals(model.getYuyueid())) {
                            list.add(model);
                            break;
                        }
                    }
                }
                // Matches are collected first and removed afterward, so mLists is not changed
                // while it is being iterated.
                mLists.removeAll(list);
            }
        }
        // Runs even when ids or mLists is null, so listeners get TAG_DELETE_DONE after every
        // success event.
        EventBusUtils.postEvent(false, "TAG_DELETE_DONE");
        DialogManager.getInstance().showAutoDismiss(R.string.delete_done);
        hideDialog();
    }


}
