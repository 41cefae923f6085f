/*
 * Shows one-to-one courses on a three-page NoScrollViewPager that three buttons control. onCreate
 * turns off both swipe options of the base class before init attaches the pager adapter.
 * onCheckedChanged maps each checked button to a page index.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OneToOnePagerAdapter;
import com.selberix.xdel.view.NoScrollViewPager;

/**
 * 一对一课程
 */
public class OneToOneActivity extends BaseActivity {

    @Bind(R.id.vp)
    NoScrollViewPager viewPager;

    OneToOnePagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_to_one);
        initCommonTitleBar(R.string.one_to_one_course);
        enableSwipe(false);
        enableNormalSwipe(false);
        init();
    }

    private void init() {
        mAdapter = new OneToOnePagerAdapter(getSupportFragmentManager());
        // The buttons reach pages 0 to 2, and a limit of 3 keeps all of those pages alive once
        // created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
    }



    /**
     * Runs on both check and uncheck, but acts only when isChecked is true, so each selection
     * moves the pager at most once. Ids map to pages: rb_week to 0, rb_month to 1, rb_all to 2. An
     * unknown id or a null button changes nothing.
     */
    @OnCheckedChanged({R.id.rb_week, R.id.rb_month, R.id.rb_all})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton != null && isChecked) {
            if(compoundButton.getId() == R.id.rb_week){
                // Each jump is wrapped in setNoScroll(true) and then setNoScroll(false), and
                // passing false to setCurrentItem switches pages without the smooth-scroll
                // animation.
                viewPager.setNoScroll(true);
                viewPager.setCurrentItem(0, false);
                viewPager.setNoScroll(false);
            }else if(compoundButton.getId() == R.id.rb_month){
                viewPager.setNoScroll(true);
                viewPager.setCurrentItem(1, false);
                viewPager.setNoScroll(false);
            }else if(compoundButton.getId() == R.id.rb_all){
                viewPager.setNoScroll(true);
                viewPager.setCurrentItem(2, false);
                viewPager.setNoScroll(false);
            }
        }

    }


}
