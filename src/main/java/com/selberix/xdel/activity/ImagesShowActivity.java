/*
 * Shows a swipeable set of images from URLs passed in the intent, with a current/total counter in
 * the title bar. onCreate takes a URL list, or else a single URL, plus an optional start page and
 * a dark-mode flag. It finishes at once when no URL is given. The flag picks between white bars
 * with dark text and translucent bars with white text. An event tagged TAG_CLICK_VIEWPAGER_IMAGE
 * closes the screen with a fade.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ImageShowPagerAdapter;
import com.selberix.xdel.util.ResUtils;
import com.selberix.xdel.util.StatusBarUtils;
import com.selberix.xdel.view.ViewPagerFixed;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ImagesShowActivity extends BaseActivity{

    @Bind(R.id.vp)
    ViewPagerFixed viewPager;
    private ArrayList<String> mLists = new ArrayList<>();
    ImageShowPagerAdapter mAdapter;
    /**
     * A value of -1 means no start page was given, so the pager opens on the first image.
     */
    private int position = -1;
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_URLS = "KEY_URLS";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_IS_DARK_MODE = "KEY_IS_DARK_MODE";
    private boolean isDarkMode = false;




    /**
     * The transition override follows finish, so the close uses a fade instead of the default
     * animation.
     */
    @Subscriber(tag = "TAG_CLICK_VIEWPAGER_IMAGE")
    void onClickToFinish(String msg){
        finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

    }





    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A non-empty URL list wins over KEY_URL; an empty list falls through to the single
            // URL.
            if (getIntent().getExtras().getStringArrayList(KEY_URLS) != null
                    && getIntent().getExtras().getStringArrayList(KEY_URLS).size() > 0) {
                mLists.addAll(getIntent().getExtras().getStringArrayList(KEY_URLS));
            } else if (getIntent().getExtras().getString(KEY_URL) != null) {
                mLists.add(getIntent().getExtras().getString(KEY_URL));
            } else {
                // Returns before setContentView, so nothing else is set up for a screen that is
                // closing.
                finish();
                return;
            }
            if (-1 != getIntent().getIntExtra(KEY_POSITION, -1)) {
                position = getIntent().getIntExtra(KEY_POSITION, -1);
                // An out-of-range start page is dropped. With 3 URLs, position 5 becomes -1 and
                // the title stays 1/3.
                if (position < 0 || position >= mLists.size())
                    position = -1;
            }
            isDarkMode = getIntent().getExtras().getBoolean(KEY_IS_DARK_MODE, isDarkMode);
        }

        setContentView(R.layout.activity_images_show);
        StatusBarUtils.getInstance().setStatusBarDarkMode(isDarkMode, getWindow());
        if (isDarkMode) {
            if (viewToolBar != null && viewToolBar.getStatusBarView() != null) {
                viewToolBar.getStatusBarView().setBackgroundResource(R.color.white);
            }
            if (viewToolBar != null && viewToolBar.getToolBar() != null) {
                viewToolBar.getToolBar().setBackgroundResource(R.color.white);
            }
            if (tvToolbarTitle != null) {
                tvToolbarTitle.setTextColor(ResUtils.getInstance().getColor(R.color.color_black_33));
            }
            if (ivToolbarBack != null)
                ivToolbarBack.setImageResource(R.drawable.selector_btn_back);
        } else {
            if (viewToolBar != null && viewToolBar.getStatusBarView() != null) {
                viewToolBar.getStatusBarView().setBackgroundResource(R.drawable.shape_70_percent_transparent);
            }
            if (viewToolBar != null && viewToolBar.getToolBar() != null) {
                viewToolBar.getToolBar().setBackgroundResource(R.drawable.shape_70_percent_transparent);
            }
            if (tvToolbarTitle != null) {
                tvToolbarTitle.setTextColor(ResUtils.getInstance().getColor(R.color.white));
            }
            if (ivToolbarBack != null)
                ivToolbarBack.setImageResource(R.mipmap.icon_back_white_normal);
        }

        initCommonTitleBar("1" + "/" + mLists.size());
        mAdapter = new ImageShowPagerAdapter(getSupportFragmentManager(), mLists);
        // Keeps every image page alive at once, so none is recreated while swiping.
        viewPager.setOffscreenPageLimit(mLists.size());
        viewPager.setAdapter(mAdapter);
        // The title is rewritten for the start page because the page listener is only added
        // afterwards.
        if (-1 != position) {
            viewPager.setCurrentItem(position);
            initCommonTitleBar((position + 1) + "/" + mLists.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five images shows 3/5.
                initCommonTitleBar((position + 1) + "/" + mLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
}
