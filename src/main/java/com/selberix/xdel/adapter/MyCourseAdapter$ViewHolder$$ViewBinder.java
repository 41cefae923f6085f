/*
 * Looks up each view of a course list row by its resource id and stores it in the matching field
 * of a MyCourseAdapter.ViewHolder, then clears those fields again on unbind. ButterKnife.bind in
 * the holder's constructor reaches bind here, and the Finder resolves each id against the source
 * view. Every listed id must therefore exist in the row layout, or binding fails for that row. The
 * holder's fields are package-private, which is what lets this class in the same package assign
 * them directly.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.SwipeMenuLayout;

public class MyCourseAdapter$ViewHolder$$ViewBinder<T extends MyCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent. Plain
        // View fields such as viewParent take the result as is, with no cast.
        view = finder.findRequiredView(source, R.id.view_parent, "field 'viewParent'");
        target.viewParent = view;
        view = finder.findRequiredView(source, R.id.content, "field 'viewContentParent'");
        target.viewContentParent = view;
        view = finder.findRequiredView(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'");
        // castView converts the view to the field's declared type, here SwipeMenuLayout, and
        // reports the same description if the view is of another type.
        target.swipeMenuLayout = finder.castView(view, R.id.swipe_menu_layout, "field 'swipeMenuLayout'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.rl_image, "field 'viewImageParent'");
        target.viewImageParent = view;
        view = finder.findRequiredView(source, R.id.tv_validate, "field 'tvValidate'");
        target.tvValidate = finder.castView(view, R.id.tv_validate, "field 'tvValidate'");
        view = finder.findRequiredView(source, R.id.iv_item_my_course_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_item_my_course_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_item_my_course_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_item_my_course_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_item_my_course_speaker, "field 'tvSpeaker'");
        target.tvSpeaker = finder.castView(view, R.id.tv_item_my_course_speaker, "field 'tvSpeaker'");
        view = finder.findRequiredView(source, R.id.tv_item_my_course_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_item_my_course_info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.cb_edit, "field 'cbEdit'");
        target.cbEdit = finder.castView(view, R.id.cb_edit, "field 'cbEdit'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference means the holder no longer points at the row's views. Its
        // fields stay null until it is bound again.
        target.viewParent = null;
        target.viewContentParent = null;
        target.swipeMenuLayout = null;
        target.tvDelete = null;
        target.viewImageParent = null;
        target.tvValidate = null;
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvSpeaker = null;
        target.tvInfo = null;
        target.cbEdit = null;
    }
}
