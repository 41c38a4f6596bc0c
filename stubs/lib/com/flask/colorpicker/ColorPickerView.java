// Stand-in for QuadFlask colorpicker's ColorPickerView (JitPack only, not served): a colour wheel
// (hue round the circle, saturation out from the centre); a touch picks the colour under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Whatever wheel type is named, this stub paints one smooth disc of hue and saturation, since
 * nothing here reads WHEEL_TYPE. QuadFlask's view instead draws its wheel from small colour
 * circles, laid out according to the chosen type.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** The colour at (x, y) of the wheel; full brightness. */
    public int colorAt(float x, float y) {
        float r = radius();
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        return Color.HSVToColor(new float[]{hue, sat, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        int[] hues = new int[13];
        for (int n = 0; n < hues.length; n++) hues[n] = Color.HSVToColor(new float[]{n * 30 % 360, 1f, 1f});
        wheelPaint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        wheelPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        markPaint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, r + markPaint.getStrokeWidth(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setSelectedColor(colorAt(event.getX(), event.getY()));
        return true;
    }
}
