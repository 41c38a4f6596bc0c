/*
 * Draws a rotating disk of the numbers 1 to 12 and converts between the selected hour and the disk
 * angle. setHour animates diskAngle to (hour - 1) * 30 degrees. While ticking is false, touch
 * moves work out the hour from the dragged angle and report it, and the release snaps diskAngle to
 * the nearest 30-degree mark with a short animation. The three animator callbacks all write
 * diskAngle and request a redraw, and onDraw highlights the number equal to hour. diskAngle,
 * dragAngle, startAngle, ticking, touchX, touchY, radius and turnAnimator are not declared here
 * and come from DiskView.
 */
package com.midaria.mobile.widget.compassclock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.gr.DiskView;
import com.blankj.utilcode.util.SizeUtils;

import timber.log.Timber;

public class HourDiskView extends DiskView {
    public Paint paint;
    /**
     * The selected hour, starting at 1; onDraw draws the number equal to it in highlightColor.
     */
    public int hour = 1;
    public static final String TAG = "HourDiskView";

    public OnHourChangeListener listener;

    public int backgroundColor = 0xFF262D6A;
    public int textColor = Color.WHITE;
    public int highlightColor = 0xFFF0FF00;

    public HourDiskView(Context context) {
        this(context, null);
    }

    /**
     * Writes each animated value straight into diskAngle, truncated by the int cast, and redraws;
     * the snap-forward and setHour callbacks below do exactly the same.
     */
    private void onSnapBackUpdate(ValueAnimator animator) {
        diskAngle = (int) (animator.getAnimatedValue());
        postInvalidate();
    }

    private void onSnapForwardUpdate(ValueAnimator animator) {
        diskAngle = (int) (animator.getAnimatedValue());
        postInvalidate();
    }

    private void onHourAnimUpdate(ValueAnimator animator) {
        diskAngle = (int) (animator.getAnimatedValue());
        postInvalidate();
    }

    /**
     * The 450 fallback applies only when the int constructor was given 0. The one paint is shared
     * by the disk fill and every number, so its colour is set again before each draw.
     */
    public void setupPaint(Context context) {
        if (radius == 0) radius = 450;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(SizeUtils.sp2px(20.0f));
    }

    public final void init(Context context, AttributeSet attrs) {
        if (radius == 0) radius = 450;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(SizeUtils.sp2px(20.0f));
    }

    public void setHour(int hour) {
        this.hour = hour;
        // hour is stored before the animation starts, so the highlight moves at once while the
        // disk is still turning. Hour 1 maps to 0 degrees and each hour adds 30, so 12 maps to
        // 330.
        int degree = (hour - 1) * 30;
        turnAnimator = ValueAnimator.ofInt(diskAngle, degree);
        int difference = Math.abs(degree - diskAngle);
        // Example: hour 4 targets 90 degrees. From diskAngle 60 the difference is 30, 30 / 6 = 5
        // passes the test, and the duration is 30 * 80 / 6 = 400 ms. From 0 the difference is 90,
        // which gives the fixed 500 ms. A repeated hour gives a difference of 0 and so a 0 ms
        // animation.
        if (difference / 6 <= 5) {
            turnAnimator.setDuration(difference * 80 / 6);
        } else {
            turnAnimator.setDuration(500);
        }
        turnAnimator.setInterpolator(new DecelerateInterpolator());
        turnAnimator.addUpdateListener(animator -> onHourAnimUpdate(animator));
        turnAnimator.start();
    }

    public void setOnHourChangeListener(OnHourChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        canvas.drawCircle(radius, radius, radius, paint);


        paint.setColor(textColor);
        final Rect rect = new Rect();
        // Each number is drawn at the bottom centre, then the canvas turns -30 degrees about the
        // centre, so number n lands (n - 1) * 30 degrees counter-clockwise from 1. Twelve turns
        // add up to -360, leaving the canvas as it started.
        int drawStart = -30;

        int count = 1;

        while (count <= 12) {
            // Only the bounds' width and height are used: the width centres the text horizontally
            // and the height puts the baseline one text height above the disk's bottom edge.
            paint.getTextBounds("" + count, 0, ("" + count).length(), rect);

            if (count == hour) {
                paint.setColor(highlightColor);
            } else {
                paint.setColor(textColor);
            }

            canvas.drawText("" + count, radius - rect.width() / 2,
                    radius * 2 - rect.height(), paint);


            canvas.rotate(drawStart, radius, radius);

            ++count;
        }
    }

