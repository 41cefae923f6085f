/*
 * Connects a QualityClassFragment to its views. bind looks up four required views by resource id,
 * casts each one to its field's type and stores it in the fragment. It then puts debounced click
 * handlers on the net-error image and the filter text, which call the fragment's matching methods.
 * unbind clears the four view fields and leaves the click listeners on their views.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;
import com.selberix.xdel.view.SwipeToLoadLayoutEmptySupport;
import com.selberix.xdel.view.ViewFilterTop;

public class QualityClassFragment$$ViewBinder<T extends QualityClassFragment> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The string argument names the field or method in the error raised when the id is missing
        // from the layout or the view has another type.
        target.swipeToLoadLayout = (SwipeToLoadLayoutEmptySupport) finder.castView((View) finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'"), R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'");
        target.mListView = (RecyclerViewEmptySupport) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'"), R.id.recycler_view, "field 'mListView'");
        target.viewEmpty = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
        target.viewFilterParent = (ViewFilterTop) finder.castView((View) finder.findRequiredView(source, R.id.vft_find_class, "field 'viewFilterParent'"), R.id.vft_find_class, "field 'viewFilterParent'");
        // One local is reused for both click targets because only the listener is kept, not the
        // view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_include_net_error, "method 'clickNetErrorToRefresh'");
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickNetErrorToRefresh();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_filter_view_text, "method 'clickFilterText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickFilterText();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled, so the fragment holds no views after they are torn down.
        target.swipeToLoadLayout = null;
        target.mListView = null;
        target.viewEmpty = null;
        target.viewFilterParent = null;
    }
}
