/*
 * Connects the views of the vod play layout to the package-private fields of VodPlayActivity, and
 * sends clicks on five of those views to the activity's handler methods. bind looks up each id in
 * source through the Finder, casts the view to the field's declared type where needed, and stores
 * it. For ids with a click handler it also installs a listener that calls back into the target.
 * unbind sets the same fields back to null. The activity's fields hold usable views only between
 * these two calls, which is why much of the activity's code checks them for null.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class VodPlayActivity$$ViewBinder<T extends VodPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each lookup is the text the Finder puts into its error when the id is
   * missing or the cast fails. It names the field and, where there is one, the click method, so a
   * broken layout points straight at the member involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_vod_play_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_vod_play_parent, "field 'llParent'");
    // One lookup serves both the field and the click binding, so the listener below sits on the
    // same view instance that is stored in ibPlay.
    view = finder.findRequiredView(source, R.id.iv_vod_play_play_pause, "field 'ibPlay' and method 'clickPlayPause'");
    target.ibPlay = finder.castView(view, R.id.iv_vod_play_play_pause, "field 'ibPlay'");
    // Butterknife's debouncing listener swallows a second click that arrives before it re-enables
    // itself on the main thread. A quick double tap therefore reaches clickPlayPause once and does
    // not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPlayPause();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play_hint, "field 'ivPlayBig' and method 'clickPlayBig'");
    target.ivPlayBig = finder.castView(view, R.id.iv_play_hint, "field 'ivPlayBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPlayBig();
      }
    });
    // Fields declared as plain View take the found view as it is; only fields with a narrower type
    // go through castView.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.ll_play_touch_control_parent, "field 'viewControlParent'");
    target.viewControlParent = view;
    view = finder.findRequiredView(source, R.id.iv_play_touch_control, "field 'ivControlHint'");
    target.ivControlHint = finder.castView(view, R.id.iv_play_touch_control, "field 'ivControlHint'");
    view = finder.findRequiredView(source, R.id.tv_play_touch_control, "field 'tvControlHint'");
    target.tvControlHint = finder.castView(view, R.id.tv_play_touch_control, "field 'tvControlHint'");
    view = finder.findRequiredView(source, R.id.tv_vod_play_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_vod_play_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_title_parent, "field 'viewTitleParent'");
    target.viewTitleParent = view;
    view = finder.findRequiredView(source, R.id.tv_vod_play_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_vod_play_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.iv_vod_play_switch, "field 'ibSwitch' and method 'clickSwitch'");
    target.ibSwitch = finder.castView(view, R.id.iv_vod_play_switch, "field 'ibSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSwitch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vod_play_show_hide, "field 'ibShowHide' and method 'clickHideShow'");
    target.ibShowHide = finder.castView(view, R.id.iv_vod_play_show_hide, "field 'ibShowHide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHideShow();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vod_play_bottom_parent, "field 'rlBottomParent'");
    target.rlBottomParent = finder.castView(view, R.id.rl_vod_play_bottom_parent, "field 'rlBottomParent'");
    view = finder.findRequiredView(source, R.id.cb_vod_play_landscape, "field 'cbLandscape'");
    target.cbLandscape = finder.castView(view, R.id.cb_vod_play_landscape, "field 'cbLandscape'");
    view = finder.findRequiredView(source, R.id.tv_vod_play_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_vod_play_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.sb_vod_play, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.sb_vod_play, "field 'seekBar'");
    // The video and document views are stored under the player SDK's view types. If the layout
    // puts another view class under these ids, castView fails here instead of later inside the
    // player.
    view = finder.findRequiredView(source, R.id.vv_vod_play, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.vv_vod_play, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.dv_vod_play, "field 'mDocView'");
    target.mDocView = finder.castView(view, R.id.dv_vod_play, "field 'mDocView'");
    view = finder.findRequiredView(source, R.id.fl_vod_play_video_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.fl_vod_play_video_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.ll_vod_play_big, "field 'llBig'");
    target.llBig = finder.castView(view, R.id.ll_vod_play_big, "field 'llBig'");
    view = finder.findRequiredView(source, R.id.ll_vod_play_small, "field 'llSmall'");
    target.llSmall = finder.castView(view, R.id.ll_vod_play_small, "field 'llSmall'");
    view = finder.findRequiredView(source, R.id.sv_head_footer, "field 'svHeadFooter'");
    target.svHeadFooter = finder.castView(view, R.id.sv_head_footer, "field 'svHeadFooter'");
    view = finder.findRequiredView(source, R.id.ll_vod_play_head_footer, "field 'llHeadFooter'");
    target.llHeadFooter = finder.castView(view, R.id.ll_vod_play_head_footer, "field 'llHeadFooter'");
    view = finder.findRequiredView(source, R.id.pager_slide, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.pager_slide, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.vp_vod_play, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_vod_play, "field 'viewPager'");
    // The title icon has a click binding but no field. It routes to onBackPressed, which in
    // landscape only turns the screen back to portrait.
    view = finder.findRequiredView(source, R.id.iv_vod_play_title, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Clears each of the fields set in bind, so the activity no longer holds the views. Listeners
   * stay attached to the views themselves, and the title icon has no field to clear.
   */
  @Override public void unbind(T target) {
    target.llParent = null;
    target.ibPlay = null;
    target.ivPlayBig = null;
    target.progressBar = null;
    target.viewControlParent = null;
    target.ivControlHint = null;
    target.tvControlHint = null;
    target.tvTitle = null;
    target.viewTitleParent = null;
    target.tvTeacher = null;
    target.ibSwitch = null;
    target.ibShowHide = null;
    target.rlBottomParent = null;
    target.cbLandscape = null;
    target.tvTime = null;
    target.seekBar = null;
    target.mVideoView = null;
    target.mDocView = null;
    target.rlParent = null;
    target.llBig = null;
    target.llSmall = null;
    target.svHeadFooter = null;
    target.llHeadFooter = null;
    target.tabStrip = null;
    target.viewPager = null;
  }
}