    public HourDiskView(Context context, int circleRadius) {
        super(context);
        radius = circleRadius;
        setupPaint(context);
    }


    public HourDiskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Drags act only while ticking is false. TimeDiskView sets it false in init and true in
                // startTicking.
                if (!ticking) {
                    // The hour follows diskAngle plus the drag offset dragAngle - startAngle; this
                    // sum is not written back to diskAngle here.
                    int degree = diskAngle + dragAngle - startAngle;
                    Timber.i(TAG + " degree + curDegree - startDegree==>" + (diskAngle + dragAngle - startAngle));

                    // Java's % keeps the sign of the dividend, so a negative tmp is moved up by 30.
                    // Example: 50 gives tmp 20, base 30 and hour 3. 40 gives hour 2. -25 gives tmp
                    // 5, base -30 (then 330) and hour 12.
                    int tmp = degree % 30;
                    if (tmp < 0) tmp += 30;
                    degree = degree - tmp;
                    if (degree < 0) degree += 360;

                    if (tmp == 0) {// exactly on an hour mark
                        hour = (degree / 30) + 1;
                        if (hour > 12) hour -= 12;
                    } else if (tmp < 15) {// closer to the previous mark
                        hour = (degree / 30) + 1;
                        if (hour > 12) hour -= 12;
                    } else {
                        // Adding 2 rounds up to the next mark, and the subtraction wraps 13 to 1;
                        // for example, degree 330 with tmp 20 gives 13, then 1.
                        hour = (degree / 30) + 2;
                        if (hour > 12) hour -= 12;
                    }

                    // Called on every move event while dragging, even when the hour has not
                    // changed.
                    if (listener != null)
                        listener.onHourChanged(hour);

                }

                break;

            case MotionEvent.ACTION_UP:
                if (!ticking) {
                    // Snaps from diskAngle itself rather than from a wrapped angle. Example: diskAngle = 50
                    // animates to 60 and selects 3; diskAngle = 40 animates to 30 and selects 2.
                    int tmp = diskAngle % 30;
                    if (tmp < 0) tmp += 30;

                    Timber.i(TAG + "degree==>" + diskAngle);
                    Timber.i(TAG + "tmp==>" + tmp);
                    int degree = diskAngle - tmp;

                    if (degree < 0) degree += 360;

                    // No animation here, since diskAngle already sits on a mark.
                    if (tmp == 0) {// exactly on an hour mark
                        hour = (degree / 30) + 1;
                        if (hour > 12) hour -= 12;

                        Timber.i(TAG + "hour==>" + hour);

                    } else if (tmp < 15) {// closer to the previous mark
                        hour = (degree / 30) + 1;
                        if (hour > 12) hour -= 12;

                        Timber.i(TAG + "hour==>" + hour);
                        // The target is not wrapped. For example, diskAngle -25 animates to -30,
                        // while hour comes from the wrapped 330 and so is 12.
                        turnAnimator = ValueAnimator.ofInt(diskAngle, diskAngle - tmp);//snap back
                        turnAnimator.setDuration(100);

                        turnAnimator.addUpdateListener(animator -> onSnapBackUpdate(animator));
                        turnAnimator.start();
                    } else {// closer to the next mark
                        hour = (degree / 30) + 2;
                        if (hour > 12) hour -= 12;

                        Timber.i(TAG + "hour==>" + hour);
                        turnAnimator = ValueAnimator.ofInt(diskAngle, diskAngle - tmp + 30);//snap forward
                        turnAnimator.setDuration(100);
                        turnAnimator.addUpdateListener(animator -> onSnapForwardUpdate(animator));
                        turnAnimator.start();
                    }

                    // Both snaps last a fixed 100 ms, and hour is already final, so the listener
                    // gets the snapped hour before the disk stops moving.
                    if (listener != null)
                        listener.onHourChanged(hour);
                }

                break;
        }
        // consume the event only when the touch lies inside the circle
        return Math.sqrt((touchX - radius) * (touchX - radius) + (touchY - radius) * (touchY - radius)) <= radius;
    }


    /**
     * Receives the hour from the touch handler only; setHour changes hour without calling it.
     */
    public interface OnHourChangeListener {
        void onHourChanged(int newHour);
    }
}
