/*
 * Connects a HomeFragment to its layout. bind finds eleven views by resource id in source and
 * casts each into the matching package-private field of the target. It also attaches click
 * handlers to the three "more" text views, which call clickPrimaryMore, clickMiddleMore and
 * clickHighMore. unbind nulls the same eleven fields, so it only makes sense after bind, and
 * afterwards the target holds none of those views.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeFragment$$ViewBinder<T extends com.selberix.xdel.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a findRequiredView and castView pair on the same id. The last string argument
   * names the field, and the method where one is bound, in the error Butter Knife raises when the
   * id is missing from source or the view has the wrong type. A missing or mistyped view therefore
   * fails here, at bind time, rather than later as a null field inside the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_fragment_home, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.stl_fragment_home, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'");
    target.flViewPagerParent = finder.castView(view, R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'");
    view = finder.findRequiredView(source, R.id.vp_loop_view_pager_home, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_loop_view_pager_home, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'");
    target.llIndicators = finder.castView(view, R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'");
    view = finder.findRequiredView(source, R.id.rv_recycler_view_popular, "field 'mListViewPopularClass'");
    target.mListViewPopularClass = finder.castView(view, R.id.rv_recycler_view_popular, "field 'mListViewPopularClass'");
    view = finder.findRequiredView(source, R.id.rv_fragment_home_primary_class, "field 'mListViewPrimaryClass'");
    target.mListViewPrimaryClass = finder.castView(view, R.id.rv_fragment_home_primary_class, "field 'mListViewPrimaryClass'");
    view = finder.findRequiredView(source, R.id.rv_fragment_home_middle_class, "field 'mListViewMiddleClass'");
    target.mListViewMiddleClass = finder.castView(view, R.id.rv_fragment_home_middle_class, "field 'mListViewMiddleClass'");
    view = finder.findRequiredView(source, R.id.rv_fragment_home_high_class, "field 'mListViewHighClass'");
    target.mListViewHighClass = finder.castView(view, R.id.rv_fragment_home_high_class, "field 'mListViewHighClass'");
    view = finder.findRequiredView(source, R.id.tv_fragment_home_primary_more, "field 'tvPrimaryMore' and method 'clickPrimaryMore'");
    target.tvPrimaryMore = finder.castView(view, R.id.tv_fragment_home_primary_more, "field 'tvPrimaryMore'");
    // The listener is Butter Knife's DebouncingOnClickListener, which drops a click that follows
    // another too quickly, so a double tap calls clickPrimaryMore once. The view argument p0 is
    // ignored because the target method takes no parameters.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickPrimaryMore();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fragment_home_middle_more, "field 'tvMiddleMore' and method 'clickMiddleMore'");
    target.tvMiddleMore = finder.castView(view, R.id.tv_fragment_home_middle_more, "field 'tvMiddleMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickMiddleMore();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fragment_home_high_more, "field 'tvHighMore' and method 'clickHighMore'");
    target.tvHighMore = finder.castView(view, R.id.tv_fragment_home_high_more, "field 'tvHighMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickHighMore();
        }
      });
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views themselves,
   * and the fragment's adapters and lists are not touched.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.flViewPagerParent = null;
    target.mViewPager = null;
    target.llIndicators = null;
    target.mListViewPopularClass = null;
    target.mListViewPrimaryClass = null;
    target.mListViewMiddleClass = null;
    target.mListViewHighClass = null;
    target.tvPrimaryMore = null;
    target.tvMiddleMore = null;
    target.tvHighMore = null;
  }
}
