/*
 * Turns raw touches into single taps, double taps and slides that adjust progress, volume or
 * brightness. onTouchEvent times each ACTION_DOWN against the previous one and posts delayed or
 * immediate messages to MyHandler, which calls the click listener. Every event is also fed to a
 * GestureDetector, whose MyGestureDetector picks on the first scroll of a touch which quantity the
 * slide changes and reports step values to the move listener. onTouchEnd reports the final values
 * when a touch ends. Both helpers reach the layout through weak references and write its private
 * fields directly.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selberix.xdel.util.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 *
 * 这是一个支持单击、双击和滑动手势的layout
 */
public class LinearLayoutDoubleClick extends LinearLayout {

    private final int  edgeRange = 50;
    private float downX = 0;
    private float downY = 0;
    /**
     * Last progress step from onScroll. Integer.MIN_VALUE means no step since the last reset, and
     * that is the value onTouchEnd reports if no horizontal slide happened.
     */
    private int second = Integer.MIN_VALUE;
    /**
     * Set by onDown and cleared after the first handled onScroll, so the gesture kind is chosen
     * once per touch.
     */
    private boolean firstScroll = false;//每次触摸屏幕后，第一次scroll的标志
    /**
     * Never reset between touches. If the first scroll of a new touch is vertical and starts in
     * the middle fifth of the width, the previous touch's kind stays in force; with a width of
     * 1000 that is any start x from 400 to 600.
     */
    private int GESTURE_FLAG = 0;//1,快进快退,2,调节音量,3,调节亮度
    private final static int GESTURE_MODIFY_PROGRESS = 1;
    private final static int GESTURE_MODIFY_VOLUME = 2;
    private final static int GESTURE_MODIFY_BRIGHT = 3;
    private final static float STEP_PROGRESS = 4f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
    private final static float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
    private final static float STEP_BRIGHT = 2f;// 协调亮度滑动时的步长，避免每次滑动都改变，导致改变过快

    private long lastClickTime = 0;
    private static final int WHAT_DOUBLE = 1;
    private static final int WHAT_SINGLE = 0;
    /**
     * A second ACTION_DOWN within 300 ms counts as a double tap; a single tap is reported 50 ms
     * after that window closes.
     */
    private static final long DEFAULT_DELAY_TIME = 300;

    /**
     * onScroll sends onProgress the current second, onVoice -1, 0 or 1, and onBrightness -5, 0 or
     * 5. onTouchEnd calls all three with isEnd true, passing second and two zeros.
     */
    public interface OnMoveEventListener {
        void onProgress(int second, boolean isEnd);
        void onVoice(int volume, boolean isEnd);
        void onBrightness(float brightness, boolean isEnd);
    }

    public interface OnClickEventListener {
        void onDoubleClick(View view);
        void onSingleClick(View view);
    }

    private MyHandler mHandler;
    private GestureDetector gestureDetector;
    private OnClickEventListener onClickEventListener;
    private OnMoveEventListener onMoveEventListener;



    public LinearLayoutDoubleClick(Context context) {
        this(context, null, 0);
    }

