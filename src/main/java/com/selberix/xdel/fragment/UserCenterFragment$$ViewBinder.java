package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ViewListInfo;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Connects UserCenterFragment to its inflated layout. It looks up each bound view, assigns the
 * matching field, and installs click listeners that call the fragment's handlers.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_user_center_header, "field 'ivHeader' and method 'clickHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_user_center_header, "field 'ivHeader'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending.
    // This applies in addition to the ClickFilterUtil checks inside the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeader();
      }
    });
    target.viewTopParent = finder.findRequiredView(source, R.id.rl_fragment_user_center_top, "field 'viewTopParent'");
    // castView fails with the given description when the view's actual type does not match the
    // field's declared type.
    target.tvNameOrLogin = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_center_header_text, "field 'tvNameOrLogin'"), R.id.tv_user_center_header_text, "field 'tvNameOrLogin'");
    target.tvGrade = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_center_grade, "field 'tvGrade'"), R.id.tv_user_center_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.vli_user_center_my_message, "field 'vliMessage' and method 'clickMyMessage'");
    target.vliMessage = finder.castView(view, R.id.vli_user_center_my_message, "field 'vliMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_my_coupon, "field 'vliCoupon' and method 'clickMyCoupon'");
    target.vliCoupon = finder.castView(view, R.id.vli_user_center_my_coupon, "field 'vliCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_scanning_qr, "field 'mVliUserCenterScanningQr' and method 'clickScanning'");
    target.mVliUserCenterScanningQr = finder.castView(view, R.id.vli_user_center_scanning_qr, "field 'mVliUserCenterScanningQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScanning();
      }
    });
    target.mParantView = finder.castView((View) finder.findRequiredView(source, R.id.parant_view, "field 'mParantView'"), R.id.parant_view, "field 'mParantView'");
    target.mLlParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'mLlParent'"), R.id.ll_parent, "field 'mLlParent'");
    target.mLlUserCenterHeaderParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_user_center_header_parent, "field 'mLlUserCenterHeaderParent'"), R.id.ll_user_center_header_parent, "field 'mLlUserCenterHeaderParent'");
    target.mTvMessageNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_num, "field 'mTvMessageNum'"), R.id.tv_message_num, "field 'mTvMessageNum'");
    // These views carry only a click handler and get no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.vli_user_center_personal_info, "method 'clickPersonalInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_to_one, "method 'clickOneToOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOneToOne();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mark_course, "method 'clickMarkCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMarkCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_course, "method 'clickBuyCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'clickMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_my_course, "method 'clickMyCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_my_order, "method 'clickMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_my_class, "method 'clickMyClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyClass();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_video_history, "method 'clickVideoHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_settings, "method 'clickSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.vli_user_center_learning_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the fields. The listeners stay on the views and keep a reference to the target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.viewTopParent = null;
    target.tvNameOrLogin = null;
    target.tvGrade = null;
    target.vliMessage = null;
    target.vliCoupon = null;
    target.mVliUserCenterScanningQr = null;
    target.mParantView = null;
    target.mLlParent = null;
    target.mLlUserCenterHeaderParent = null;
    target.mTvMessageNum = null;
  }
}
