// Stand-in for dyzs CompassServant (com.dyzs.compassservant, not served by a registry): a gauge view whose pointer moves to the decibel value it is given.
package com.dyzs.compassservant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CompassServant extends View {

    /** Told when the pointer has reached the value it was given, so the next one may come. */
    public interface ServantListener {
        void startTension();
    }

    private static final int MAX_DECIBEL = 120;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private ServantListener servantListener;
    private ValueAnimator animator;
    private float pointerDecibel;

    public CompassServant(Context context) {
        this(context, null);
    }

    public CompassServant(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassServant(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(16 * density);
        pointerPaint.setColor(Color.DKGRAY);
        pointerPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
    }

    public void setServantListener(ServantListener listener) {
        servantListener = listener;
    }

    /** Moves the pointer to the given value; the listener hears when it arrives. */
    public void setPointerDecibel(int decibel) {
        setContentDescription(decibel + " dB");
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pointerDecibel, Math.max(0, Math.min(MAX_DECIBEL, decibel)));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            pointerDecibel = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (servantListener != null) {
                    servantListener.startTension();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - arcPaint.getStrokeWidth();
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 刻度: 绿 (安静) 到 黄 到 红 (嘈杂)
        int[] colors = {Color.rgb(67, 160, 71), Color.rgb(253, 216, 53), Color.rgb(229, 57, 53)};
        float part = SWEEP_ANGLE / colors.length;
        for (int i = 0; i < colors.length; i++) {
            arcPaint.setColor(colors[i]);
            canvas.drawArc(arcRect, START_ANGLE + i * part, part, false, arcPaint);
        }
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * pointerDecibel / MAX_DECIBEL);
        float length = radius * 0.8f;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)),
                cy + (float) (length * Math.sin(angle)), pointerPaint);
        canvas.drawText(Math.round(pointerDecibel) + " dB", cx, cy + radius * 0.6f, textPaint);
    }
}
