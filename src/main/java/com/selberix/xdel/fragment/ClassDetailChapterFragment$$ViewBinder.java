/*
 * Looks up the chapter list, its parent container and the empty view by id in the inflated layout
 * and stores them in the ClassDetailChapterFragment fields. unbind sets them back to null, and the
 * fragment's handler checks mListView for null to tell whether the views are ready.
 */
package com.selberix.xdel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ClassDetailChapterFragment$$ViewBinder<T extends ClassDetailChapterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_class_detail_chapter, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_class_detail_chapter, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.rl_class_detail_chapter_parent, "field 'viewListViewParent'");
        target.viewListViewParent = view;
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'viewEmpty'");
        target.viewEmpty = view;
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.viewListViewParent = null;
        target.viewEmpty = null;
    }
}
