/*
 * Glide transformation that redraws the bitmap with rounded corners at a fixed radius. It squares
 * chosen corners again by painting over them with the same image shader. setCorners changes the
 * state, and that state feeds the cache key. Disk cache key, equals and hashCode all come from one
 * string of radius and corner flags, so transforms with equal settings share cache entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 *    desc   : Glide 圆角变换, 可选择哪几个角为圆角
 */
class RoundedCornerTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    /**
     * All four corners start rounded.
     */
    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    /**
     * Call this before the transform is handed to Glide, because the flags change key() and so the
     * cache identity.
     */
    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The result has the source's size; outWidth and outHeight are not used in sizing.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader paints the source pixels in place, so every shape drawn with this paint shows
        // the image beneath it.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        // 不要圆角的角画回直角
        val w = width.toFloat()
        val h = height.toFloat()
        // A radius-by-radius square in that corner refills the area the rounded rect cut away. For
        // 100 by 100 with radius 20, a square rightBottom covers 80 to 100 on both axes.
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (!rightTop) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (!leftBottom) canvas.drawRect(0f, h - radius, radius, h, paint)
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    /**
     * Every field that changes the output is in the string, so different settings never collide in
     * the cache.
     */
    private fun key(): String = "RoundedCornerTransform($radius,$leftTop,$rightTop,$leftBottom,$rightBottom)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(CHARSET))
    }

    /**
     * Glide matches memory cache entries through equals and hashCode, so they follow the same key
     * as the disk cache.
     */
    override fun equals(other: Any?): Boolean = other is RoundedCornerTransform && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
