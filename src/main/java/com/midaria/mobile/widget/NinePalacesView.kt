package com.midaria.mobile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 *    desc   : 九宫格切图: 显示图片和 N×N 的分割线, 按格切出小图
 */
class NinePalacesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var source: Bitmap? = null
    private var gridCount = 3
    private val linePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        scaleType = ScaleType.FIT_XY
        adjustViewBounds = true
    }

    override fun setImageBitmap(bm: Bitmap?) {
        source = bm
        super.setImageBitmap(bm)
    }

    fun setGridCount(count: Int) {
        gridCount = count
        invalidate()
    }

    /** 按行从左到右切出的 gridCount × gridCount 张图; 没有图片时为空 */
    fun getSplitBitmaps(): List<Bitmap> {
        val bitmap = source ?: return emptyList()
        val pieceWidth = bitmap.width / gridCount
        val pieceHeight = bitmap.height / gridCount
        val pieces = ArrayList<Bitmap>()
        for (row in 0 until gridCount) {
            for (column in 0 until gridCount) {
                pieces.add(Bitmap.createBitmap(bitmap, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight))
            }
        }
        return pieces
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (source == null) {
            return
        }
        for (i in 1 until gridCount) {
            val x = width * i / gridCount.toFloat()
            val y = height * i / gridCount.toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
    }
}
