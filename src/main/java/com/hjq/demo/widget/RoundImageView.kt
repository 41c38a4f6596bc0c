/*
 * Clips an image to a circle or a rounded rectangle and can draw a border around that shape.
 * Circle mode, radii and border width and color come from styled XML attributes in init.
 * setCornerRadii and setBorder can replace them, and each refreshes the shared border paint.
 * onDraw rebuilds the clip and border paths from the current padding and measured size, clips the
 * canvas, lets the image draw, then strokes the border on top. onMeasure keeps circle mode square,
 * and onSizeChanged supplies a radius when none was given.
 */
package com.hjq.demo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.demo.R
import kotlin.math.min
import kotlin.jvm.JvmOverloads

/**
 *    desc   : 自定义圆角图片控件
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * In circle mode this is both the centre coordinate and the radius, so the circle sits against
     * the top-left corner and ignores padding. In rounded mode it replaces any corner radius that
     * is 0.
     */
    private var circleRadius = 0f
    private var isCircle = false
    private val borderPaint: Paint?
    private var borderColor = 0
    private var borderWidth = 0f
    private var topRightRadius = 0f
    private var topLeftRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private val clipPath: Path = Path()
    private val contentRect: RectF = RectF()
    private val borderPath: Path = Path()
    private val borderRect: RectF = RectF()

    init {
        // Any attribute missing from the XML defaults to 0 or false. recycle must come after the
        // last read.
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).apply {
            isCircle = getBoolean(R.styleable.RoundImageView_is_circle, false)
            borderColor = getColor(R.styleable.RoundImageView_border_color, 0)
            borderWidth = getDimension(R.styleable.RoundImageView_border_width, 0f)
            circleRadius = getDimension(R.styleable.RoundImageView_circle_radius, 0f)
            topLeftRadius = getDimension(R.styleable.RoundImageView_top_left_radius, 0f)
            topRightRadius = getDimension(R.styleable.RoundImageView_top_right_radius, 0f)
            bottomLeftRadius = getDimension(R.styleable.RoundImageView_bottom_left_radius, 0f)
            bottomRightRadius = getDimension(R.styleable.RoundImageView_bottom_right_radius, 0f)
            recycle()
        }

        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        updateBorderPaint()
    }

    /**
     * 更新边框画笔
     */
    private fun updateBorderPaint() {
        borderPaint?.run {
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
        }
    }

    /**
     * 设置圆角矩形边框的半径
     *
     * @param topLeftRadius     左上圆角半径
     * @param topRightRadius    右上圆角半径
     * @param bottomLeftRadius  左下圆角半径
     * @param bottomRightRadius 右下圆角半径
     * @param borderWidth       边框大小
     * @param borderColor       边框颜色
     */
    fun setCornerRadii(
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0
    ) {

        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        // Only the paint is refreshed here; the paths are rebuilt from the new values on the next
        // onDraw.
        updateBorderPaint()
    }

    /**
     * 设置圆边框的半径
     *
     * @param circleRadius 圆角半径
     * @param borderWidth  边框大小
     * @param borderColor  边框颜色
     * @param isCircle     是否显示圆形
     */
    fun setBorder(circleRadius: Float, borderWidth: Float = 0f, @ColorInt borderColor: Int = 0, isCircle: Boolean = false) {
        this.circleRadius = circleRadius
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        this.isCircle = isCircle
        updateBorderPaint()
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path. Insetting the border rect by half the width keeps the
        // whole stroke inside the padded area; a width of 4 insets it by 2.
        val halfBorder = borderWidth / 2f

        // 设置圆角边框
        if (circleRadius > 0 || topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // 重置切割画布
            clipPath.reset()
            // Both paths are reset on each draw because addCircle and addRoundRect append to the
            // existing contours.
            borderPath.reset()

            if (isCircle) {

                clipPath.addCircle(circleRadius, circleRadius, circleRadius, Path.Direction.CW)
            } else {

                // A corner left at 0 takes circleRadius, and the result is written back to the
                // field. After the first draw that corner keeps this value even if circleRadius
                // changes later. If circleRadius is also 0, the corner stays square.
                if (topLeftRadius == 0f) topLeftRadius = circleRadius
                if (topRightRadius == 0f) topRightRadius = circleRadius
                if (bottomLeftRadius == 0f) bottomLeftRadius = circleRadius
                if (bottomRightRadius == 0f) bottomRightRadius = circleRadius
                // addRoundRect takes x,y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so each radius appears twice.
                val outerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
                borderRect.set(paddingLeft + halfBorder, paddingTop + halfBorder, (measuredWidth - paddingRight - halfBorder), (measuredHeight - paddingBottom - halfBorder))
                borderPath.addRoundRect(borderRect, outerRadii, Path.Direction.CW)

                // 如果有边框就加上边框宽度
                if (halfBorder > 0) {
                    // After the border path is built, the clip radii grow by halfBorder so that
                    // the clip corners follow the stroke's outer edge on the un-inset content
                    // rect. For example, a radius of 10 with a border of 4 becomes 12. Square
                    // corners stay square.
                    var i = 0
                    while (i < outerRadii.size) {
                        val radius = outerRadii[i]
                        if (radius > 0) {
                            outerRadii[i] = radius + halfBorder
                        }
                        i++
                    }
                }

                contentRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingRight, measuredHeight.toFloat() - paddingBottom)
                clipPath.addRoundRect(contentRect, outerRadii, Path.Direction.CW)
            }

            // The clip is set before super.onDraw so that the image is cut to shape. It stays on
            // the canvas, so the border drawn afterwards is clipped to the same shape.
            canvas.clipPath(clipPath)
        }

        // 调用父类的绘制方法
        super.onDraw(canvas)

        // 绘制边框
        if (borderWidth > 0) {
            borderPaint?.run {
                if (isCircle) {

                    // The radius shrinks by half the stroke so that the ring fits inside
                    // circleRadius. A radius of 50 with a width of 4 draws at 48 and covers 46 to
                    // 50.
                    canvas.drawCircle(circleRadius, circleRadius, circleRadius - borderWidth / 2f, this)
                } else {

                    // borderPath holds a shape only after a rounded-mode draw with at least one
                    // positive radius; otherwise nothing visible is stroked.
                    canvas.drawPath(borderPath, this)
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // Applies only to circles with both sizes known and unequal. Both dimensions are set to
        // min of the two sizes, regardless of spec mode.
        if (isCircle && widthSize > 0 && heightSize > 0 && widthSize != heightSize) {

            // 保持 View 为正方形
            val radius: Int = min(widthSize, heightSize)
            setMeasuredDimension(radius, radius)
        } else {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 圆形且未设置半径时，根据宽高计算半径
        if (isCircle && circleRadius <= 0) {

            // Fills the radius only when none was given. Once positive, it is not recomputed on
            // later size changes. A min result of 100 gives 50.
            circleRadius = min(w, h) / 2f
        }
    }
}