    public LinearLayoutDoubleClick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutDoubleClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHandler = new MyHandler(this);
        gestureDetector = new GestureDetector(getContext(),new MyGestureDetector(this));
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the layout alive;
     * once the layout is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LinearLayoutDoubleClick> weakReferences;
        public MyHandler(LinearLayoutDoubleClick view){
            this.weakReferences = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LinearLayoutDoubleClick linearLayoutDoubleClick = weakReferences.get();
            if(linearLayoutDoubleClick != null) {
                if (WHAT_DOUBLE == msg.what) {
                    // Clearing every pending message first cancels the single-tap message that the
                    // first ACTION_DOWN scheduled.
                    this.removeCallbacksAndMessages(null);
                    linearLayoutDoubleClick.onDoubleClick();
                } else {
                    linearLayoutDoubleClick.onSingleClick();
                }
            }
        }
    }

    private void handleMove(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:

                break;
        }
    }

    private void onDoubleClick() {
        if (onClickEventListener != null) {
            onClickEventListener.onDoubleClick(this);
        }
    }

    private void onSingleClick() {
        if (onClickEventListener != null) {
            onClickEventListener.onSingleClick(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Returns true for every event, so the layout keeps receiving the rest of each gesture. The
     * action switch runs before the event reaches the GestureDetector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        handleMove(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a down at 0 ms schedules a single tap for 350 ms. A second down at 200
                // ms falls within 300 ms, so a double is sent at once and the handler removes the
                // 350 ms single. lastClickTime moves on every down, so a third down at 400 ms is
                // again a double. A down followed by a slide still yields a single tap.
                if (System.currentTimeMillis() - lastClickTime > DEFAULT_DELAY_TIME) {
                    mHandler.sendEmptyMessageDelayed(WHAT_SINGLE, DEFAULT_DELAY_TIME + 50);
                } else {
                    mHandler.sendEmptyMessage(WHAT_DOUBLE);
                }
                lastClickTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                onTouchEnd();
                break;

            case MotionEvent.ACTION_DOWN | 0xff00:
            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            // Any other masked action, such as ACTION_CANCEL or ACTION_POINTER_UP, also ends the
            // touch, so lifting one of two fingers already sends the end callbacks.
            default:
                onTouchEnd();
                break;
        }

        gestureDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_DOWN | 0xff00:
                break;
            case MotionEvent.ACTION_UP | 0xff00:
                break;

            case MotionEvent.ACTION_MOVE: {
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reports only when a move listener is set, and only then resets second, so without a listener
     * second keeps the last step.
     */
    private void onTouchEnd() {
        if (onMoveEventListener != null) {
            onMoveEventListener.onProgress(second, true);
            onMoveEventListener.onVoice(0, true);
            onMoveEventListener.onBrightness(0, true);
            second = Integer.MIN_VALUE;
        }
    }


    public void setOnClickEventListener(OnClickEventListener onClickEventListener) {
        this.onClickEventListener = onClickEventListener;
    }

    public void setOnMoveEventListener(OnMoveEventListener onMoveEventListener) {
        this.onMoveEventListener = onMoveEventListener;
    }

    /**
     * GestureDetector callback: onDown arms firstScroll, and onScroll does all the slide work on
     * the layout's fields.
     */
    private static class MyGestureDetector implements GestureDetector.OnGestureListener{

        private WeakReference<LinearLayoutDoubleClick> weakReferences;

        public MyGestureDetector(LinearLayoutDoubleClick linearLayoutDoubleClick){
            weakReferences = new WeakReference<>(linearLayoutDoubleClick);
        }
        @Override
        public boolean onDown(MotionEvent e) {
            if(weakReferences.get() != null){
                weakReferences.get().firstScroll = true;
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * Ignores a scroll whose touch started within 50 px of any edge; for example x = 1040 in a
         * 1080-wide layout, since 1080 - 1040 = 40. On the first scroll, a mostly horizontal move
         * selects progress. A vertical move starting right of 3/5 of the width selects volume, and
         * one left of 2/5 selects brightness.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // 从距离边缘50以内开始的滑动不处理
            if ( e1 != null && e2 != null &&
                    !(weakReferences.get()!=null && (e1.getX() < 50 ||
                            e1.getY() < 50 ||
                            weakReferences.get().getWidth() - e1.getX() < 50 ||
                            weakReferences.get().getHeight() - e1.getY() < 50))) {
                float e1x = e1.getX();
                e1.getY();
                int e2y = (int) e2.getRawY();

                if(weakReferences.get() != null){
                    if (weakReferences.get().firstScroll) {//以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
                        // 横向的距离变化大则调整进度，纵向的变化大则调整音量
                        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                            weakReferences.get().GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                        } else {
                            if (e1x > weakReferences.get().getWidth() * 3.0 / 5) {// 右边滑动
                                weakReferences.get().GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                            } else if (e1x < weakReferences.get().getWidth() * 2.0 / 5) {// 左边滑动
                                weakReferences.get().GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                            }
                        }
                    }

                    // distanceX is the previous x minus the current x, so a move to the left is
                    // positive and gives a negative step. A move of at least the STEP_PROGRESS
                    // threshold gives ±2, a smaller one ±1, and zero keeps the old second.
                    if (weakReferences.get().GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                        // 设置进度条
                        if (distanceX >= ScreenUtils.getInstance().dip2px(STEP_PROGRESS)) {// 快退，用step来控制减速
                            weakReferences.get().second = -2;
                        } else if (distanceX <= -ScreenUtils.getInstance().dip2px(STEP_PROGRESS)) {// 快进
                            weakReferences.get().second = 2;
                        } else {
                            if (0 < distanceX) {
                                weakReferences.get().second = -1;
                            } else if (0 > distanceX) {
                                weakReferences.get().second = 1;
                            }
                        }
                        if (weakReferences.get().onMoveEventListener != null) {
                            weakReferences.get().onMoveEventListener.onProgress(weakReferences.get().second, MotionEvent.ACTION_UP == e2.getAction());
                        }

                    } else if (weakReferences.get().GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                        // 调整音量
                        int volume = 0;
                        // Volume and brightness react only to events whose vertical part
                        // dominates. distanceY is also previous minus current, so moving up raises
                        // the value; a move below the threshold still reports 0, and brightness
                        // works the same way with ±5.
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            if (distanceY >= ScreenUtils.getInstance().dip2px(STEP_VOLUME)) {// 音量调大
                                volume = 1;
                            } else if (distanceY <= -ScreenUtils.getInstance().dip2px(STEP_VOLUME)) {// 音量调小
                                volume = -1;
                            }
                            if (weakReferences.get().onMoveEventListener != null) {
                                weakReferences.get().onMoveEventListener.onVoice(volume, false);
                            }
                        }

                    } else if (weakReferences.get().GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
                        // 调整亮度
                        int brightnessPercentage = 0;
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            if (distanceY >= ScreenUtils.getInstance().dip2px(STEP_BRIGHT)) {// 亮度调大
                                brightnessPercentage = 5;
                            } else if (distanceY <= -ScreenUtils.getInstance().dip2px(STEP_BRIGHT)) {// 亮度调小
                                brightnessPercentage = -5;
                            }

                            if (weakReferences.get().onMoveEventListener != null) {
                                weakReferences.get().onMoveEventListener.onBrightness(brightnessPercentage, false);
                            }
                        }
                    }

                    // Cleared only after a scroll that passed the edge test, so the kind chosen
                    // above holds for the rest of this touch.
                    weakReferences.get().firstScroll = false;// 第一次scroll执行完成，修改标志
                }




            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }
}
