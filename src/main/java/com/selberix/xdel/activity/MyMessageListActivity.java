/*
 * Shows messages on two pages, titled by the unread_message and alread_message strings, switched
 * by a sliding tab strip over a ViewPager. It reuses the order-list layout. init passes the titles
 * to the adapter, attaches the adapter, and then connects the strip to the pager.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.MessageListPagerAdapter;
import com.selberix.xdel.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的消息
 */
public class MyMessageListActivity extends BaseActivity {

    @Bind(R.id.pager_slide_order_list)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp_order_list)
    ViewPager viewPager;

    MessageListPagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initCommonTitleBar(R.string.my_message);
        init();
    }

    private void init() {
        ArrayList<String> mchange = new ArrayList<>();
        mchange.add(this.getString(R.string.unread_message));
        mchange.add(this.getString(R.string.alread_message));
        mAdapter = new MessageListPagerAdapter(getSupportFragmentManager(), mchange);
        // Two titles give a limit of 2, so both pages stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(mchange.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
    }
}
