package com.midaria.mobile.widget.compassclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.gr.DiskView;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Round AM/PM button. A tap flips the label and reports the new value.
 */
public class AmPmView extends DiskView {

    public Paint paint;

    public String amPm;

    public OnAmPmChangeListener listener;

    public AmPmView(Context context) {
        this(context, null);
    }

    public String getAmPm() {
        return amPm;
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF1A1F4A);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(SizeUtils.sp2px(24.0f));
    }

    public void setOnAmPmChangeListener(OnAmPmChangeListener listener) {
        this.listener = listener;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(0xFF1A1F4A);
        // radius is also the centre coordinate, so the circle fills a 2 * radius square.
        canvas.drawCircle(radius, radius, radius, paint);

        // Null or empty draws "AM", matching the initial pm = false in TimeDiskView.
        if (amPm == null || amPm.equals("")) {
            paint.setColor(Color.WHITE);
            Rect rect = new Rect();
            paint.getTextBounds("AM", 0, 2, rect);
            // Centres the text: half its width left of radius, with the baseline half its height below
            // radius.
            canvas.drawText("AM", radius - rect.width() / 2, radius + rect.height() / 2, paint);
        } else {
            paint.setColor(Color.WHITE);
            Rect rect = new Rect();
            paint.getTextBounds(amPm, 0, amPm.length(), rect);
            canvas.drawText(amPm, radius - rect.width() / 2, radius + rect.height() / 2, paint);
        }
    }


    public AmPmView(Context context, int circleRadius) {
        super(context);
        radius = circleRadius;
        initPaint(context);
    }


    public AmPmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Flips only when a listener is set; null or empty is drawn as "AM" and becomes "PM". A
        // view that returns false on ACTION_DOWN gets no ACTION_UP for that gesture, so only
        // touches consumed at down reach here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                if (amPm == null || amPm.equals("") || amPm.equals("AM")) amPm = "PM";
                else amPm = "AM";

                listener.onAmPmChanged(amPm);
            }
            postInvalidate();
        }

        // consume the event only when the touch lies inside the circle
        return Math.sqrt((touchX - radius) * (touchX - radius) + (touchY - radius) * (touchY - radius)) <= radius;
    }

    public interface OnAmPmChangeListener {
        void onAmPmChanged(String amPm);
    }
}
