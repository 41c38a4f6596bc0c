/*
 * Sizes a dialog's root view as a fraction of the device display, whose pixel size comes from the
 * window manager's default display. The height and width helpers differ only in which axis they
 * read and set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.screen

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import kotlin.jvm.JvmStatic

object ScreenUtils {
    @JvmStatic
    fun Context.getScreenHeight() = screenInfo().y

    @JvmStatic
    fun Context.getScreenWidth() = screenInfo().x

    @JvmStatic
    fun Context.screenInfo(): Point {
        val size = Point()
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(size)
        return size
    }

    fun Dialog.setScaleHeight(rootView: View, scHeight: Double) {

        val context = context

        val screenHeight = context.getScreenHeight()

        // Truncates toward zero, so a 2000 px screen at 0.6 gives 1200 px.
        val scaleHeight: Int = (screenHeight * scHeight).toInt()

        //设定当前布局高度
        // 取得容纳当前布局的容器的LayoutParams,并设定新的高度
        val layoutParams = rootView.layoutParams
        layoutParams.height = scaleHeight
        // Assigning the params back makes the view lay itself out again, and rootView must already
        // have layout params.
        rootView.layoutParams = layoutParams

    }

    fun Dialog.setScaleWidth(rootView: View, scWidth: Double) {

        val context = context

        val screenWidth = context.getScreenWidth()

        val scaleWidth: Int = (screenWidth * scWidth).toInt()

        val layoutParams = rootView.layoutParams
        layoutParams.width = scaleWidth
        rootView.layoutParams = layoutParams

    }

}
