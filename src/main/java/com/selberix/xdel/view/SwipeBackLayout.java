/*
 * Wraps a screen's content, its first child, so it can be dragged away along the axis of dragEdge
 * to close the Activity. Touches go to a ViewDragHelper whose callback captures the content from
 * the tracked edge, or from anywhere when normal swipe is on. The callback clamps the content
 * between rest and one full width or height. Each move updates dragOffset and reports fractions to
 * the SwipeBackListener. On release the content settles off screen or back to rest, computeScroll
 * drives that, and the Activity finishes when the helper goes idle at full range.
 */
package com.selberix.xdel.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selberix.xdel.R;

/**
 * 功    能: 可滑动退出的布局。内容被拖过屏幕的一部分(锚点)后松手，内容滑出并关闭所在的 Activity；
 * 不到锚点则弹回。
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor 拖动距离占锚点距离的比例
         * @param fractionScreen 拖动距离占整个屏幕的比例
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    public interface OnInterceptTouchListener {
        void onInterceptTouch();
    }

    /**
     * 松手时超过屏幕的这个比例就关闭
     */
    private static final float FINISH_ANCHOR = 0.33f;
    /**
     * 快速滑动超过这个速度(px/s)也关闭
     */
    private static final float FINISH_VELOCITY = 2000;

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private boolean enablePullToBack = true;
    /**
     * true: 整个内容区都可以拖动；false: 只能从拖动边缘开始
     */
    private boolean enableNormalSwipe = false;
    /**
     * true: 滑出后不关闭 Activity，内容停在外面，由调用者处理
     */
    private boolean finishHoldUp = false;
    private SwipeBackListener swipeBackListener;
    private OnInterceptTouchListener onInterceptTouchListener;
    /**
     * Distance in pixels of the content from rest along the drag axis, kept positive for every
     * edge; the release and idle checks read it.
     */
    private int dragOffset;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 作为 Activity 内容的外层，填满它的父布局
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Arms edge tracking for the default LEFT edge; setDragEdge repeats this when the edge
        // changes.
        applyEdge();
    }

    private void applyEdge() {
        int edge;
        switch (dragEdge) {
            case TOP:
                edge = ViewDragHelper.EDGE_TOP;
                break;
            case RIGHT:
                edge = ViewDragHelper.EDGE_RIGHT;
                break;
            case BOTTOM:
                edge = ViewDragHelper.EDGE_BOTTOM;
                break;
            default:
                edge = ViewDragHelper.EDGE_LEFT;
                break;
        }
        // Only one edge flag is tracked at a time, so edge drags from the other sides are ignored.
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    private boolean isHorizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    private int getDragRange() {
        return isHorizontal() ? getWidth() : getHeight();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 阴影在内容下面：没有背景的内容用页面的背景色，拖动时阴影才露出来
        if (child.getBackground() == null) {
            child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg));
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        applyEdge();
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        this.enablePullToBack = enablePullToBack;
    }

    public void setEnableNormalSwipe(boolean enableNormalSwipe) {
        this.enableNormalSwipe = enableNormalSwipe;
    }

    public boolean isFinishHoldUp() {
        return finishHoldUp;
    }

    public void setFinishHoldUp(boolean finishHoldUp) {
        this.finishHoldUp = finishHoldUp;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.onInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener hears every finger-down, even while pull to back is off, before
        // interception is decided.
        if (onInterceptTouchListener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchListener.onInterceptTouch();
        }
        if (!enablePullToBack) {
            return super.onInterceptTouchEvent(ev);
        }
        // If the helper throws IllegalArgumentException on this event, the touch is left to the
        // children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Always true, so the rest of the gesture keeps arriving here for the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the content one step; while more remains another frame is
        // requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void finishActivity() {
        // With finishHoldUp set, or a context that is not an Activity, the content stays off
        // screen. Otherwise the Activity closes with no exit animation, since the content has
        // already slid away.
        if (!finishHoldUp && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
            ((Activity) getContext()).overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture on a touch anywhere needs both flags; with normal swipe off the content is
            // only captured through onEdgeDragStarted.
            return enablePullToBack && enableNormalSwipe && child == getContentView();
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View content = getContentView();
            if (enablePullToBack && content != null) {
                dragHelper.captureChildView(content, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Only the active axis gets a non-zero range, so the helper ignores drags across it.
            return isHorizontal() ? getDragRange() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragEdge == DragEdge.LEFT) {
                // For LEFT with a width of 1080, a left of -40 clamps to 0 and 1200 clamps to
                // 1080; vertical edges keep left at 0.
                return Math.min(Math.max(left, 0), getWidth());
            } else if (dragEdge == DragEdge.RIGHT) {
                return Math.max(Math.min(left, 0), -getWidth());
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragEdge == DragEdge.TOP) {
                return Math.min(Math.max(top, 0), getHeight());
            } else if (dragEdge == DragEdge.BOTTOM) {
                return Math.max(Math.min(top, 0), -getHeight());
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Absolute value, so a RIGHT or BOTTOM drag, which has a negative position, still
            // gives a positive offset.
            dragOffset = Math.abs(isHorizontal() ? left : top);
            int range = getDragRange();
            if (swipeBackListener != null && range > 0) {
                float fractionScreen = Math.min(1f, (float) dragOffset / range);
                // With a range of 1080 the anchor is 356.4 px, so an offset of 178 reports about
                // 0.5 of the anchor and 0.16 of the screen, both capped at 1. A zero range skips
                // the report rather than dividing by zero.
                float fractionAnchor = Math.min(1f, dragOffset / (range * FINISH_ANCHOR));
                swipeBackListener.onViewPositionChanged(fractionAnchor, fractionScreen);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getDragRange();
            float velocity;
            // The sign is turned so positive always means moving away from the drag edge; a RIGHT
            // drag moves the content left, which gives a negative xvel.
            switch (dragEdge) {
                case RIGHT:
                    velocity = -xvel;
                    break;
                case TOP:
                    velocity = yvel;
                    break;
                case BOTTOM:
                    velocity = -yvel;
                    break;
                default:
                    velocity = xvel;
                    break;
            }
            // With a range of 1080, a release at 400 px closes because it is over 356.4; at 200 px
            // it closes only on a fling faster than 2000 px/s in the closing direction.
            boolean close = dragOffset > range * FINISH_ANCHOR || velocity > FINISH_VELOCITY;
            int finalLeft = 0;
            int finalTop = 0;
            if (close) {
                switch (dragEdge) {
                    case RIGHT:
                        finalLeft = -range;
                        break;
                    case TOP:
                        finalTop = range;
                        break;
                    case BOTTOM:
                        finalTop = -range;
                        break;
                    default:
                        finalLeft = range;
                        break;
                }
            }
            if (dragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Reached after a close settles at full range; a spring back ends at offset 0 and
            // keeps the Activity, and a zero range never finishes.
            if (state == ViewDragHelper.STATE_IDLE && dragOffset >= getDragRange() && getDragRange() > 0) {
                finishActivity();
            }
        }
    }
}
