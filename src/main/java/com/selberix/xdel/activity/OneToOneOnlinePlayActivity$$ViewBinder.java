/*
 * Connects OneToOneOnlinePlayActivity's view fields and click handlers to the views of its layout,
 * and clears those fields again afterwards. bind looks up each id in the source, casts the view to
 * the field's declared type and stores it on the target. It also attaches click listeners that
 * call the activity's handler methods. Every lookup is required, so a layout lacking any of these
 * ids fails inside bind instead of leaving a null field behind.
 */
package com.selberix.xdel.activity;

import android.view.View;

import com.selberix.xdel.R;

public class OneToOneOnlinePlayActivity$$ViewBinder<T extends com.selberix.xdel.activity.OneToOneOnlinePlayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method being bound and is used in the error raised
   * when that id is absent. The single view variable is reused for every lookup in turn.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_online_play_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_online_play_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_online_play_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_online_play_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_title_parent, "field 'viewTitleParent'");
    // Stored without castView because the field is declared as a plain View; progressBar and
    // viewControlParent below follow the same pattern.
    target.viewTitleParent = view;
    // This view backs both a field and a click method. It is cast for the field and then given a
    // listener that calls clickSwitch, and the debouncing listener drops taps that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.iv_online_play_switch, "field 'ibSwitch' and method 'clickSwitch'");
    target.ibSwitch = finder.castView(view, R.id.iv_online_play_switch, "field 'ibSwitch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSwitch();
        }
      });
    // Same field-plus-method pattern as the switch button, here routing taps to clickHideShow.
    view = finder.findRequiredView(source, R.id.iv_online_play_show_hide, "field 'ibShowHide' and method 'clickHideShow'");
    target.ibShowHide = finder.castView(view, R.id.iv_online_play_show_hide, "field 'ibShowHide'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickHideShow();
        }
      });
    view = finder.findRequiredView(source, R.id.cb_online_play_landscape, "field 'cbLandscape'");
    target.cbLandscape = finder.castView(view, R.id.cb_online_play_landscape, "field 'cbLandscape'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.ll_play_touch_control_parent, "field 'viewControlParent'");
    target.viewControlParent = view;
    view = finder.findRequiredView(source, R.id.iv_play_touch_control, "field 'ivControlHint'");
    target.ivControlHint = finder.castView(view, R.id.iv_play_touch_control, "field 'ivControlHint'");
    view = finder.findRequiredView(source, R.id.tv_play_touch_control, "field 'tvControlHint'");
    target.tvControlHint = finder.castView(view, R.id.tv_play_touch_control, "field 'tvControlHint'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_class_detail_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_class_detail_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_class_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_class_detail_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rl_online_play_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_online_play_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.ll_online_play_big, "field 'llBig'");
    target.llBig = finder.castView(view, R.id.ll_online_play_big, "field 'llBig'");
    view = finder.findRequiredView(source, R.id.ll_online_play_small, "field 'llSmall'");
    target.llSmall = finder.castView(view, R.id.ll_online_play_small, "field 'llSmall'");
    view = finder.findRequiredView(source, R.id.vv_online_play, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.vv_online_play, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.dv_online_play, "field 'mDocView'");
    target.mDocView = finder.castView(view, R.id.dv_online_play, "field 'mDocView'");
    view = finder.findRequiredView(source, R.id.pager_slide, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.pager_slide, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.vp_online_play, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_online_play, "field 'viewPager'");
    // Only a click method is bound for this id, with no field, which is why unbind has nothing to
    // clear for it. Taps go to the activity's onBackPressed, which first leaves landscape.
    view = finder.findRequiredView(source, R.id.iv_online_play_title, "method 'onBackPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackPressed();
        }
      });
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.llParent = null;
    target.tvTitle = null;
    target.viewTitleParent = null;
    target.ibSwitch = null;
    target.ibShowHide = null;
    target.cbLandscape = null;
    target.progressBar = null;
    target.viewControlParent = null;
    target.ivControlHint = null;
    target.tvControlHint = null;
    target.tvTeacher = null;
    target.tvSubject = null;
    target.tvTime = null;
    target.tvNum = null;
    target.rlParent = null;
    target.llBig = null;
    target.llSmall = null;
    target.mVideoView = null;
    target.mDocView = null;
    target.tabStrip = null;
    target.viewPager = null;
  }
}
