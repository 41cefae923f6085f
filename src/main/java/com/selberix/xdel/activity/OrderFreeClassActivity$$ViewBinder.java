/*
 * Binds OrderFreeClassActivity's six form views to fields and routes clicks to its two onClick
 * overloads. The grade and subject spinners call onClick(View), which switches on the view id,
 * while the add-order button calls the no-argument onClick. unbind nulls every bound field but
 * leaves the listeners on the views.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class OrderFreeClassActivity$$ViewBinder<T extends OrderFreeClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_order_class_phone_code, "field 'mEtPhoneCode'");
    target.mEtPhoneCode = finder.castView(view, R.id.et_order_class_phone_code, "field 'mEtPhoneCode'");
    // The code button is bound here without a listener; the activity sets its own click listener
    // in init.
    view = finder.findRequiredView(source, R.id.btn_order_class_code, "field 'mBtnOrderClassCode'");
    target.mBtnOrderClassCode = finder.castView(view, R.id.btn_order_class_code, "field 'mBtnOrderClassCode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.sp_grade, "field 'mSpGrade' and method 'onClick'");
    target.mSpGrade = finder.castView(view, R.id.sp_grade, "field 'mSpGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_subject, "field 'mSpSubject' and method 'onClick'");
    target.mSpSubject = finder.castView(view, R.id.sp_subject, "field 'mSpSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_add_order is not stored in a field; it only forwards to onClick(), which validates the
    // form and submits the booking.
    view = finder.findRequiredView(source, R.id.tv_add_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mBtnOrderClassCode = null;
    target.mEtName = null;
    target.mSpGrade = null;
    target.mSpSubject = null;
  }
}
