/*
 * A labelled row built from include_view_name_value: a name, a value, an optional required marker,
 * a divider and an arrow. The three-argument constructor first reads the XML attributes into the
 * fields, then inflates the layout and copies those fields onto the child views. After
 * construction the fields are only the starting setup; the getters and setters work on the
 * TextViews directly. A row that is not editable greys its value, hides the arrow and turns off
 * enabled and clickable.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ResUtils;

/**
 * 名称值控件
 */
public class ViewNameValue extends RelativeLayout {

    /**
     * These defaults apply when the XML leaves out an attribute, or when the view is created in
     * code with no AttributeSet. Colors are resource ids, and initView applies sizes as dp.
     */
    private static final String DEFAULT_NAME_TEXT = "";
    private static final int DEFAULT_NAME_COLOR = R.color.color_content_text;
    private static final int DEFAULT_NAME_SIZE = 14;
    private static final String DEFAULT_VALUE_TEXT = "";
    private static final int DEFAULT_VALUE_COLOR = R.color.color_gray_light_content_text;
    private static final int DEFAULT_VALUE_SIZE = 14;
    private static final boolean DEFAULT_SHOW_DIVIDER = true;
    private static final boolean DEFAULT_SHOW_ARROW = true;
    private static final boolean DEFAULT_SHOW_MUST = false;
    private static final boolean DEFAULT_EDITABLE = true;
    private String mNameText = DEFAULT_NAME_TEXT;
    private int mNameColor = DEFAULT_NAME_COLOR;
    private float mNameSize = DEFAULT_NAME_SIZE;
    private String mValueText = DEFAULT_VALUE_TEXT;
    private int mValueColor = DEFAULT_VALUE_COLOR;
    private float mValueSize = DEFAULT_VALUE_SIZE;
    private boolean isShowDivider = DEFAULT_SHOW_DIVIDER;
    private boolean isShowArrow = DEFAULT_SHOW_ARROW;
    private boolean isShowMust = DEFAULT_SHOW_MUST;
    private boolean isEditable = DEFAULT_EDITABLE;
    private TextView tvName;
    private TextView tvMust;
    private TextView tvValue;

    public ViewNameValue(Context context) {
        this(context, null);
    }

    public ViewNameValue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewNameValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        initView(context);
    }

    /**
     * Attributes are read by their position in the ViewNameValue styleable array, so each index
     * must match that array's order; name size is at 1 and name color at 2. TypedArray.getString
     * returns null for an absent attribute, and the two checks below replace that null with the
     * empty default. recycle hands the array back to the framework, and it must not be read
     * afterwards.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ViewNameValue);
            mNameText = typedArray.getString(0);
            mNameColor = typedArray.getResourceId(2, DEFAULT_NAME_COLOR);
            mNameSize = typedArray.getDimensionPixelSize(1, DEFAULT_NAME_SIZE);
            mValueText = typedArray.getString(3);
            mValueColor = typedArray.getResourceId(5, DEFAULT_VALUE_COLOR);
            mValueSize = typedArray.getDimensionPixelSize(4, DEFAULT_VALUE_SIZE);
            isShowDivider = typedArray.getBoolean(6, DEFAULT_SHOW_DIVIDER);
            isShowArrow = typedArray.getBoolean(7, DEFAULT_SHOW_ARROW);
            isShowMust = typedArray.getBoolean(8, DEFAULT_SHOW_MUST);
            isEditable = typedArray.getBoolean(9, DEFAULT_EDITABLE);
            if (mNameText == null) {
                mNameText = DEFAULT_NAME_TEXT;
            }
            if (mValueText == null) {
                mValueText = DEFAULT_VALUE_TEXT;
            }
            typedArray.recycle();
        }
    }

    /**
     * This must run after init, because it copies the parsed fields onto the inflated children. A
     * size of zero or less, such as an attribute that resolves to 0 pixels, falls back to 14
     * before it is applied as dp.
     */
    private void initView(Context context) {
        inflate(context, R.layout.include_view_name_value, this);
        tvName = (TextView) findViewById(R.id.tv_include_view_name_value_name);
        tvMust = (TextView) findViewById(R.id.tv_include_view_name_value_must);
        tvValue = (TextView) findViewById(R.id.tv_include_view_name_value_value);
        View viewDivider = findViewById(R.id.view_include_view_name_value_divider);
        View ivArrow = findViewById(R.id.iv_include_view_name_value_arrow);
        tvName.setText(mNameText);
        tvName.setTextColor(ContextCompat.getColor(getContext(), mNameColor));
        mNameSize = mNameSize > 0 ? mNameSize : DEFAULT_NAME_SIZE;
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mNameSize);
        tvValue.setText(mValueText);
        tvValue.setTextColor(ContextCompat.getColor(getContext(), mValueColor));
        mValueSize = mValueSize > 0 ? mValueSize : DEFAULT_VALUE_SIZE;
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mValueSize);
        // INVISIBLE rather than GONE keeps space reserved for the marker, divider and arrow, so
        // rows line up whether or not these are shown.
        tvMust.setVisibility(isShowMust ? VISIBLE : INVISIBLE);
        viewDivider.setVisibility(isShowDivider ? VISIBLE : INVISIBLE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : INVISIBLE);
        // This runs after the normal styling, so it overrides the value color and arrow visibility
        // set above. setEnabled(false) and setClickable(false) stop the row from reacting to
        // clicks.
        if (!isEditable) {
            tvValue.setTextColor(ResUtils.getInstance().getColor(R.color.color_gray_light_content_text));
            ivArrow.setVisibility(View.INVISIBLE);
            setEnabled(isEditable);
            setClickable(isEditable);
        }
    }

    /**
     * 获取名称文本
     *
     * @return 文本
     */
    public String getNameText() {
        // Reads from the TextView rather than mNameText, so it reflects any setNameText call; it
        // returns an empty string only when the view was never found.
        return tvName != null ? tvName.getText().toString() : "";
    }

    public String getValueText() {
        return tvValue != null ? tvValue.getText().toString() : "";
    }

    /**
     * A null argument is ignored and keeps the current text; pass an empty string to clear it.
     */
    public void setNameText(String nameText) {
        if (nameText != null && tvName != null) {
            tvName.setText(nameText);
        }
    }

    public void setValueText(String valueText) {
        if (valueText != null && tvValue != null) {
            tvValue.setText(valueText);
        }
    }
}
