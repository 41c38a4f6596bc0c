/*
 * Draws a fixed row of MAX_LENGTH password cells and puts a filled dot in each of the first
 * dotCount cells. Cell size comes from two dimension resources read once at construction, and init
 * builds the outer frame path from it once. onDraw draws that frame, the inner dividers and the
 * dots on every pass. setDotCount stores the count and invalidates the view to redraw it.
 * onMeasure forces the frame size whenever the parent leaves the size open.
 */
package com.hjq.demo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.hjq.demo.R
import kotlin.jvm.JvmOverloads

/**
 *    desc   : 自定义密码输入框
 */
class PasswordView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    // 密码长度
    private var dotCount: Int = 0
    /**
     * Cell size in pixels, fixed for the view's lifetime. The frame is cellWidth * MAX_LENGTH
     * wide, so a cellWidth of 100 gives a 600-pixel frame.
     */
    private val cellWidth: Int = resources.getDimension(R.dimen.dp_44).toInt()
    private val cellHeight: Int = resources.getDimension(R.dimen.dp_41).toInt()
    private val borderPath: Path
    private val borderPaint: Paint = Paint()
    private val dotPaint: Paint

    companion object {
        const val MAX_LENGTH = 6
        private const val DOT_RADIUS = 15
        private val DOT_COLOR = Color.parseColor("#666666")
        private val BORDER_COLOR = Color.parseColor("#ECECEC")
    }

    init {
        borderPaint.apply {
            isAntiAlias = true
            color = BORDER_COLOR
            style = Paint.Style.STROKE
        }

        // A closed rectangle from the origin that covers all cells. It is built once because the
        // cell sizes never change.
        borderPath = Path().apply {
            moveTo(0f, 0f)
            lineTo((cellWidth * MAX_LENGTH).toFloat(), 0f)
            lineTo((cellWidth * MAX_LENGTH).toFloat(), cellHeight.toFloat())
            lineTo(0f, cellHeight.toFloat())
            close()
        }

        dotPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = DOT_COLOR
        }
    }

    /**
     * 设置密码长度
     *
     * @param dotCount 密码长度个数
     */
    fun setDotCount(dotCount: Int) {
        this.dotCount = dotCount
        invalidate()
    }

    /**
     * @param canvas 绘制画布
     */
    public override fun onDraw(canvas: Canvas) {
        // strokeWidth is set again on every draw because the same paint is thinned to 3 for the
        // dividers below.
        borderPaint.strokeWidth = 5f
        canvas.drawPath(borderPath, borderPaint);

        borderPaint.strokeWidth = 3f
        var index = 1;
        // index is compared before it is incremented, so the body runs with index 2..MAX_LENGTH.
        // It draws dividers at cellWidth*1 through cellWidth*(MAX_LENGTH-1), which gives 5 lines
        // for 6 cells.
        while (index++ < MAX_LENGTH) {
            canvas.drawLine((cellWidth * (index - 1)).toFloat(), 0f, (cellWidth * (index - 1)).toFloat(), cellHeight.toFloat(), borderPaint);
        }

        // With no digits entered, only the empty cells are drawn.
        if (dotCount == 0) {
            return;
        }

        var dotIndex = 1
        //绘制密码点
        while (dotIndex <= dotCount) {
            // Centres each dot in its cell. With dotIndex = 1, x = cellWidth/2; with dotIndex = 3, x =
            // 2.5*cellWidth. dotCount is not clamped, so callers keep it within 0..MAX_LENGTH to
            // stay inside the frame.
            canvas.drawCircle(dotIndex * cellWidth - cellWidth / 2f, cellHeight / 2f, DOT_RADIUS.toFloat(), dotPaint);
            dotIndex++
        }
    }

    /**
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = widthMeasureSpec;
        var h = heightMeasureSpec;
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // An EXACTLY spec keeps the parent's size. AT_MOST and UNSPECIFIED become an exact frame
        // width, even when that exceeds an AT_MOST limit.
        if (widthSpecMode == View.MeasureSpec.AT_MOST || widthSpecMode == View.MeasureSpec.UNSPECIFIED) {
            w = View.MeasureSpec.makeMeasureSpec(cellWidth * MAX_LENGTH, View.MeasureSpec.EXACTLY);
        }

        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode == View.MeasureSpec.AT_MOST || heightSpecMode == View.MeasureSpec.UNSPECIFIED) {
            h = View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(w, h);
    }
}
