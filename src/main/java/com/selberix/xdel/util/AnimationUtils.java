/*
 * Each factory returns a fresh 300 ms animation, so starting one never affects another. Offsets
 * are in whole view sizes, where 0 is the resting place and 1 or -1 is one full size away.
 */
package com.selberix.xdel.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 播放界面控制栏的显示和隐藏动画：标题栏向上隐藏、向下显示，底部控制栏向下隐藏、向上显示，侧边按钮向左隐藏、向右显示
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static Animation upToHideAnimation() {
        return translate(0, 0, 0, -1);
    }

    public static Animation downToShowAnimation() {
        return translate(0, 0, -1, 0);
    }

    public static Animation downToHideAnimation() {
        return translate(0, 0, 0, 1);
    }

    public static Animation upToShowAnimation() {
        return translate(0, 0, 1, 0);
    }

    public static Animation leftToHideAnimation() {
        return translate(0, -1, 0, 0);
    }

    public static Animation rightToShowAnimation() {
        return translate(-1, 0, 0, 0);
    }

    /**
     * 以自身宽高为单位平移
     */
    private static Animation translate(float fromX, float toX, float fromY, float toY) {
        // For upToHide, Y runs from 0 to -1, so a 48 px bar slides 48 px up, out of its own
        // bounds. Fill-after is not set, so when the animation ends the view is drawn back in
        // place unless the caller hides it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
