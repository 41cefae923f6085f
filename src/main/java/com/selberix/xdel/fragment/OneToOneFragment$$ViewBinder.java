/*
 * Connects the views of an OneToOneFragment layout to its fields and click methods, after the base
 * list binder has done its own binding. bind looks up each required view by id in source through
 * the finder. It casts the view where the field has a narrower type than View, and wires three
 * clickable views to the fragment's handlers. unbind calls the base unbind and then nulls the four
 * view fields, so the fragment stops holding the released layout.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ViewFilterTop;

public class OneToOneFragment$$ViewBinder<T extends OneToOneFragment> extends BaseLoadingListFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first, so whatever the base binder sets is already in place before
        // these subclass fields are filled.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this description string when the id is absent, so the layout
        // must contain every id listed in this method.
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'viewParent'");
        target.viewParent = view;
        view = finder.findRequiredView(source, R.id.vft_find_class, "field 'viewFilterParent'");
        target.viewFilterParent = finder.castView(view, R.id.vft_find_class, "field 'viewFilterParent'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
        target.mRlParent = finder.castView(view, R.id.rl_parent, "field 'mRlParent'");
        view = finder.findRequiredView(source, R.id.tv_message_num, "field 'mTvMessageNum'");
        target.mTvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'mTvMessageNum'");
        // These three views get no field, only a click handler. DebouncingOnClickListener drops
        // rapid repeat clicks before they reach the fragment.
        view = finder.findRequiredView(source, R.id.tv_filter_view_text, "method 'clickFilterText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickFilterText();
            }
        });
        view = finder.findRequiredView(source, R.id.view_message, "method 'clickMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMessage();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'clickSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSearch();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.viewParent = null;
        target.viewFilterParent = null;
        target.mRlParent = null;
        target.mTvMessageNum = null;
    }
}
