/*
 * Seconds disk that draws 60 marks, each turned 6 degrees counter-clockwise from the last,
 * starting at the bottom. Turning the disk clockwise by second times 6 therefore brings that mark
 * to the bottom. turnTo animates diskAngle to that angle, and DiskView.onDraw applies the rotation
 * before these marks are drawn.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Seconds disk of the compass clock: the marks 0 to 59 round the edge, the current one
 * highlighted at the bottom.
 */
public class SecondDiskView extends DiskView {
    public Paint paint = new Paint();
    public int second;

    public SecondDiskView(Context context, int circleRadius) {
        super(context);
        radius = circleRadius;
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.sp2px(12.0f));
    }

    /** Turns to the given mark, counted from 1 (mark 1 is second 0). */
    public void turnTo(int mark) {
        second = (mark - 1) % 60;
        // Example: mark 16 gives second 15 and degree 90. From second 59 at 354, a turn to mark 1
        // gives degree 0, so diskAngle drops to -6 and animates up to 0.
        int degree = second * 6;
        // Going on from 59 to 0 turns forward, not back round the whole disk.
        if (degree < diskAngle) diskAngle -= 360;
        // Cancels a turn still running so that two animators never write diskAngle at once.
        if (turnAnimator != null) turnAnimator.cancel();
        turnAnimator = ValueAnimator.ofInt(diskAngle, degree);
        turnAnimator.setDuration(300);
        turnAnimator.setInterpolator(new DecelerateInterpolator());
        turnAnimator.addUpdateListener(animator -> {
            diskAngle = (int) animator.getAnimatedValue();
            postInvalidate();
        });
        turnAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xFF343C85);
        canvas.drawCircle(radius, radius, radius, paint);
        Rect rect = new Rect();
        for (int n = 0; n < 60; n++) {
            String text = String.valueOf(n);
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(n == second ? 0xFFF0FF00 : Color.WHITE);
            canvas.drawText(text, radius - rect.width() / 2f, radius * 2 - rect.height(), paint);
            canvas.rotate(-6, radius, radius);
        }
    }
}
