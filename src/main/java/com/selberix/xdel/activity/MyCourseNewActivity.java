/*
 * Shows two tabs of course lists in a ViewPager with a sliding tab strip on top. init builds the
 * tab titles and passes them, with the support fragment manager, to the pager adapter. It then
 * attaches the adapter and links the strip to the pager. None of the public constants is read
 * here.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MyCourseListPagerAdapter;
import com.selberix.xdel.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的课程
 */
public class MyCourseNewActivity extends BaseActivity {

    public static final String TAG_DELETE_DONE = "TAG_DELETE_DONE";
    public static final String TAG_EDIT_MODE = "TAG_EDIT_MODE";

    public static final String TYPE_ORDER = "0";
    public static final String TYPE_BUY = "1";

    @Bind(R.id.pager_slide)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.view_pager)
    ViewPager viewPager;


    MyCourseListPagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_new);
        initCommonTitleBar(R.string.my_course);
        init();
    }

    private void init() {
        // The adapter gets the titles in this order: marked_course first, then buy_course.
        ArrayList<String> mchange = new ArrayList<>();
        mchange.add(this.getString(R.string.marked_course));
        mchange.add(this.getString(R.string.buy_course));
        mAdapter = new MyCourseListPagerAdapter(getSupportFragmentManager(), mchange);
        // A limit equal to the title count (2) keeps both pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(mchange.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
