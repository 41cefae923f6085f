/*
 * Lists orders on two pages, titled by the pay_undone and pay_done strings, in a ViewPager with a
 * sliding tab strip. init passes the titles and the support fragment manager to
 * OrderListPagerAdapter. It then attaches the adapter and links the strip to the pager.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OrderListPagerAdapter;
import com.selberix.xdel.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderListActivity extends BaseActivity {


    @Bind(R.id.pager_slide_order_list)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp_order_list)
    ViewPager viewPager;

    OrderListPagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initCommonTitleBar(R.string.my_order);
        init();
    }

    private void init() {
        ArrayList<String> mchange = new ArrayList<>();
        mchange.add(this.getString(R.string.pay_undone));
        mchange.add(this.getString(R.string.pay_done));
        mAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), mchange);
        // Two titles give a limit of 2, so neither page is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(mchange.size());
        viewPager.setAdapter(mAdapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
    }
}
