/*
 * ImageView that starts spinning as soon as it is created; every constructor chains to the
 * three-argument one, which runs init.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.selberix.xdel.R;

/**
 * 自动旋转的ImageView
 *
 *
 */
public class ImageViewRotate extends ImageView{
    public ImageViewRotate(Context context) {
        this(context, null, 0);
    }
    public ImageViewRotate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ImageViewRotate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        // The linear interpolator gives a constant angular speed with no easing in or out.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // setAnimation only attaches the animation; startNow sets its start time to now, so it
        // runs from construction onward.
        setAnimation(operatingAnim);
        operatingAnim.startNow();
    }
}
