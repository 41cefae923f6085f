/*
 * Wires FastBuyPopup's layout views into its fields through ButterKnife's ViewBinder contract.
 * bind looks up each id in the inflated source, casts the view to the field's type, stores it, and
 * attaches click handlers to the five radio buttons. unbind clears every field again. The
 * description strings appear only in the exceptions ButterKnife raises when a lookup or cast
 * fails.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class FastBuyPopup$$ViewBinder<T extends FastBuyPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, so every view listed here must
   * exist in the layout passed as source. No lookup depends on an earlier one, so their order can
   * change freely.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'viewParent'");
    // viewParent is declared as a plain View, so a direct cast is enough and castView's type check
    // is not needed.
    target.viewParent = (View) view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    // castView casts to the field's declared type, here TextView, and names the field in its error
    // if the view has another type.
    target.mTvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.rb_ten, "field 'mRbTen' and method 'onClick'");
    target.mRbTen = finder.castView(view, R.id.rb_ten, "field 'mRbTen'");
    // All five radio buttons forward to the same target.onClick, which tells them apart by view
    // id. DebouncingOnClickListener drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_twenty, "field 'mRbTwenty' and method 'onClick'");
    target.mRbTwenty = finder.castView(view, R.id.rb_twenty, "field 'mRbTwenty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_thirty, "field 'mRbThirty' and method 'onClick'");
    target.mRbThirty = finder.castView(view, R.id.rb_thirty, "field 'mRbThirty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_forty, "field 'mRbForty' and method 'onClick'");
    target.mRbForty = finder.castView(view, R.id.rb_forty, "field 'mRbForty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sixty, "field 'mRbSixty' and method 'onClick'");
    target.mRbSixty = finder.castView(view, R.id.rb_sixty, "field 'mRbSixty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.classpackage_tv_subject, "field 'mClasspackageTvSubject'");
    target.mClasspackageTvSubject = finder.castView(view, R.id.classpackage_tv_subject, "field 'mClasspackageTvSubject'");
    view = finder.findRequiredView(source, R.id.classpackage_tv_price, "field 'mClasspackageTvPrice'");
    target.mClasspackageTvPrice = finder.castView(view, R.id.classpackage_tv_price, "field 'mClasspackageTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the popup drop its view references once unbound. The click
    // listeners set in bind stay on the views themselves.
    target.viewParent = null;
    target.mTvTeacherName = null;
    target.mIvClose = null;
    target.mLv = null;
    target.mRbTen = null;
    target.mRbTwenty = null;
    target.mRbThirty = null;
    target.mRbForty = null;
    target.mRbSixty = null;
    target.mTvPrice = null;
    target.mTvConfirm = null;
    target.mClasspackageTvSubject = null;
    target.mClasspackageTvPrice = null;
    target.mRlBottom = null;
  }
}
