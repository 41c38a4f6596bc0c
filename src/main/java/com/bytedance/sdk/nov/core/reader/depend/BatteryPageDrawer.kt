/*
 * Draws a reader page's footer: the reading percentage on the left, the clock and a battery icon
 * on the right, with a fill bar sized to the charge level. onLayoutPage fixes the battery
 * rectangle from contentRect, and drawPage places the time relative to it, so layout must run
 * before drawing. A receiver registered on attach and removed on detach stores the battery
 * fraction and redraws the view on each battery change or minute tick. adjustPageRect shrinks a
 * view's page rect by the bottom padding once, and footerHeight adds the same padding back.
 */
package com.bytedance.sdk.nov.core.reader.depend

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.BatteryManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bytedance.sdk.commonsdk.biz.proguard.util.PageUtils
import com.bytedance.sdk.commonsdk.biz.proguard.view.SinglePageView
import com.bytedance.sdk.djx.proguard2.config.ReaderConfig
import com.bytedance.sdk.djx.proguard2.drawer.PageDrawer
import com.bytedance.sdk.djx.proguard2.model.PageData
import com.bytedance.sdk.djx.proguard2.special.SpecialPageData
import com.bytedance.sdk.nov.novsdk_core.R
import com.dragon.reader.lib.util.AbstractReceiver
import java.util.Date
import java.util.HashSet

class BatteryPageDrawer : PageDrawer() {
    private var batteryReceiver: AbstractReceiver? = null
    /**
     * Fraction of full charge from 0 to 1, read by drawPage to size the fill bar.
     */
    private var batteryLevel = 0f
    private var bottomPadding = 0

    /**
     * Styles 2 to 5 select coloured icons; every other style, 1 included, falls back to the white
     * icon.
     */
    @DrawableRes
    fun batteryIconFor(
        style: Int,
    ): Int {
        return when (style) {
            3 -> R.drawable.icon_battery_empty_green
            2 -> R.drawable.icon_battery_empty_yellow
            4 -> R.drawable.icon_battery_empty_blue
            5 -> R.drawable.icon_battery_empty_black
            else -> R.drawable.icon_battery_empty_white
        }
    }

    fun setBottomPadding(newPadding: Int) {
        this.bottomPadding = newPadding
    }

    private val batteryRect: Rect = Rect()
    private val batteryInnerRect = Rect()
    private var batteryBitmap: Bitmap? = null
    /**
     * The battery box is 23 dp wide and 12 dp tall, flush with contentRect's right edge and
     * centred vertically on it.
     */
    override fun onLayoutPage(readerView: SinglePageView) {
        val context = readerView.context
        val batteryWidth = PageUtils.dpToPx(context, 12f)
        val batteryHeight = PageUtils.dpToPx(context, 23f)

        batteryRect.set(
            contentRect.right - batteryHeight,
            contentRect.centerY() - (batteryWidth / 2),
            contentRect.right,
            contentRect.centerY() + (batteryWidth / 2))
    }

    fun setBatteryLevel(newLevel: Float) {
        batteryLevel = newLevel
    }

    /**
     * The decoded bitmap is reused until the theme style changes, so a background switch also
     * swaps the battery colour.
     */
    fun loadBatteryBitmap(context: Context): Bitmap? {
        if (batteryBitmap == null || cachedStyle != readerConfig.getThemeStyle()) { //切换背景的时候需要同时处理一下电池的图片
            cachedStyle = readerConfig.getThemeStyle()
            batteryBitmap = BitmapFactory.decodeResource(
                context.resources,
                batteryIconFor(cachedStyle)
            )
        }
        return batteryBitmap
    }

