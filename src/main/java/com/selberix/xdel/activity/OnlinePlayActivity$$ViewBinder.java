/*
 * Binds the views of the online play screen to the activity's package-private fields and attaches
 * click handlers to three of them, while unbind clears the same fields again. For each field, bind
 * looks the view up by its resource id through the finder and then casts it to the field's type.
 * The quoted field or method name in each call is the description used when a lookup or cast
 * fails. The three click handlers forward to clickSwitch, clickHideShow and onBackPressed on the
 * target, so those methods must stay reachable from this package.
 */
package com.selberix.xdel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.LinearLayoutDoubleClick;
import com.selberix.xdel.view.PagerSlidingTabStrip;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * Typed on OnlinePlayActivity or a subclass so that target exposes the bound fields and click
 * methods; the binder has to sit in the same package because those members carry no access
 * modifier.
 */
public class OnlinePlayActivity$$ViewBinder<T extends OnlinePlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that need both a field and a click listener, so each such
        // view is looked up once and then cast and wired.
        View view;
        target.llParent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_online_play_parent, "field 'llParent'"), R.id.ll_online_play_parent, "field 'llParent'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_play_title, "field 'tvTitle'"), R.id.tv_online_play_title, "field 'tvTitle'");
        target.viewTitleParent = (View) finder.findRequiredView(source, R.id.view_title_parent, "field 'viewTitleParent'");
        // The description names both the field and the method because this single lookup serves
        // both; a required lookup fails here when the id is absent from the layout, instead of
        // leaving a null field behind.
        view = (View) finder.findRequiredView(source, R.id.iv_online_play_switch, "field 'ibSwitch' and method 'clickSwitch'");
        target.ibSwitch = (ImageButton) finder.castView(view, R.id.iv_online_play_switch, "field 'ibSwitch'");
        // A debouncing listener, so taps arriving in quick succession do not each run clickSwitch
        // and swap the two panes back and forth.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSwitch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_online_play_show_hide, "field 'ibShowHide' and method 'clickHideShow'");
        target.ibShowHide = (ImageButton) finder.castView(view, R.id.iv_online_play_show_hide, "field 'ibShowHide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideShow();
            }
        });
        target.cbLandscape = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_online_play_landscape, "field 'cbLandscape'"), R.id.cb_online_play_landscape, "field 'cbLandscape'");
        // Kept as a plain View with no cast, because the activity only toggles its visibility.
        target.progressBar = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.viewControlParent = (View) finder.findRequiredView(source, R.id.ll_play_touch_control_parent, "field 'viewControlParent'");
        target.ivControlHint = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_touch_control, "field 'ivControlHint'"), R.id.iv_play_touch_control, "field 'ivControlHint'");
        target.tvControlHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_play_touch_control, "field 'tvControlHint'"), R.id.tv_play_touch_control, "field 'tvControlHint'");
        target.tvTeacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_detail_teacher, "field 'tvTeacher'"), R.id.tv_class_detail_teacher, "field 'tvTeacher'");
        target.tvSubject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_detail_subject, "field 'tvSubject'"), R.id.tv_class_detail_subject, "field 'tvSubject'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_detail_time, "field 'tvTime'"), R.id.tv_class_detail_time, "field 'tvTime'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_detail_num, "field 'tvNum'"), R.id.tv_class_detail_num, "field 'tvNum'");
        target.rlParent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_online_play_parent, "field 'rlParent'"), R.id.rl_online_play_parent, "field 'rlParent'");
        target.llBig = (LinearLayoutDoubleClick) finder.castView((View) finder.findRequiredView(source, R.id.ll_online_play_big, "field 'llBig'"), R.id.ll_online_play_big, "field 'llBig'");
        target.llSmall = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_online_play_small, "field 'llSmall'"), R.id.ll_online_play_small, "field 'llSmall'");
        target.mVideoView = (GSVideoView) finder.castView((View) finder.findRequiredView(source, R.id.vv_online_play, "field 'mVideoView'"), R.id.vv_online_play, "field 'mVideoView'");
        target.mDocView = (GSDocViewGx) finder.castView((View) finder.findRequiredView(source, R.id.dv_online_play, "field 'mDocView'"), R.id.dv_online_play, "field 'mDocView'");
        target.tabStrip = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.pager_slide, "field 'tabStrip'"), R.id.pager_slide, "field 'tabStrip'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_online_play, "field 'viewPager'"), R.id.vp_online_play, "field 'viewPager'");
        // The back arrow in the title bar has no field of its own, so only a listener is attached;
        // it calls the activity's onBackPressed, which drops to portrait when in landscape instead
        // of leaving.
        view = (View) finder.findRequiredView(source, R.id.iv_online_play_title, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind(T target) {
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
