/*
 * Connects ClassDetailActivity's view fields to the views in its layout, then detaches them again.
 * bind looks up each required view by id, casts it to the field's type and assigns it. For the
 * mark area it also installs a click listener that forwards to clickMark. unbind clears the same
 * eleven fields, so the activity no longer holds its views.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class ClassDetailActivity$$ViewBinder<T extends com.selberix.xdel.activity.ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so a layout without any of these ids fails here rather than leaving a null field for later
    // code.
    view = finder.findRequiredView(source, R.id.sv_class_detail, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv_class_detail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fl_class_detail_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_class_detail_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.iv_class_detail_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_class_detail_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.pager_slide_class_detail_top, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.pager_slide_class_detail_top, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.vp_class_detail, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_class_detail, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_header_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_class_detail_header_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.btn_mark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btn_mark, "field 'btnMark'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.view_mark_parent, "field 'viewMarkParent' and method 'clickMark'");
    // viewMarkParent is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.viewMarkParent = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, and only then calls doClick. This sits on top of the ClickFilterUtil check inside
    // clickMark.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMark();
      }
    });
  }

  /**
   * unbind must null exactly the fields that bind assigned. A field added to bind but left out
   * here keeps its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.flHeader = null;
    target.ivHeader = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTeacher = null;
    target.btnMark = null;
    target.ivMark = null;
    target.viewMarkParent = null;
  }
}
