/*
 * Draws a horizontal line split into equal-length segments, one per color, in array order.
 */
package com.selberix.xdel.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * 多种颜色分段组成的线
 */
public class ColorsShape extends Shape {

    private float mStrokeWidth;
    private int[] mColors;

    public ColorsShape(float mStrokeWidth, int[] mColors) {
        this.mStrokeWidth = mStrokeWidth;
        this.mColors = mColors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Each segment spans width/length, e.g. four colors on a 200-pixel shape give 0–50,
        // 50–100, 100–150 and 150–200, all at half the height; the pre-increment makes each
        // segment's end the next one's start.
        float unitWidth = 1.0f / mColors.length;
        paint.setStrokeWidth(mStrokeWidth);

        int index = 0;
        for (int color : mColors) {
            paint.setColor(color);
            canvas.drawLine(getWidth() * index * unitWidth, getHeight() / 2, getWidth() * ((++index) * unitWidth), getHeight() / 2, paint);
        }
    }

    public int[] getColors() {
        return mColors;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setColors(int[] mColors) {
        this.mColors = mColors;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

}
