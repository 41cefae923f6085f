/*
 * Activity base that wraps every content view in a swipe-to-close container. setContentView builds
 * a RelativeLayout with a full-size translucent black ImageView under a SwipeBackLayout, then puts
 * the real content inside the SwipeBackLayout. As the layout reports drag progress, the shadow
 * fades in step with how far the screen has moved. The swipe setters pass their values to
 * SwipeBackLayout and do nothing before setContentView has created it.
 */
package com.selberix.xdel.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.view.SwipeBackLayout;

/**
 * 功    能: 可滑动退出Activity
 */
public class SwipeBackAppCompatActivity extends AppCompatActivity implements SwipeBackLayout.SwipeBackListener {

    protected SwipeBackLayout swipeBackLayout;
    private ImageView ivShadow;

    private View getContainer() {
        // Each call builds a new container and replaces swipeBackLayout and ivShadow. The shadow
        // is added first, so it draws beneath the swipe layout.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(ContextCompat.getColor(BaseApplication.getGlobalContext(), R.color.color_black_alpha_70_percent));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(ivShadow, layoutParams);
        relativeLayout.addView(swipeBackLayout);

        return relativeLayout;
    }

    protected void enableNormalSwipe(boolean flag) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableNormalSwipe(flag);
        }
    }

    protected void enableSwipe(boolean flag) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnablePullToBack(flag);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public boolean isFinishHoldUp() {
        // Returns false when no content view has been set yet.
        return swipeBackLayout != null ? swipeBackLayout.isFinishHoldUp() : false;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        if (null != ivShadow) {
            // For example, fractionScreen 0.25 gives alpha 0.75, and at 1 the shadow is fully
            // transparent.
            ivShadow.setAlpha(1 - fractionScreen);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // result goes through the View overload so it gets the same wrapping.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // getContainer must run first, because it creates the swipeBackLayout that the content is
        // added to.
        super.setContentView(getContainer());
        swipeBackLayout.addView(view);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setDragEdge(dragEdge);
        }
    }

    public void setFinishHoldUp(boolean finishHoldUp) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setFinishHoldUp(finishHoldUp);
        }
    }
}
