/*
 * A spinner-like row that shows a text and an indicator icon. init reads an optional default text,
 * inflates include_spinner_choose_view into this layout, binds the child views and shows the
 * default. After that, setText(null) falls back to the default text, or to an empty string if
 * there is none.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ViewSpinner extends LinearLayout {

    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.iv_indicat)
    ImageView mIvIndicat;

    private String defaultText;

    public ViewSpinner(Context context) {
        this(context, null);
    }

    public ViewSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ViewSpinner);
            defaultText = typedArray.getString(0);
            typedArray.recycle();
        }
        // inflate with attachToRoot true returns this layout itself, so the binding fills this
        // view's fields. setText must come after it, because it checks tvText.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.include_spinner_choose_view, this, true));
        setText(defaultText);
    }

    /**
     * 获取当前的TextView的文本内容
     *
     * @return 当前的文本
     */
    @Nullable
    public String getText() {
        return tvText != null ? tvText.getText().toString() : null;
    }

    /**
     * 设置默认的文本
     *
     * @param defaultText 字符串
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /**
     * 设置指示图标
     *
     * @param indicat 图片资源id
     */
    public void setIndicat(int indicat) {
        // A resource id of 0 is ignored and the current image is kept.
        if (mIvIndicat != null && indicat != 0) mIvIndicat.setImageResource(indicat);
    }

    /**
     * 设置文本内容或者默认
     *
     * @param text 文本
     */
    public void setText(String text) {
        // While tvText is null, for example before binding, the call has no effect.
        if (tvText != null) {
            if (text == null) tvText.setText(defaultText == null ? "" : defaultText);
            else tvText.setText(text);
        }
    }
}
