/*
 * Finds the summary text, the price text and the web view by id in the inflated layout, casts each
 * to its field's type and assigns it to the ClassDetailFragment. unbind sets all three fields back
 * to null. The fragment's handler treats a null tvSummary as a sign that the views are not ready
 * yet.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ClassDetailFragment$$ViewBinder<T extends ClassDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_fragment_class_detail_summary_info, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, R.id.tv_fragment_class_detail_summary_info, "field 'tvSummary'");
        view = finder.findRequiredView(source, R.id.tv_fragment_class_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_fragment_class_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.wv_fragment_class_detail_detail_info, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_fragment_class_detail_detail_info, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.tvSummary = null;
        target.tvPrice = null;
        target.webView = null;
    }
}
