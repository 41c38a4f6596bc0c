package com.midaria.mobile.widget.compassclock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.gr.DiskView;

/**
 * Disk of the minutes 0 to 59 with the current minute highlighted at the bottom. Drags pick a
 * minute and snap to 6-degree marks.
 */
public class MinuteDiskView extends DiskView {
    public Paint paint = new Paint();
    public int minute;

    public OnMinuteChangeListener listener;

    public int backgroundColor = 0xFF2D3579;
    public int textColor = Color.WHITE;
    public int highlightColor = 0xFFF0FF00;

    public MinuteDiskView(Context context, int circleRadius) {
        super(context);
        radius = circleRadius;
        paint.setAntiAlias(true);
        paint.setTextSize(SizeUtils.sp2px(14.0f));
    }

    public void setOnMinuteChangeListener(OnMinuteChangeListener listener) {
        this.listener = listener;
    }

    public void setMinute(int minute) {
        this.minute = minute;
        int degree = minute * 6;
        // Going on from 59 to 0 turns forward, not back round the whole disk.
        if (degree < diskAngle) diskAngle -= 360;
        animateTo(degree, 500);
    }

    private void animateTo(int degree, long duration) {
        if (turnAnimator != null) turnAnimator.cancel();
        turnAnimator = ValueAnimator.ofInt(diskAngle, degree);
        turnAnimator.setDuration(duration);
        turnAnimator.setInterpolator(new DecelerateInterpolator());
        turnAnimator.addUpdateListener(animator -> {
            diskAngle = (int) animator.getAnimatedValue();
            postInvalidate();
        });
        turnAnimator.start();
    }

    /** The minute whose mark lies nearest the given angle. */
    private static int minuteAt(int degree) {
        return ((Math.round(degree / 6f) % 60) + 60) % 60;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        canvas.drawCircle(radius, radius, radius, paint);
        Rect rect = new Rect();
        for (int n = 0; n < 60; n++) {
            String text = String.valueOf(n);
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(n == minute ? highlightColor : textColor);
            canvas.drawText(text, radius - rect.width() / 2f, radius * 2 - rect.height(), paint);
            canvas.rotate(-6, radius, radius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!ticking) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                minute = minuteAt(diskAngle + dragAngle - startAngle);
                if (listener != null) listener.onMinuteChanged(minute);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                minute = minuteAt(diskAngle);
                int target = Math.round(diskAngle / 6f) * 6;
                animateTo(target, 100);
                if (listener != null) listener.onMinuteChanged(minute);
            }
        }
        // consume the event only when the touch lies inside the circle
        return Math.sqrt((touchX - radius) * (touchX - radius) + (touchY - radius) * (touchY - radius)) <= radius;
    }

    public interface OnMinuteChangeListener {
        void onMinuteChanged(int newMinute);
    }
}
