package com.selberix.xdel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ResUtils;

/**
 * 公共单个info布局
 */
public class ViewListInfo extends RelativeLayout {

    /**
     * These defaults apply to any attribute left out in XML, and to every field when the view is
     * built without attributes.
     */
    private static final int DEFAULT_SRC = R.mipmap.ic_launcher;
    private static final String DEFAULT_TEXT = "";
    private static final String DEFAULT_INFO_TEXT = "";
    /**
     * Resolved once when the class loads, not once per instance.
     */
    private static final int DEFAULT_TEXT_COLOR = ResUtils.getInstance().getColor(R.color.color_content_text);
    private static final int DEFAULT_TEXT_SIZE = 15;
    private static final boolean DEFAULT_SHOW_DIVIDER = true;
    private static final boolean DEFAULT_SHOW_ARROW = true;
    private static final boolean DEFAULT_SHOW_UNREAD = false;

    private int mImageSrc = DEFAULT_SRC;
    private String mContentText = DEFAULT_TEXT;
    private String mInfoText = DEFAULT_INFO_TEXT;
    private int mContentTextColor = DEFAULT_TEXT_COLOR;
    private float mContentTextSize = DEFAULT_TEXT_SIZE;
    private boolean isShowDivider = DEFAULT_SHOW_DIVIDER;
    private boolean isShowArrow = DEFAULT_SHOW_ARROW;
    private boolean isShowUnread = DEFAULT_SHOW_UNREAD;

    private TextView tvContext;
    private TextView tvInfo;
    private View viewUnread;

    public ViewListInfo(Context context) {
        this(context, null);
    }

    public ViewListInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewListInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        // init must run before initView, which pushes the parsed values into the inflated
        // children.
        initView(context);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // The literal indices must match each attribute's position in the generated
            // R.styleable.ViewListInfo array; index 3 is the size and 4 is the color.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ViewListInfo);
            mImageSrc = typedArray.getResourceId(0, DEFAULT_SRC);
            mContentText = typedArray.getString(1);
            mInfoText = typedArray.getString(2);
            mContentTextColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
            mContentTextSize = typedArray.getDimensionPixelSize(3, DEFAULT_TEXT_SIZE);
            isShowDivider = typedArray.getBoolean(5, DEFAULT_SHOW_DIVIDER);
            isShowArrow = typedArray.getBoolean(6, DEFAULT_SHOW_ARROW);
            isShowUnread = typedArray.getBoolean(7, DEFAULT_SHOW_UNREAD);
            //未设置的文字默认为空字符串，保证不崩溃
            if (mContentText == null) {
                mContentText = "";
            }
            if (mInfoText == null) {
                mInfoText = "";
            }
            // Recycled once every value has been copied out; the array must not be read after
            // this.
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.include_view_list_info, this);
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_include_view_list_info);
        tvContext = (TextView) findViewById(R.id.tv_include_view_list_info);
        tvInfo = (TextView) findViewById(R.id.tv_include_view_list_text);
        View viewDivider = findViewById(R.id.view_include_view_list_info_divider);
        View ivArrow = findViewById(R.id.iv_include_view_list_info_arrow);
        viewUnread = findViewById(R.id.iv_include_view_list_number);

        ivIcon.setImageResource(mImageSrc);
        tvContext.setText(mContentText);
        tvContext.setTextColor(mContentTextColor);

        //xml中字号设为0或更小时回退到默认字号
        if (mContentTextSize <= 0) {
            mContentTextSize = DEFAULT_TEXT_SIZE;
        }
        tvContext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mContentTextSize);

        tvInfo.setText(mInfoText);

        // Hidden parts use INVISIBLE, so they still take up layout space.
        viewDivider.setVisibility(isShowDivider ? VISIBLE : INVISIBLE);
        ivArrow.setVisibility(isShowArrow ? VISIBLE : INVISIBLE);
        viewUnread.setVisibility(isShowUnread ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置显示info内容
     *
     * @param string
     */
    public void setInfoText(String string) {
        // Null leaves the current text; an empty string clears it.
        if (string != null) {
            if (tvInfo != null)
                tvInfo.setText(string);
        }
    }

    public void setShowUnread(boolean showUnread) {
        if (viewUnread != null) {
            viewUnread.setVisibility(showUnread ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Follows the same null rule as setInfoText, applied to the title.
     */
    public void setTitleText(String string) {
        if (string != null) {
            if (tvContext != null)
                tvContext.setText(string);
        }
    }
}
