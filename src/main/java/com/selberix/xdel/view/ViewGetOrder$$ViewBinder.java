/*
 * Fills the five view fields of a ViewGetOrder from its layout and clears them again. bind must
 * run after the layout is in place, and unbind leaves every field null.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ViewGetOrder$$ViewBinder<T extends ViewGetOrder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent, and
        // castView checks the type. A layout change therefore shows up at bind time rather than as
        // a later null.
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"),
                R.id.et_phone, "field 'etPhone'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"),
                R.id.et_name, "field 'etName'");
        target.spGrade = (ViewSpinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_grade,
                "field 'spGrade'"), R.id.sp_grade, "field 'spGrade'");
        target.spSubject = (ViewSpinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_subject,
                "field 'spSubject'"), R.id.sp_subject, "field 'spSubject'");
        // No cast is made here because the field is a plain View.
        target.viewOrder = (View) finder.findRequiredView(source, R.id.tv_add_order, "field 'viewOrder'");
    }

    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.etName = null;
        target.spGrade = null;
        target.spSubject = null;
        target.viewOrder = null;
    }
}
