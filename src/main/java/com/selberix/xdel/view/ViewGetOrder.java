/*
 * Offers an order form with phone and name inputs plus grade and subject spinners. It is built
 * from a layout whose children ButterKnife assigns to the annotated fields during construction,
 * and getName and getPhone read the current input text.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ViewGetOrder extends LinearLayout {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.sp_grade)
    ViewSpinner spGrade;
    @Bind(R.id.sp_subject)
    ViewSpinner spSubject;
    @Bind(R.id.tv_add_order)
    View viewOrder;


    public ViewGetOrder(Context context) {
        this(context, null);
    }

    public ViewGetOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewGetOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // With attachToRoot true the call returns this view, so binding searches the form just
        // added. After binding, focus moves off both inputs onto the add-order view so that
        // neither input starts focused.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_get_order, this, true));
        etPhone.clearFocus();
        etName.clearFocus();
        viewOrder.requestFocus();
    }

    public String getName() {
        // Returns the typed text, which may be empty, or null only if the field was never bound.
        return etName != null ? etName.getText().toString() : null;
    }

    @Nullable
    public String getPhone() {
        return etPhone != null ? etPhone.getText().toString() : null;
    }
}
