/*
 * Shows the purchased courses in a pager and toggles an edit mode in which entries can be chosen
 * and deleted. clickEdit flips the mode. setEditMode switches the title button text between edit
 * and done, jumps to the order page when entering edit mode, and posts the new mode on
 * TAG_EDIT_MODE for the pages. When a page posts TAG_DELETE_DONE, the mode it sends is applied the
 * same way.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyBuyCourseListPagerAdapter;
import com.selberix.xdel.util.EventBusUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class MyBuyCourseActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    MyBuyCourseListPagerAdapter mAdapter;
    /** 编辑: the booked courses can be chosen and deleted */
    private boolean isEditMode = false;


    private void init() {
        ArrayList<Fragment> list = new ArrayList<>();

        mAdapter = new MyBuyCourseListPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(mAdapter);

    }


@Override
public void onBackPressed() {
    super.onBackPressed();
}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initCommonOperationTitleBar(R.string.buy_course, R.string.edit);
        init();
    }

    /**
     * Called by the binder when the title bar's text button is tapped.
     */
    void clickEdit() {
        setEditMode(!isEditMode);
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        initCommonOperationTitleBar(R.string.buy_course, editMode ? R.string.done : R.string.edit);
        if (editMode) {
            viewPager.setCurrentItem(MyBuyCourseListPagerAdapter.INDEX_ORDER);
        }
        // Posted even when the mode did not change, e.g. a TAG_DELETE_DONE of false while not
        // editing.
        EventBusUtils.postEvent(editMode, MyCourseNewActivity.TAG_EDIT_MODE);
    }

    @Subscriber(tag = MyCourseNewActivity.TAG_DELETE_DONE)
    void onDeleteDone(Boolean editMode) {
        setEditMode(editMode);
    }
}
