/*
 * Shows a two-page search result screen, famous teachers and courses, in a view pager with a
 * matching radio group. init sets the pager adapter and page listener and then a radio-group
 * listener, so that a page swipe checks the matching button and a button check moves the pager.
 * The pages come from SearchResultAdapter through the child fragment manager. ButterKnife binds
 * the view fields in onCreateView and unbinds them in onDestroyView.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.SearchResultAdapter;
import com.selberix.xdel.view.ViewPagerFixed;

public class SearchResultFragment extends BaseFragment {
    @Bind(R.id.search_rb_famouse)
    RadioButton mSearchRbFamouse;
    @Bind(R.id.search_rb_class)
    RadioButton mSearchRbClass;
    @Bind(R.id.search_vp)
    ViewPagerFixed mSearchVp;
    @Bind(R.id.search_rl_parent)
    RelativeLayout mSearchRlParent;
    @Bind(R.id.search_rg)
    RadioGroup mSearchRg;

    /**
     * Pager page indices. The radio-group listener maps each button to one of these.
     */
    public static final int INDEX_FAMOUSE_TEACHER = 0;//名师
    public static final int INDEX_CLASS = 1;//课程

    private SearchResultAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    private void init() {
        setStatusBarMarginTop(mSearchRlParent);
        // The child fragment manager keeps the pager's page fragments nested inside this fragment.
        mAdapter = new SearchResultAdapter(getChildFragmentManager());
        mSearchVp.setAdapter(mAdapter);
        mSearchVp.setCurrentItem(0);
        mSearchVp.addOnPageChangeListener(onPageChangeListener);
        mSearchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a button moves the pager. onPageSelected then checks that same button,
                // which is already checked, so the two listeners do not keep triggering each
                // other.
                switch (checkedId) {
                    case R.id.search_rb_famouse:
                        mSearchVp.setCurrentItem(INDEX_FAMOUSE_TEACHER);
                        break;
                    case R.id.search_rb_class:
                        mSearchVp.setCurrentItem(INDEX_CLASS);
                        break;
                }
            }
        });
    }

    //滑动viewpager 同步选中对应的RadioButton
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave the radio group unchanged.
            if (position == 0) {
                mSearchRbFamouse.setChecked(true);
            } else if (position == 1) {
                mSearchRbClass.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
