/*
 * Shows one of three home-screen panels at a time: a login prompt, a selection panel with two
 * underlined links, or a course card filled from a CourseItemModel. init inflates the layout,
 * finds the panels and wires their clicks to forward to the OnClickEventListener, which may be set
 * before or after init. Clicks that arrive with no listener set are ignored. setStateLogin,
 * setStateSelect and setStateClass each make their own panel visible and hide the other two.
 * setStateClass also stores the model that the course-card clicks hand back.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * 首页智慧学习View
 */
public class ViewHomeLearningView extends LinearLayout {
    /**
     * Panel roots from the layout; the setState methods switch their visibility.
     */
    View viewLogin;
    View viewSelect;
    View viewClass;
    private OnClickEventListener onClickEventListener;
    /**
     * Set only by setStateClass and never cleared, so course-card clicks do nothing until a
     * non-null model has been shown.
     */
    private CourseItemModel model;

    public ViewHomeLearningView(Context context) {
        this(context, null);
    }

    public ViewHomeLearningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewHomeLearningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_learning_view, this);
        viewLogin = view.findViewById(R.id.view_login);
        viewClass = view.findViewById(R.id.view_class);
        viewSelect = view.findViewById(R.id.view_select);

        // Each listener reads onClickEventListener when the click happens, not when it is wired,
        // so a listener set later still takes effect.
        if (viewLogin.findViewById(R.id.tv_login) != null) {
            viewLogin.findViewById(R.id.tv_login).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEventListener != null)
                        onClickEventListener.clickLogin();
                }
            });
        }

        if (viewSelect.findViewById(R.id.tv_sync) != null) {
            TextView tvSync = (TextView) viewSelect.findViewById(R.id.tv_sync);
            // setFlags replaces the paint's whole flag set, so anti-aliasing is listed again
            // alongside the underline.
            tvSync.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvSync.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEventListener != null)
                        onClickEventListener.clickSync();
                }
            });
        }

        if (viewSelect.findViewById(R.id.tv_quality) != null) {
            TextView tvQuality = (TextView) viewSelect.findViewById(R.id.tv_quality);
            tvQuality.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvQuality.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEventListener != null)
                        onClickEventListener.clickQuality();
                }
            });
        }

        // The card and its keep-learning button both report the same stored model through
        // clickClass.
        if (viewClass != null) {
            viewClass.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEventListener != null && model != null)
                        onClickEventListener.clickClass(model);
                }
            });
        }

        if (viewClass.findViewById(R.id.tv_keep_learning) != null)
            viewClass.findViewById(R.id.tv_keep_learning).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEventListener != null && model != null)
                        onClickEventListener.clickClass(model);
                }
            });
    }

    public void setOnClickEventListener(OnClickEventListener onClickEventListener) {
        this.onClickEventListener = onClickEventListener;
    }

    /**
     * A null model is ignored entirely, leaving the current panel and the stored model as they
     * were. Views missing from the card are skipped one by one.
     */
    public void setStateClass(CourseItemModel model) {
        if (model != null) {
            this.model = model;
            if (viewLogin != null)
                viewLogin.setVisibility(GONE);
            if (viewSelect != null)
                viewSelect.setVisibility(GONE);
            if (viewClass != null) {
                viewClass.setVisibility(VISIBLE);

                TextView tvTitle = (TextView) viewClass.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) viewClass.findViewById(R.id.tv_content);
                TextView tvTeacher = (TextView) viewClass.findViewById(R.id.tv_teacher);
                ImageView ivImage = (ImageView) viewClass.findViewById(R.id.iv_image);

                if (tvTitle != null)
                    tvTitle.setText(StringUtils.getSafetyText(model.getName()));
                if (tvContent != null)
                    tvContent.setText(StringUtils.getSafetyText(model.getFeature()));
                // A null teacher name hides the label with INVISIBLE rather than GONE, so it keeps
                // its space in the card. Otherwise the name is formatted through the main_teacher
                // string resource and parsed as HTML.
                if (tvTeacher != null) {
                    if (model.getTeachername() != null) {
                        tvTeacher.setVisibility(VISIBLE);
                        tvTeacher.setText(Html.fromHtml(getContext().getString(R.string.main_teacher
                                , StringUtils.getSafetyText(model.getTeachername()))));
                    } else {
                        tvTeacher.setVisibility(INVISIBLE);
                        tvTeacher.setText("");
                    }
                }
                if (ivImage != null) {
                    // The image path is built from the model's url before loading. Only when the
                    // card has an image view is the image given its ratio pair and this widget
                    // given MATCH_PARENT width and WRAP_CONTENT height, instead of the ratio the
                    // login and select states pass.
                    ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(StringUtils.getSafetyText(model.getUrl())), ivImage);
                    ScreenUtils.getInstance().setViewWidthHeightRadio(ivImage, 0.3625f, 0.253750f);
                    ScreenUtils.getInstance().setViewWidthHeight(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    public void setStateLogin() {
        if (viewLogin != null)
            viewLogin.setVisibility(VISIBLE);
        if (viewClass != null)
            viewClass.setVisibility(GONE);
        if (viewSelect != null)
            viewSelect.setVisibility(GONE);
        // Passes the same ratio pair as setStateSelect. Unlike setStateClass, these two states
        // leave the stored model untouched.
        ScreenUtils.getInstance().setViewWidthHeightRadio(this, 1.0f, 0.3508772f);
    }

    public void setStateSelect() {
        if (viewLogin != null)
            viewLogin.setVisibility(GONE);
        if (viewClass != null)
            viewClass.setVisibility(GONE);
        if (viewSelect != null)
            viewSelect.setVisibility(VISIBLE);
        ScreenUtils.getInstance().setViewWidthHeightRadio(this, 1.0f, 0.3508772f);
    }

    /**
     * Implemented by the host to handle panel clicks; clickClass receives the model last passed to
     * setStateClass.
     */
    public interface OnClickEventListener {
        void clickLogin();

        void clickSync();

        void clickQuality();

        void clickClass(CourseItemModel model);
    }
}