    override fun onPageAttached(readerView: SinglePageView) {
        if (batteryReceiver == null) {
            // The application context is used, so the receiver is not tied to the view's own
            // context; the null check keeps repeated attaches from registering twice.
            batteryReceiver = object : AbstractReceiver(readerView.context.applicationContext) {
                override fun onReceiveAction(context: Context, intent: Intent, action: String) {
                    when (action) {
                        Intent.ACTION_BATTERY_CHANGED -> {
                            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                            // For example, a level of 57 on a scale of 100 stores 0.57.
                            setBatteryLevel((level * 1.0 / scale).toFloat())
                            PageUtils.refreshView(readerView)
                        }

                        Intent.ACTION_TIME_TICK -> PageUtils.refreshView(readerView)
                    }
                }

            }.apply {
                register(true, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_TIME_TICK)
            }
        }
    }

    override fun onPageDetached(readerView: SinglePageView) {
        if (batteryReceiver != null) {
            batteryReceiver!!.unregister()
            // Clearing the field lets the next attach register a fresh receiver.
            batteryReceiver = null
        }
    }

    /**
     * Hash codes of views whose page rect has already been reduced, so each view loses the padding
     * only once.
     */
    private val handledPageHashes = HashSet<Int>()
    override fun adjustPageRect(readerView: SinglePageView, pageRect: Rect) {
        if (!readerConfig.isFooterHidden()) {
            // 处理状态栏的情况 如果已经处理了就不需要了
            if (!handledPageHashes.contains(readerView.hashCode())) {
                handledPageHashes.add(readerView.hashCode())
                pageRect.bottom -= this.bottomPadding
            }
        }
    }

    /**
     * Text baselines are centred in pageRect: with height 40, ascent -12 and descent 4, textHeight
     * is 16 and the baseline sits 12 + 16 - 4 = 24 below the top.
     */
    public override fun drawPage(
        data: PageData?,
        canvas: Canvas,
        pageRect: Rect,
        readerView: FrameLayout,
        paint: Paint
    ) {
        val instance = data ?: return
        if (shouldSkipDrawing(instance)) {
            return
        }

        val context = readerView.context

        applyPaintStyle(paint)
        paint.textSize = getTextSize(context)
        paint.color = readerConfig.getTextColor()

        // 左侧显示进度
        val percent = getPagePercent(context, instance)
        val textHeight = paint.descent() - paint.ascent()
        canvas.drawText(
            percent,
            pageRect.left.toFloat(),
            pageRect.top + (pageRect.height() - textHeight) / 2 + textHeight - paint.descent(),
            paint
        )

        // 右侧显示时间
        val timeText = PageUtils.formatDate(Date(), "HH:mm")
        // The clock ends 11 dp left of the battery box, so its start is found by subtracting its
        // measured width.
        val textX =
            batteryRect.left - PageUtils.dpToPx(context, 11f) - paint.measureText(timeText)
        canvas.drawText(
            timeText,
            textX,
            pageRect.top + (pageRect.height() - textHeight) / 2 + textHeight - paint.descent(),
            paint
        )

        paint.style = Paint.Style.FILL
        // The inner bar is inset 3 dp; with inner width 50, level 0.6 and a 6 px inset, it reaches
        // 30 - 3 = 27 px past its left edge.
        canvas.drawBitmap(loadBatteryBitmap(context)!!, null, batteryRect, paint)
        batteryInnerRect.set(batteryRect)
        val insets = PageUtils.dpToPx(context, 3f)
        batteryInnerRect.inset(insets, insets)
        canvas.drawRect(
            batteryInnerRect.left.toFloat(),
            batteryInnerRect.top.toFloat(),
            batteryInnerRect.left + batteryInnerRect.width() * batteryLevel - insets / 2.0f,
            batteryInnerRect.bottom.toFloat(),
            paint
        )
    }

    /**
     * Special pages get no footer, on top of whatever the base class already skips.
     */
    override fun shouldSkipDrawing(data: PageData?): Boolean {
        return super.shouldSkipDrawing(data) || (data is SpecialPageData)
    }

    /**
     * Measured from the top of the battery box to the content bottom, plus the padding that
     * adjustPageRect removed.
     */
    public val footerHeight: Int
        // 获取底部状态栏的高度
        get() = (contentRect.bottom
                - batteryRect.top
                + this.bottomPadding)
}
