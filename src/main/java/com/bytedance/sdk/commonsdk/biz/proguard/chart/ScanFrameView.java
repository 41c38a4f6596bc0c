/*
 * Scanner-style overlay that dims the whole view except one rectangle, centred or at a fixed
 * offset, marks that rectangle's corners with brackets and sweeps a thin bar down it.
 * onSizeChanged computes the rectangle through updateFrame, and getFrameRect hands it to other
 * code through FrameRectProvider; onDraw does nothing until it exists. Each draw moves the bar and
 * schedules the next redraw of the frame's interior, so the bar keeps moving while the view is
 * drawn.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.scan.FrameRectProvider;

public class ScanFrameView extends View implements FrameRectProvider {

    /**
     * Frame width as a fraction of the view width; the frame height then follows from aspectRatio
     * times that width.
     */
    public float widthRatio = 0.9f;

    public float heightRatio = 0.8f;

    public float aspectRatio = 0.5626f;

    /**
     * A negative value centers the frame along that axis.
     */
    public int fixedLeft = -1;
    public int fixedTop = -1;

    public Paint scanPaint;

    public Paint maskPaint;

    public Paint cornerPaint;

    public Rect frame;

    /**
     * Pixel distance of the scan bar below its start row; advanced by 2 on each draw and reset to
     * 0 near the frame bottom.
     */
    public int scanOffset;

    /**
     * Colours and the corner stroke are copied into the paints in the constructor, so changing
     * these fields later has no effect on drawing.
     */
    public int lineColor = 0xFF008577;

    /**
     * ARGB black with alpha 0x60, so the area outside the frame is darkened but stays visible.
     */
    public int maskColor = 0x60000000;

    public int cornerColor = 0xFF008577;

    public int cornerStrokeWidth = 12;

    public int cornerLength = 72;

    public ScanFrameView(Context context) {
        super(context);
        // Clears the will-not-draw flag so onDraw is called for this view.
        setWillNotDraw(false);
        scanPaint = new Paint();
        scanPaint.setColor(lineColor);
        scanPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);
        cornerPaint.setAntiAlias(true);
    }

    @Override
    public Rect getFrameRect() {
        return this.frame;
    }

    public final synchronized void updateFrame() {
        Point point = new Point(getWidth(), getHeight());

        // For a 1080 x 1920 view: frameWidth = 972, height = (int)(0.5626 * 972) = 546, left =
        // (1080 - 972) / 2 = 54 and top = (1920 - 546) / 2 = 687, giving the rectangle 54, 687,
        // 1026, 1233.
        int frameWidth = (int) (getWidth() * widthRatio);

        int height = (int) (aspectRatio * frameWidth);

        int left = fixedLeft < 0 ? (-frameWidth + point.x) / 2 : fixedLeft;
        int top = fixedTop < 0 ? (-height + point.y) / 2 : fixedTop;

        frame = new Rect(left, top, frameWidth + left, height + top);
    }

    public final void drawScanLine(Canvas canvas) {
        Rect frame = this.getFrameRect();
        // The bar is 5 px tall and inset 10 px from the left, right and top of the frame.
        int y = frame.top + 10 + scanOffset;
        canvas.drawRect(frame.left + 10, y, frame.right - 10, y + 5, scanPaint);
        // The reset is checked after drawing: with a 546 px tall frame the offset grows to 522,
        // where 521 < 522 holds, so the last bar spans top + 532 to top + 537 before it restarts
        // at the top.
        if (frame.bottom - frame.top - 25 < scanOffset) {
            scanOffset = 0;
        } else {
            scanOffset += 2;
        }
        // Only the frame interior is invalidated, after 20 ms, which drives the animation at up to
        // about 50 frames per second.
        postInvalidateDelayed(20, frame.left + 10, frame.top + 10, frame.right - 10, frame.bottom - 10);
    }

    public final void drawCorners(Canvas canvas) {
        Rect frame = getFrameRect();
        // The path is never reset, so each drawPath strokes every bracket added so far; after the
        // last call all four L-shaped brackets, each cornerLength px along both edges, are on the
        // canvas.
        Path cornersPath = new Path();
        cornersPath.moveTo(frame.left, frame.top + cornerLength);
        cornersPath.lineTo(frame.left, frame.top);
        cornersPath.lineTo(frame.left + cornerLength, frame.top);
        canvas.drawPath(cornersPath, cornerPaint);

        cornersPath.moveTo(frame.right, frame.top + cornerLength);
        cornersPath.lineTo(frame.right, frame.top);
        cornersPath.lineTo(frame.right - cornerLength, frame.top);
        canvas.drawPath(cornersPath, cornerPaint);

        cornersPath.moveTo(frame.right, frame.bottom - cornerLength);
        cornersPath.lineTo(frame.right, frame.bottom);
        cornersPath.lineTo(frame.right - cornerLength, frame.bottom);
        canvas.drawPath(cornersPath, cornerPaint);

        cornersPath.moveTo(frame.left, frame.bottom - cornerLength);
        cornersPath.lineTo(frame.left, frame.bottom);
        cornersPath.lineTo(frame.left + cornerLength, frame.bottom);
        canvas.drawPath(cornersPath, cornerPaint);
    }

    // Dims everything outside the frame
    public final void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        Rect frame = getFrameRect();

        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so the four rectangles never overlap and the dimming stays even.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // frame is null until the first onSizeChanged.
        if (getFrameRect() == null) {
            return;
        }
        drawMask(canvas);
        drawCorners(canvas);
        drawScanLine(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputed on every size change, so the frame follows the new width and height.
        updateFrame();
    }
}
