/*
 * Connects each view field of the teacher detail activity to the view with its layout id, casting
 * it to the field's type, and hooks the recommended-course list's item clicks to the activity's
 * onItemClick. bind fills the fields and sets the listener. unbind sets the same ten fields back
 * to null, so bind has to run again before the activity uses them.
 */
package com.selberix.xdel.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class TeacherDetailActivity$$ViewBinder<T extends com.selberix.xdel.activity.TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All lookups use findRequiredView, so every id must exist in the layout; the quoted
    // description names what failed when one is missing.
    view = finder.findRequiredView(source, R.id.sv_teacher_detail, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv_teacher_detail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_teacher_detail_resume, "field 'tvResume'");
    target.tvResume = finder.castView(view, R.id.tv_teacher_detail_resume, "field 'tvResume'");
    view = finder.findRequiredView(source, R.id.iv_teacher_detail_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_teacher_detail_header, "field 'ivHeader'");
    // The description names both the field and the method because this one view is cast into
    // mListView and also gets the click listener.
    view = finder.findRequiredView(source, R.id.lv_teacher_detail_class_recommend, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.lv_teacher_detail_class_recommend, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Passes all four arguments through unchanged; the activity's onItemClick checks that
          // the position is in range.
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_teach_detail_main_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_teach_detail_main_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_teach_detail_main_classes, "field 'tvClasses'");
    target.tvClasses = finder.castView(view, R.id.tv_teach_detail_main_classes, "field 'tvClasses'");
    view = finder.findRequiredView(source, R.id.tv_teach_detail_main_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_teach_detail_main_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_teach_detail_main_profile, "field 'tvProfile'");
    target.tvProfile = finder.castView(view, R.id.tv_teach_detail_main_profile, "field 'tvProfile'");
    view = finder.findRequiredView(source, R.id.tv_teacher_detail_successful_case, "field 'tvSuccessfulCase'");
    target.tvSuccessfulCase = finder.castView(view, R.id.tv_teacher_detail_successful_case, "field 'tvSuccessfulCase'");
    view = finder.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    // The field's type is plain View, so there is no cast here.
    target.viewRecommend = view;
  }

  /**
   * Only the field references are cleared; the item-click listener set in bind stays on the list
   * view.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tvResume = null;
    target.ivHeader = null;
    target.mListView = null;
    target.tvGrade = null;
    target.tvClasses = null;
    target.tvScore = null;
    target.tvProfile = null;
    target.tvSuccessfulCase = null;
    target.viewRecommend = null;
  }
}
