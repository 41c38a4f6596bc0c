/*
 * Draws a grid with value labels down the left side and column captions along the top, then one or
 * two polylines (blue for the left series, red for the right) with a drawable marker at every
 * point. onLayout runs computeLayout, which turns the view size minus the margins into pixel
 * positions for each column and grid row. onDraw then draws the grid and the curves from those
 * arrays, so drawing needs a layout pass first. Values are mapped to pixels by valueToY against
 * maxValue and minValue. setValue writes one point of a series and requests a redraw, and mode
 * picks which series are drawn.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.text.TimeFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtils;
import com.midaria.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class DualCurveView extends View {

    /**
     * Values for mode: MODE_BOTH draws both series, MODE_LEFT only leftValues, MODE_RIGHT only
     * rightValues; any other value makes drawCurves draw no curve.
     */
    public static final int MODE_BOTH = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;

    public Paint linePaint;
    public Paint textPaint;
    public int mode = MODE_BOTH;

    public IntRect margins = new IntRect();
    /**
     * Column captions drawn above each vertical grid line; drawGrid reads labels[i] for every i
     * below labelCount, so the array must hold at least labelCount entries.
     */
    public String[] labels = {"","","","","",""};
    public int labelCount = 6;
    /**
     * Number of horizontal grid lines, spread evenly from the top margin down to the bottom
     * margin.
     */
    public int yLabelCount = 14;
    /**
     * Plot width and height between the margins, set by computeLayout; both stay zero until the
     * first layout pass.
     */
    public float xSpan;
    public float ySpan;

    public int maxValue = 120;
    public int minValue = -10;

    /**
     * Pixel coordinates of each column and each grid row, filled by computeLayout; they are null
     * before the first layout, so drawing needs onLayout to have run.
     */
    public int[] xPositions = null;
    public int[] yPositions = null;

    public int[] leftValues;
    public int[] rightValues;

    /**
     * Holds the left-series marker at index 0 and the right-series marker at index 1; drawEar
     * draws whichever one currentEar points at.
     */
    public List<Drawable> ears = null;
    public Drawable currentEar = null;

    public Context context;

    public DualCurveView(Context context, int mode) {
        super(context);
        this.mode  = mode;
        // Each constructor stores context before calling initPaints, because initPaints converts
        // sp and dp sizes and loads the markers through it.
        this.context = context;
        initPaints();
    }

    public DualCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public DualCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * Sets the value range shown on the Y axis.
     */
    public void setRange(int maxValue, int minValue){
        // No redraw is requested here; the new range takes effect on the next draw, which uses it
        // in both valueToY and the grid labels.
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public int[] getLeftValues() {
        return leftValues;
    }

    public void setValue(int idx, int value, boolean isLeft){
        // idx must be in 0..labelCount-1. The marker stored in currentEar here is chosen again per
        // series by drawCurves before any marker is drawn.
        if (isLeft){
            leftValues[idx] = value;
            currentEar = ears.get(0);
        }else {
            rightValues[idx] = value;
            currentEar = ears.get(1);
        }
        invalidate();
    }

    public int[] getRightValues() {
        return rightValues;
    }

    public final int valueToY(int value){
        // R is value units per pixel. With maxValue 120, minValue -10 and ySpan 260, R is 0.5:
        // value 120 gives ySpan + top, the bottom of the plot, and value -10 gives 260 - 130 / 0.5
        // + top = top, so larger values in the range sit lower, matching drawGrid, which labels
        // the top row with minValue.
        float R = (maxValue - minValue) / ySpan;
        return (int) (ySpan - Math.abs(maxValue - value) / R + margins.getTop());
    }

    public final void initPaints(){
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.GREEN);
        linePaint.setFakeBoldText(true);
        linePaint.setStrokeWidth(1.5f);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(DensityUtils.spToPx(context,10f));
        textPaint.setTypeface(Typeface.SANS_SERIF);

        // Margins are given in dp and converted to pixels for this context, so the plot area
        // scales with screen density.
        margins.setBounds(DensityUtils.dpToPx(context,20f), DensityUtils.dpToPx(context,12f),
                 DensityUtils.dpToPx(context,12f),
                 DensityUtils.dpToPx(context,12f));

        // Both series get one slot per column and start at minValue, so a fresh view shows both
        // curves flat along the minValue grid line.
        leftValues = new int[labelCount];
        rightValues = new int[labelCount];
        for (int i = 0;i <labelCount;i++){
            leftValues[i] = minValue;
            rightValues[i] = minValue;
        }

        ears = new ArrayList<>();
        ears.add(ContextCompat.getDrawable(context, R.drawable.left_ear_tag));
        ears.add(ContextCompat.getDrawable(context, R.drawable.right_ear_tag));
        currentEar = ears.get(0);
    }

    public final void computeLayout(){
        // Columns are spaced evenly across xSpan. For example, with a 1000 px width and left and
        // right margins of 60 and 36, xSpan is 904, the step is 904 / 5 = 180.8 and the six
        // columns land at 60, 240, 421, 602, 783 and 964.
        this.xSpan = getWidth() - margins.getLeft() - margins .getRight();
        xPositions = new int[labelCount];
        for (int i = 0;i < xPositions.length;i++) {
            xPositions[i] = (int)(xSpan / (labelCount - 1) * i + margins.getLeft());
        }

        // Rows use the same scheme over ySpan, with row 0 on the top margin and the last row on
        // the bottom margin.
        this.ySpan = getHeight() - margins.getTop() - margins .getBottom();
        yPositions = new int[yLabelCount];
        for (int i = 0;i < yPositions.length;i++) {
            yPositions[i] = (int)(ySpan / (yLabelCount - 1) * i + margins.getTop());
        }

    }

    public final void drawGrid(Canvas canvas){
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(1.5f);

        // v is the value step between grid rows; with the default range 120 to -10 and 14 rows it
        // is 130 / 13 = 10, so the rows are labelled -10, 0, 10 up to 120 from top to bottom.
        float v = (float) (maxValue - minValue)/(yLabelCount - 1);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for(int i = 0;i < yLabelCount ;i++){
            canvas.drawLine(margins.getLeft(), yPositions[i],getWidth() - margins.getRight(), yPositions[i], linePaint);
            String text = TimeFormatter.format((int)(minValue + v * i), "");
            // The value label is right-aligned 2 dp left of the plot and shifted 4 dp down so it
            // sits roughly centred on its grid line.
            canvas.drawText(text, margins.getLeft() - DensityUtils.dpToPx(context,2f),
                    yPositions[i] +DensityUtils.dpToPx(context,4f), textPaint);
        }

        // Column captions are centred on their vertical line and drawn 2 dp above the top margin.
        textPaint.setTextAlign(Paint.Align.CENTER);

        for(int i = 0; i < labelCount;i++){
            canvas.drawLine(xPositions[i],margins.getTop(), xPositions[i], getHeight() - margins.getBottom(), linePaint);
            canvas.drawText(labels[i], xPositions[i], margins.getTop() -DensityUtils.dpToPx(context,2f) , textPaint);
        }
    }

    /**
     * Each curve starts with a marker on column 0, then for every following column draws a segment
     * from the previous point and a marker on the new point, giving labelCount markers and
     * labelCount - 1 segments. In MODE_BOTH the right series is drawn after the left, so its line
     * and markers cover the left ones where they overlap.
     */
    public final void drawCurves(Canvas canvas){
        float x1 = 0,y1 = 0;
        float x2 = 0,y2 = 0;
        switch (mode){
            case MODE_BOTH:
                currentEar = ears.get(0);
                drawEar(canvas, xPositions[0], leftValues[0]);

                linePaint.setColor(Color.BLUE);
                linePaint.setStrokeWidth(2.0f);
                for (int i = 0; i < labelCount -1 ;i++){
                    x1 = xPositions[i];
                    y1 = valueToY(leftValues[i]);
                    x2 = xPositions[i + 1];
                    y2 = valueToY(leftValues[i + 1]);
                    canvas.drawLine(x1,y1,x2,y2,linePaint);
                    drawEar(canvas,xPositions[i+1],leftValues[i+1]);
                }

                currentEar = ears.get(1);
                drawEar(canvas, xPositions[0], rightValues[0]);

                linePaint.setColor(Color.RED);
                linePaint.setStrokeWidth(2.0f);
                for (int i = 0; i < labelCount -1 ;i++){
                    x1 = xPositions[i];
                    y1 = valueToY(rightValues[i]);
                    x2 = xPositions[i + 1];
                    y2 = valueToY(rightValues[i + 1]);
                    canvas.drawLine(x1,y1,x2,y2,linePaint);
                    drawEar(canvas,xPositions[i+1],rightValues[i+1]);
                }
                break;
            case MODE_LEFT:
                currentEar = ears.get(0);
                drawEar(canvas, xPositions[0], leftValues[0]);

                linePaint.setColor(Color.BLUE);
                linePaint.setStrokeWidth(2.0f);
                for (int i = 0; i < labelCount -1 ;i++){
                    x1 = xPositions[i];
                    y1 = valueToY(leftValues[i]);
                    x2 = xPositions[i + 1];
                    y2 = valueToY(leftValues[i + 1]);
                    canvas.drawLine(x1,y1,x2,y2,linePaint);
                    drawEar(canvas,xPositions[i+1],leftValues[i+1]);
                }
                break;
            case MODE_RIGHT:
                currentEar = ears.get(1);
                drawEar(canvas, xPositions[0], rightValues[0]);

                linePaint.setColor(Color.RED);
                linePaint.setStrokeWidth(2.0f);
                for (int i = 0; i < labelCount -1 ;i++){
                    x1 = xPositions[i];
                    y1 = valueToY(rightValues[i]);
                    x2 = xPositions[i + 1];
                    y2 = valueToY(rightValues[i + 1]);
                    canvas.drawLine(x1,y1,x2,y2,linePaint);
                    drawEar(canvas,xPositions[i+1],rightValues[i+1]);
                }
                break;
        }

    }

    public final void drawEar(Canvas canvas,int x,int y){
        // y is a series value, not a pixel; the marker is centred on x and valueToY(y). Halving
        // the intrinsic size with integer division trims odd sizes, so a 25 px wide drawable is
        // drawn 24 px wide.
        int left = x - (currentEar.getIntrinsicWidth()/2);
        int right = x + (currentEar.getIntrinsicWidth()/2);
        int top = valueToY(y) - currentEar.getIntrinsicHeight()/2;
        int bottom = valueToY(y) + currentEar.getIntrinsicHeight()/2;
        currentEar.setBounds(left, top, right, bottom);
        currentEar.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions depend on getWidth and getHeight, so they are rebuilt on every layout pass.
        computeLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The grid goes first so the curves and markers are painted over it.
        drawGrid(canvas);
        drawCurves(canvas);
        super.onDraw(canvas);
    }
}
