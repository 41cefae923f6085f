package com.selberix.xdel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One part of a coupon ticket: a layout whose left and right edges are cut by a row of small
 * half circles, like a ticket torn off a block.
 */
public class CouponView extends LinearLayout {

    private static final int GAP = 8;
    private static final int RADIUS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = RADIUS * density;
        float step = (GAP + 2 * RADIUS) * density;
        int count = (int) ((getHeight() - GAP * density) / step);
        float top = (getHeight() - count * step + GAP * density) / 2 + radius;
        for (int i = 0; i < count; i++) {
            float y = top + i * step;
            canvas.drawCircle(0, y, radius, paint);
            canvas.drawCircle(getWidth(), y, radius, paint);
        }
    }
}
