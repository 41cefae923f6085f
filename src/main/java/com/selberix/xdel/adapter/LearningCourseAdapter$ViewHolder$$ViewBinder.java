/*
 * Looks up each view of a course row by its resource id and stores it in the matching field of a
 * LearningCourseAdapter.ViewHolder, then clears those fields again on unbind. bind runs when the
 * holder's constructor calls ButterKnife.bind, so the adapter can use the fields directly in
 * onBindViewHolder.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.SwipeMenuLayout;

public class LearningCourseAdapter$ViewHolder$$ViewBinder<T extends LearningCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the row layout, and the quoted field name
   * goes into that error message. Plain View fields are stored as found, while typed fields also
   * pass through castView, which reports a view of the wrong class here rather than at a later
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_parent, "field 'viewParent'");
    target.viewParent = view;
    view = finder.findRequiredView(source, R.id.content, "field 'viewContentParent'");
    target.viewContentParent = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'"), R.id.swipe_menu_layout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = (SwipeMenuLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_image, "field 'viewImageParent'");
    target.viewImageParent = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_validate, "field 'tvValidate'"), R.id.tv_validate, "field 'tvValidate'");
    target.tvValidate = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.iv_item_my_course_header, "field 'ivHeader'"), R.id.iv_item_my_course_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_course_title, "field 'tvTitle'"), R.id.tv_item_my_course_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_course_speaker, "field 'tvSpeaker'"), R.id.tv_item_my_course_speaker, "field 'tvSpeaker'");
    target.tvSpeaker = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_my_course_learning_number, "field 'tvLearningNumber'"), R.id.tv_item_my_course_learning_number, "field 'tvLearningNumber'");
    target.tvLearningNumber = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.cb_edit, "field 'cbEdit'"), R.id.cb_edit, "field 'cbEdit'");
    target.cbEdit = (CheckBox) view;
  }

  /**
   * Sets each of the eleven fields bound above to null so the holder stops holding the row's
   * views; the holder has to be bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.viewParent = null;
    target.viewContentParent = null;
    target.swipeMenuLayout = null;
    target.tvDelete = null;
    target.viewImageParent = null;
    target.tvValidate = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvSpeaker = null;
    target.tvLearningNumber = null;
    target.cbEdit = null;
  }
}
