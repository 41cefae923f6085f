/*
 * A vertical LinearLayout card that shows one course order: the constructor inflates its layout
 * into itself and binds the child views, and setOrderState fills title, teacher, time and avatar
 * from a LastotocourseBean. Three click targets forward to listeners supplied by the owner. Each
 * click handler reads its listener field at click time, so the setters may be called before or
 * after the card is shown, and an unset listener makes that click do nothing. The avatar size is
 * computed from the screen width rather than taken from the layout.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.model.LastotocourseBean;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewMyOrder extends LinearLayout {

    @Bind(R.id.iv_header)
    RoundedImageView ivHeader;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_how)
    View viewHow;

    @Bind(R.id.order_go)
    ImageView mOrderGo;
    /**
     * Each listener receives the bound child view, not this card, as the clicked view.
     */
    private OnClickListener onClickHowListener;
    private OnClickListener onClickMoreListener;
    private OnClickListener onClickOrderGoListener;

    public ViewMyOrder(Context context) {
        this(context, null);
    }

    public ViewMyOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors funnel here with null attrs and a zero style; orientation is set
     * before inflation so the inflated children stack vertically.
     */
    public ViewMyOrder(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this view itself, so the bind that follows
        // targets ViewMyOrder and fills its @Bind fields through the generated binder.
        View view = inflater.inflate(R.layout.layout_my_ordered, this, true);
        ButterKnife.bind(view);
    }

    @OnClick(R.id.tv_how)
    void clickHow() {
        if (null != onClickHowListener) {
            onClickHowListener.onClick(viewHow);
        }
    }

    @OnClick(R.id.tv_more)
    void clickMore() {
        if (null != onClickMoreListener) {
            onClickMoreListener.onClick(tvMore);
        }
    }

    @OnClick(R.id.order_go)
    void clickOrderGo() {
        if (null != onClickOrderGoListener) {
            onClickOrderGoListener.onClick(mOrderGo);
        }
    }




    /**
     * 参照宽高设置图片
     *
     * @param view
     * @param widthRatio  宽度的比例
     * @param heightRatio 高度的比例
     */
    protected void setImageWidthHeight(View view, float widthRatio, float heightRatio) {
        // Both sides scale from screen width, so equal factors give a square; for example a 1080
        // px screen with 0.1875 gives 202.5, truncated to 202 px.
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        setImageWidthHeight(view, (int) (screenWidth * widthRatio), (int) (screenWidth * heightRatio));
    }

    /**
     * 固定宽高设置图片
     *
     * @param view
     * @param width
     * @param height
     */
    protected void setImageWidthHeight(View view, int width, int height) {
        // Does nothing when the view is null, has no layout params yet, or either size is
        // negative; zero is accepted.
        if (view != null && view.getLayoutParams() != null && width >= 0 && height >= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }




    public void setOnClickHowListener(OnClickListener onClickHowListener) {
        this.onClickHowListener = onClickHowListener;
    }

    public void setOnClickMoreListener(OnClickListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    public void setOnClickOrderGoListener(OnClickListener onClickOrderGoListener) {
        this.onClickOrderGoListener = onClickOrderGoListener;
    }

    public void setOrderState(LastotocourseBean lastotocourseBean) {
        // A null bean leaves every field as it was.
        if (lastotocourseBean != null) {
            if (tvTitle != null) {
                tvTitle.setText(lastotocourseBean.getCourseName());
            }
            if (tvTeacher != null) {
                tvTeacher.setText(lastotocourseBean.getTeacherName());
            }
            if (tvTime != null) {
                tvTime.setText(lastotocourseBean.getLastStartTime());
            }
            // The stored head URL is expanded to a full path before loading into the avatar, with
            // a default avatar resource and a 200 by 200 size passed to the loader.
            ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(lastotocourseBean.getTeacherHeadUrl()), ivHeader, R.mipmap.icon_user_avatar_bg, 200, 200);
            setImageWidthHeight(ivHeader, 0.1875F, 0.1875F);
        }
    }
}
