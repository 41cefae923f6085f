/*
 * Connects the views of an inflated layout to the fields of a HomeOrderFragment and wires three
 * click handlers back to its methods. bind looks each view up in source through the given Finder,
 * casts it to the field's type and stores it on target; the description string goes into the error
 * raised when a required view is absent. unbind clears the same thirteen field references and
 * leaves the click listeners set in bind untouched.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class HomeOrderFragment$$ViewBinder<T extends HomeOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // viewTopParent is declared as a plain View, so it is the one field assigned without a
        // castView step.
        target.viewTopParent = finder.findRequiredView(source, R.id.rl_top_parent, "field 'viewTopParent'");
        target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.stl_fragment_home, "field 'swipeToLoadLayout'"), R.id.stl_fragment_home, "field 'swipeToLoadLayout'");
        target.mLv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
        target.flViewPagerParent = finder.castView(finder.findRequiredView(source, R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'"), R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_loop_view_pager_home, "field 'mViewPager'"), R.id.vp_loop_view_pager_home, "field 'mViewPager'");
        target.llIndicators = finder.castView(finder.findRequiredView(source, R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'"), R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'");
        View view;
        // The ordergo view backs both a field and a click handler, so it is looked up once into
        // view and reused for the cast and for the listener.
        view = finder.findRequiredView(source, R.id.ordergo, "field 'mOrdergo' and method 'onClick'");
        target.mOrdergo = finder.castView(view, R.id.ordergo, "field 'mOrdergo'");
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and the
        // fragment's own isMultiClick check then filters again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mLlNoLogin = finder.castView(finder.findRequiredView(source, R.id.ll_no_login, "field 'mLlNoLogin'"), R.id.ll_no_login, "field 'mLlNoLogin'");
        target.mVmo = finder.castView(finder.findRequiredView(source, R.id.vmo, "field 'mVmo'"), R.id.vmo, "field 'mVmo'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'"), R.id.emptyLayout, "field 'mEmptyLayout'");
        target.mRlTop = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'"), R.id.rl_top, "field 'mRlTop'");
        target.mSwipeTarget = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'"), R.id.swipe_target, "field 'mSwipeTarget'");
        target.mTvMessageNum = finder.castView(finder.findRequiredView(source, R.id.tv_message_num, "field 'mTvMessageNum'"), R.id.tv_message_num, "field 'mTvMessageNum'");
        // iv_message and rl_search are click targets with no matching field, so each view gets a
        // listener but is never stored on target.
        view = finder.findRequiredView(source, R.id.iv_message, "method 'clickMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickMessage();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_search, "method 'clickSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the detached view hierarchy be released; any fragment code
        // that reads these fields after unbind sees null.
        target.viewTopParent = null;
        target.swipeToLoadLayout = null;
        target.mLv = null;
        target.flViewPagerParent = null;
        target.mViewPager = null;
        target.llIndicators = null;
        target.mOrdergo = null;
        target.mLlNoLogin = null;
        target.mVmo = null;
        target.mEmptyLayout = null;
        target.mRlTop = null;
        target.mSwipeTarget = null;
        target.mTvMessageNum = null;
    }
}
