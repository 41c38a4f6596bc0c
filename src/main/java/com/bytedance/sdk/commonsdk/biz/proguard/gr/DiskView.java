/*
 * Turnable disk for the compass clock. onDraw rotates the canvas about the centre by diskAngle
 * plus any drag in progress, so whatever a subclass draws after super.onDraw turns with it.
 * onTouchEvent turns finger motion about the centre into dragAngle and folds it into diskAngle on
 * release. A new touch cancels turnAnimator so that an animation cannot overwrite the drag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base of the compass clock's round views: a disk of the given radius that is drawn turned by its angle
 * and that a drag turns about its centre.
 */
public class DiskView extends View {
    /** Radius, which is also the centre coordinate. */
    public int radius;
    /** Last touch position. */
    public float touchX, touchY;
    /** Touch angles at the start of the drag and now, and the disk's own angle, all in degrees. */
    public int startAngle, dragAngle, diskAngle;
    /** True while the clock ticks: the disk does not follow drags. */
    public boolean ticking;
    public ValueAnimator turnAnimator;

    private float lastAngle, dragged;

    public DiskView(Context context) {
        super(context);
    }

    public DiskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRadius() {
        return radius;
    }

    private float touchAngle(float x, float y) {
        // atan2 on screen coordinates, where y grows downward, gives angles that grow clockwise,
        // the same sense as canvas.rotate, so the disk follows the finger.
        return (float) Math.toDegrees(Math.atan2(y - radius, x - radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(diskAngle + dragAngle - startAngle, radius, radius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        float angle = touchAngle(touchX, touchY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (turnAnimator != null) turnAnimator.cancel();
                lastAngle = angle;
                startAngle = dragAngle = 0;
                dragged = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = angle - lastAngle;
                // Unwraps the jump at ±180: moving from 170 to -170 gives -340, which is corrected
                // to +20.
                if (delta > 180) delta -= 360;
                if (delta < -180) delta += 360;
                // lastAngle updates even while ticking, so the disk does not jump when ticking
                // stops during a drag.
                lastAngle = angle;
                if (!ticking) {
                    dragged += delta;
                    dragAngle = Math.round(dragged);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!ticking) {
                    // Normalised to 0..359: 350 plus a 30 drag gives 20, and -30 gives 330.
                    diskAngle = ((diskAngle + dragAngle - startAngle) % 360 + 360) % 360;
                }
                startAngle = dragAngle = 0;
                dragged = 0;
                invalidate();
                break;
        }
        return true;
    }
}
