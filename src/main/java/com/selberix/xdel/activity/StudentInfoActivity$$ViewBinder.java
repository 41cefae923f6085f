/*
 * Connects StudentInfoActivity to its layout. bind looks up each view by id in source and stores
 * the avatar image and the twelve ViewNameValue rows in the activity's fields. It also attaches
 * debouncing click listeners: the twelve rows go to onClick(View), the avatar row to
 * clickUserAvatar, and the toolbar operation view to clickSave. unbind clears only the thirteen
 * field references and leaves the listeners attached. bind must run after the activity's layout
 * exists, because every lookup is required.
 */
package com.selberix.xdel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class StudentInfoActivity$$ViewBinder<T extends StudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any id is missing from the inflated layout, binding
   * stops with an error. That error names the field or method given in the description string. One
   * local view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar image is only stored, with no listener. Taps on the avatar are handled by the
    // separate rl_student_info_avatar row bound near the end.
    view = finder.findRequiredView(source, R.id.iv_student_info_avatar, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_student_info_avatar, "field 'ivHeader'");
    // Each info row gets two things from one lookup. The cast view goes into the matching field,
    // and a listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.vnv_student_info_name, "field 'vnvName' and method 'onClick'");
    target.vnvName = finder.castView(view, R.id.vnv_student_info_name, "field 'vnvName'");
    // DebouncingOnClickListener drops taps that arrive in quick succession. All twelve rows
    // forward to the single onClick(View), which switches on the view id, so every row listener
    // passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_nickname, "field 'vnvNickname' and method 'onClick'");
    target.vnvNickname = finder.castView(view, R.id.vnv_student_info_nickname, "field 'vnvNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_sex, "field 'vnvSex' and method 'onClick'");
    target.vnvSex = finder.castView(view, R.id.vnv_student_info_sex, "field 'vnvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_birthday, "field 'vnvBirthday' and method 'onClick'");
    target.vnvBirthday = finder.castView(view, R.id.vnv_student_info_birthday, "field 'vnvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_area, "field 'vnvArea' and method 'onClick'");
    target.vnvArea = finder.castView(view, R.id.vnv_student_info_area, "field 'vnvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_school, "field 'vnvSchool' and method 'onClick'");
    target.vnvSchool = finder.castView(view, R.id.vnv_student_info_school, "field 'vnvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_grade, "field 'vnvGrade' and method 'onClick'");
    target.vnvGrade = finder.castView(view, R.id.vnv_student_info_grade, "field 'vnvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_phone, "field 'vnvPhone' and method 'onClick'");
    target.vnvPhone = finder.castView(view, R.id.vnv_student_info_phone, "field 'vnvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_qq, "field 'vnvQq' and method 'onClick'");
    target.vnvQq = finder.castView(view, R.id.vnv_student_info_qq, "field 'vnvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_email, "field 'vnvEmail' and method 'onClick'");
    target.vnvEmail = finder.castView(view, R.id.vnv_student_info_email, "field 'vnvEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_wechat, "field 'vnvWechat' and method 'onClick'");
    target.vnvWechat = finder.castView(view, R.id.vnv_student_info_wechat, "field 'vnvWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vnv_student_info_introduction, "field 'vnvIntroduction' and method 'onClick'");
    target.vnvIntroduction = finder.castView(view, R.id.vnv_student_info_introduction, "field 'vnvIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound only for clicks, with no field, so unbind has nothing to clear for
    // them. The listeners call methods that take no arguments.
    view = finder.findRequiredView(source, R.id.rl_student_info_avatar, "method 'clickUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickUserAvatar();
      }
    });
    // The toolbar's operation view acts as the save button for this screen.
    view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "method 'clickSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  /**
   * Only field references are nulled here. The listeners set in bind stay on the views and still
   * hold the target, and the two click-only views have no fields to clear.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.vnvName = null;
    target.vnvNickname = null;
    target.vnvSex = null;
    target.vnvBirthday = null;
    target.vnvArea = null;
    target.vnvSchool = null;
    target.vnvGrade = null;
    target.vnvPhone = null;
    target.vnvQq = null;
    target.vnvEmail = null;
    target.vnvWechat = null;
    target.vnvIntroduction = null;
  }
}
