/*
 * Hosts a two-page ViewPager of course lists with two radio-button tabs kept in step both ways.
 * Checking a tab moves the pager, and swiping the pager checks the matching tab. A toolbar button
 * opens the common search screen in class mode. Views are bound by ButterKnife in onCreateView and
 * unbound in onDestroyView.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.adapter.CoursePagerAdapter;
import com.selberix.xdel.util.ClickFilterUtil;

public class CourseFragment extends BaseFragment {
    /**
     * Page indices shared by the tab handlers and the page listener, so a tab and its page agree
     * on the same number.
     */
    public static final int INDEX_SYNC=0;
    public static final int INDEX_QUALITY=1;
    CoursePagerAdapter mAdapter;
    @Bind(R.id.ll_parent)
    LinearLayout mLlParent;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.rb_quality)
    RadioButton rbQuality;
    @Bind(R.id.rb_sync)
    RadioButton rbSync;
    @Bind(R.id.rl_parent)
    View viewParent;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_course;
    }

    @OnCheckedChanged({R.id.rb_sync})
    void onCheckSync(CompoundButton rb, boolean isChecked) {
        // Only the newly checked button acts; the button being unchecked also fires, with false,
        // and is ignored. Passing false to setCurrentItem switches pages without the scroll
        // animation.
        if (isChecked) {
            mViewPager.setCurrentItem(INDEX_SYNC, false);
        }
    }

    @OnCheckedChanged(R.id.rb_quality)
    void onCheckQuality(CompoundButton rb, boolean isChecked) {
        if (isChecked) {
            mViewPager.setCurrentItem(INDEX_QUALITY, false);
        }
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        init();
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    private void init(){
        setStatusBarMarginTop(viewParent);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        mAdapter=new CoursePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(INDEX_SYNC);
        // keep the tab radio buttons in step with the swiped page
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a tab here calls back into onCheckSync or onCheckQuality, which ask for
                // the page that is already current, so the two listeners do not loop.
                if(position==INDEX_SYNC){
                    rbSync.setChecked(true);
                }else if(position==INDEX_QUALITY){
                    rbQuality.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick({R.id.iv_toolbar_operation})
    void clickSearch(){
        if (ClickFilterUtil.isMultiClick()) {
            return;
        }
        // The search screen receives KEY_TYPE set to TYPE_CLASS in its extras.
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TYPE","TYPE_CLASS");
        toActivityWithData(getActivity(""),SearchCommonActivity.class,bundle);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
