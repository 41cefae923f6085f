/*
 * Connects the home fragment's six view fields and its search click to the views in a layout. Each
 * field is found by resource id in the source and cast to its field type, and the search view gets
 * a listener that calls the fragment's clickSearch. unbind undoes the field assignments so the
 * fragment stops holding those views.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.ViewHomeLearningView;
import com.selberix.xdel.view.ViewPagerInScrollView;

// Generated code from Butter Knife. Do not modify!
public class HomeNewFragment$$ViewBinder<T extends com.selberix.xdel.fragment.HomeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id and fails if it is absent, then
   * castView checks the type. The quoted string names the field in any error, for example when
   * stl_fragment_home is not a SwipeToLoadLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_fragment_home, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.stl_fragment_home, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'");
    target.flViewPagerParent = (FrameLayout) finder.castView(view, R.id.fl_loop_view_pager_home_parent, "field 'flViewPagerParent'");
    view = finder.findRequiredView(source, R.id.vp_loop_view_pager_home, "field 'mViewPager'");
    target.mViewPager = (ViewPagerInScrollView) finder.castView(view, R.id.vp_loop_view_pager_home, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'");
    target.llIndicators = (LinearLayout) finder.castView(view, R.id.ll_loop_view_pager_home_indicators, "field 'llIndicators'");
    view = finder.findRequiredView(source, R.id.view_learning, "field 'viewLearning'");
    target.viewLearning = (ViewHomeLearningView) finder.castView(view, R.id.view_learning, "field 'viewLearning'");
    view = finder.findRequiredView(source, R.id.rv_recycler_view_popular, "field 'mListViewMostClickClass'");
    target.mListViewMostClickClass = (RecyclerViewEmptySupport) finder.castView(view, R.id.rv_recycler_view_popular, "field 'mListViewMostClickClass'");
    // The search view is only wired to a listener and no field keeps it. DebouncingOnClickListener
    // drops quick repeat taps before they reach clickSearch.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSearch();
      }
    });
  }

  /**
   * Only the six fields are set to null. The click listener stays on the search view, which still
   * refers to the target.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.flViewPagerParent = null;
    target.mViewPager = null;
    target.llIndicators = null;
    target.viewLearning = null;
    target.mListViewMostClickClass = null;
  }
}
