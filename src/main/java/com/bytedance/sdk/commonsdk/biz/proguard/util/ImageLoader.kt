/*
 * Loads images into an ImageView with Glide, always bound to the application context from
 * AppHolder rather than to an Activity, so requests follow the app's lifecycle. Each loader does
 * nothing when the view is null, and url goes straight to Glide's load, so any model Glide accepts
 * works. Rounded loading delegates to the corner loader, which builds a RoundedCornerTransform and
 * applies it as a bitmap transformation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.commonsdk.biz.proguard.transform.RoundedCornerTransform

object ImageLoader {


    /**
     * Clears Glide's disk cache, which Glide requires to be called off the main thread.
     */
    fun clearDiskCache() {
        Glide.get(AppHolder.getApplication()).clearDiskCache()
    }

    /**
     * 加载图片
     */
    fun loadImage(
        url: Any?,
        view: ImageView?
    ) {
        view?.let {
            Glide.with(AppHolder.getApplication())
                .load(url)
                .into(view)
        }
    }


    /**
     * 加载图片
     */
    fun loadImageSimple(
        url: Any?,
        view: ImageView?
    ) {
        view?.let {
            Glide.with(AppHolder.getApplication())
                .load(url)
                .into(view)
        }
    }

    /**
     * 加载圆角或者圆图片（四个角均为圆角）
     *
     * @param radius 圆角半径
     */
    fun loadRoundedImage(
        url: Any?,
        view: ImageView?,
        radius: Float = 0f
    ) {
        // Sets all four corner flags to true, so every corner uses the same radius.
        loadCornerImage(
            url,
            view,
            radius,
            leftTop = true,
            rightTop = true,
            leftBottom = true,
            rightBottom = true
        )
    }

    /**
     * 加载圆角图片
     *
     * @param radius 圆角半径
     */
    fun loadCornerImage(
        url: Any?,
        view: ImageView?,
        radius: Float = 0f,
        leftTop: Boolean = false,
        rightTop: Boolean = false,
        leftBottom: Boolean = false,
        rightBottom: Boolean = false
    ) {
        val cornerTransform = RoundedCornerTransform(
            AppHolder.getApplication(),
            radius
        )
        cornerTransform.setCorners(
            leftTop = leftTop,
            rightTop = rightTop,
            leftBottom = leftBottom,
            rightBottom = rightBottom
        )
        val requestOptions = RequestOptions.bitmapTransform(cornerTransform)
        view?.let {
            Glide.with(AppHolder.getApplication())
                .load(url)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * 加载图片
     */
    fun loadCenterCropImage(
        url: Any?,
        view: ImageView?
    ) {
        view?.let {
            Glide.with(AppHolder.getApplication())
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(view)
        }
    }
}
