/*
 * An EditText drawn as a fixed row of six boxes, each showing one entered character: an asterisk
 * in password mode, or the plain character otherwise. Text is meant to change through inputNumber
 * and deleteLast. inputNumber refuses to go past six characters and notifies the
 * PasswordFullListener when the sixth arrives. onDraw does not call super.onDraw, so the border,
 * dividers and characters drawn here are all that appears. It recomputes itemWidth first, which
 * drawDividers and drawPasswordDots then read. The widths, colors, corner radius and mode come
 * from XML attributes at construction, and one shared Paint is reconfigured by each drawing step.
 */
package com.midaria.mobile.widget.payDialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.midaria.mobile.R

class PasswordEditText @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : AppCompatEditText(context, attr) {
    /**
     * Sets both the number of boxes and the input limit.
     */
    private val maxLength = 6
    private var passMode = false
    private var borderColor: Int = ContextCompat.getColor(context, R.color.home_titel)
    /**
     * The default is in dp and is turned into pixels by readAttributes when the attribute is
     * absent. lineWidth works the same way.
     */
    private var borderWidth = 1
    private var lineColor: Int = ContextCompat.getColor(context, R.color.home_titel)
    private var lineWidth = 1
    private var cornerRadius = 0
    /**
     * Box width in pixels, recomputed on every draw.
     */
    private var itemWidth = 0
    private var textColor = ContextCompat.getColor(context, R.color.home_titel)
    private lateinit var paint: Paint
    private var fullListener: PasswordFullListener? = null

    init {
        initPaint()
        // 读取自定义属性
        readAttributes(context, attr)
        // 隐藏光标
        setCursorVisible(false)
    }

    private fun initPaint() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
    }

    fun setPasswordMode(isPass: Boolean) {
        passMode = isPass
        // Switching modes always clears the entered text.
        if (text!!.isNotEmpty()) {
            setText("")
        }
        invalidate()
    }

    fun setPasswordFullListener(passwordFullListener: PasswordFullListener) {
        fullListener = passwordFullListener
    }

    override fun onDraw(canvas: Canvas) {
        // 每格宽度 = (总宽度 - 分割线总宽度) / 格数
        val absoluteWidth = width - lineWidth * (maxLength - 1)
        // For example, a width of 600 and lineWidth 3 give 600 - 15 = 585, and integer division
        // gives itemWidth 97.
        itemWidth = absoluteWidth / maxLength
        // 1、绘制边框
        drawBorder(canvas)
        // 2、绘制分割线
        drawDividers(canvas)
        // 3、绘制星号或明文
        drawPasswordDots(canvas)
    }

    @SuppressLint("ResourceAsColor")
    private fun drawBorder(canvas: Canvas) {
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        // The rectangle is inset by borderWidth on all four sides.
        val rect = RectF(
            borderWidth.toFloat(), borderWidth.toFloat(), (width - borderWidth).toFloat(), (height - borderWidth).toFloat()
        )
        if (cornerRadius == 0) {
            canvas.drawRect(rect, paint)
        } else {
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun drawDividers(canvas: Canvas) {

        paint.strokeWidth = lineWidth.toFloat()
        paint.color = lineColor

        // 1-5
        for (idx in 1 until maxLength) {
            val dividerWidth = idx * lineWidth
            // With borderWidth 3, itemWidth 97 and lineWidth 3, divider 1 sits at x = 3 + 97 + 3 =
            // 103, and divider 5 at x = 3 + 485 + 15 = 503.
            val xPos = borderWidth + itemWidth * idx + dividerWidth
            val startY = borderWidth.toFloat()
            val stopY = (height - borderWidth).toFloat()

            canvas.drawLine(xPos.toFloat(), startY, xPos.toFloat(), stopY, paint)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun drawPasswordDots(canvas: Canvas) {
        val length = text!!.length
        if (passMode) {
            // Asterisks use twice the text size of plain characters.
            paint.textSize = 48f
        } else {
            paint.textSize = 24f
        }
        paint.color = textColor
        paint.style = Paint.Style.FILL
        for (i in 0 until length) {
            // Starts at the left edge of box i, moves to its middle, then shifts 10px left. With
            // the numbers above, box 0 gives 0 + 0 + 48 + 3 - 10 = 41.
            val dX = lineWidth * i + i * itemWidth + itemWidth / 2 + borderWidth - 10
            val dY = height / 2 + 10
            val dot: String
            if (passMode) {
                dot = "*"
            } else {
                dot = text.toString().substring(i, i + 1)
            }
            // 密码模式画星号，否则画明文
            if (passMode) {
                // Asterisks are drawn 20px lower than plain characters.
                canvas.drawText(dot, dX.toFloat(), (dY + 20).toFloat(), paint)
            } else {
                canvas.drawText(dot, dX.toFloat(), dY.toFloat(), paint)
            }
        }
    }

    /**
     * 追加一位数字，输满后回调监听
     * @param number
     */
    fun inputNumber(number: String) {
        // Characters up to and including space are trimmed before appending. The length check runs
        // on the joined result, so an append that would pass six is rejected whole.
        val content: String = this.text.toString().trim { it <= ' ' } + number
        if (content.length > maxLength) {
            return
        }

        setText(content)

        // The listener fires only on reaching exactly six, so it is called once per fill.
        if (content.length == maxLength) {
            if (fullListener != null) {
                fullListener!!.onPasswordFull(content)
            }
        }
    }

    fun deleteLast() {
        var content: String = this.text.toString().trim { it <= ' ' }
        // Deleting with nothing entered does nothing.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // 123456
        // 12345
        // 1234
        // 123
        // 12...1
        content = content.substring(0, content.length - 1)
        setText(content)
    }

    interface PasswordFullListener {
        fun onPasswordFull(content: String)
    }

    private fun dp2px(dip: Int): Int {
        // The result is truncated toward zero, so 1dp at density 2.75 gives 2px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), resources.displayMetrics
        ).toInt()
    }

    @SuppressLint("ResourceAsColor")
    private fun readAttributes(context: Context, attr: AttributeSet?) {
        val array = context.obtainStyledAttributes(attr, R.styleable.PasswordEditText)

        passMode = array.getBoolean(R.styleable.PasswordEditText_pe_pass_mode, false)
        // getDimension returns pixels. The fallback is the current dp default converted to pixels.
        lineWidth = array.getDimension(R.styleable.PasswordEditText_pe_line_width, dp2px(lineWidth).toFloat()).toInt()

        borderWidth = array.getDimension(R.styleable.PasswordEditText_pe_border_width, dp2px(borderWidth).toFloat()).toInt()

        // A missing radius stays 0, which makes drawBorder use square corners.
        cornerRadius = array.getDimension(R.styleable.PasswordEditText_pe_border_radius, 0f).toInt()

        borderColor = array.getColor(R.styleable.PasswordEditText_pe_border_color, borderColor)

        lineColor = array.getColor(R.styleable.PasswordEditText_pe_line_color, lineColor)

        textColor = array.getColor(R.styleable.PasswordEditText_pe_text_color, lineColor)
        array.recycle()
    }
}
