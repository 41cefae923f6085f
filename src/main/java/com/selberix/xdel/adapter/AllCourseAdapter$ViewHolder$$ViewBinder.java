/*
 * Connects the four TextViews of an AllCourseAdapter row holder to the row layout by id, casting
 * each found view to its field's type, and sets them back to null in unbind. Every lookup is a
 * required one, so a layout missing any of these ids fails when bind runs.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class AllCourseAdapter$ViewHolder$$ViewBinder<T extends AllCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mOrdernum = finder.castView(finder.findRequiredView(source, R.id.ordernum, "field 'mOrdernum'"), R.id.ordernum, "field 'mOrdernum'");
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
        target.mCourseName = finder.castView(finder.findRequiredView(source, R.id.course_name, "field 'mCourseName'"), R.id.course_name, "field 'mCourseName'");
        target.mState = finder.castView(finder.findRequiredView(source, R.id.state, "field 'mState'"), R.id.state, "field 'mState'");
    }

    @Override
    public void unbind(T target) {
        target.mOrdernum = null;
        target.mTime = null;
        target.mCourseName = null;
        target.mState = null;
    }
}
