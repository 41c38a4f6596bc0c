package com.bytedance.sdk.commonsdk.biz.proguard.gr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base of the compass clock's round views: a disk of radius c that is drawn turned by its angle
 * and that a drag turns about its centre.
 */
public class b extends View {
    /** Radius, which is also the centre coordinate. */
    public int c;
    /** Last touch position. */
    public float d, e_3;
    /** Touch angle at the start of the drag (h) and now (i); the disk angle (j), all in degrees. */
    public int h, i, j;
    /** True while the clock ticks: the disk does not follow drags. */
    public boolean k;
    public ValueAnimator l;

    private float lastAngle, dragged;

    public b(Context context) {
        super(context);
    }

    public b(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int c() {
        return c;
    }

    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - c, x - c));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(j + i - h, c, c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        d = event.getX();
        e_3 = event.getY();
        float angle = touchAngle(d, e_3);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (l != null) l.cancel();
                lastAngle = angle;
                h = i = 0;
                dragged = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = angle - lastAngle;
                if (delta > 180) delta -= 360;
                if (delta < -180) delta += 360;
                lastAngle = angle;
                if (!k) {
                    dragged += delta;
                    i = Math.round(dragged);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!k) {
                    j = ((j + i - h) % 360 + 360) % 360;
                }
                h = i = 0;
                dragged = 0;
                invalidate();
                break;
        }
        return true;
    }
}
