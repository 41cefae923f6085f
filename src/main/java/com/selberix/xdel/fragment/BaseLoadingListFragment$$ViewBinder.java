/*
 * Connects a BaseLoadingListFragment to its inflated layout. bind looks up the swipe container,
 * the recycler view and the empty view by id, stores them in the fragment's fields, and routes
 * clicks on the network-error image to clickNetErrorToRefresh. unbind clears the three fields so
 * the fragment stops holding the destroyed views.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class BaseLoadingListFragment$$ViewBinder<T extends BaseLoadingListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.recycler_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
        target.viewEmpty = view;
        // The error image is looked up only to attach a listener and no field keeps it, so unbind
        // has nothing to clear for it. The debouncing listener filters out rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetErrorToRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.clickNetErrorToRefresh();
            }
        });
    }

    @Override public void unbind(T target) {
        target.swipeToLoadLayout = null;
        target.mListView = null;
        target.viewEmpty = null;
    }
}
