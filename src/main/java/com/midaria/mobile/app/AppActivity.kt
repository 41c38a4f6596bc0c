/*
 * Base activity that finds and caches the page's TitleBar, routes the bar's left button to back,
 * and owns one shared loading dialog. As the HTTP listener it shows the dialog when a call starts
 * and hides it when the call ends. It toasts a failure's message, and toasts the envelope message
 * of an HttpData result. dialogCount counts the open requests, so overlapping requests keep the
 * dialog up until the last one ends.
 */
package com.midaria.mobile.app

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.sdk.commonsdk.biz.proguard.kq.TitleBarAction
import com.bytedance.sdk.commonsdk.biz.proguard.kq.ToastAction
import com.hjq.bar.TitleBar
import com.hjq.base.BaseActivity
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.http.model.HttpData
import okhttp3.Call

/**
 *    desc   : Activity 业务基类: 标题栏、吐司与加载对话框
 */
abstract class AppActivity : BaseActivity(), ToastAction, TitleBarAction, OnHttpListener<Any> {

    /** 标题栏对象 */
    private var titleBar: TitleBar? = null

    /** 加载对话框 */
    private var dialog: AppCompatDialog? = null

    /** 对话框显示次数 */
    private var dialogCount = 0

    override fun initLayout() {
        super.initLayout()
        // Registers this activity for title bar clicks, which is how onLeftClick comes to call
        // onBackPressed.
        obtainTitleBar()?.setOnTitleBarListener(this)
    }

    override fun obtainTitleBar(): TitleBar? {
        // Only a bar that was found gets cached; if the layout has none, each call searches the
        // content view again.
        if (titleBar == null) {
            titleBar = findTitleBar(findViewById(android.R.id.content))
        }
        return titleBar
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        obtainTitleBar()?.setTitle(title)
    }

    override fun onLeftClick(view: View) {
        onBackPressed()
    }

    /** 状态栏字体深色模式 */
    open fun isDarkModeEnabled(): Boolean = true

    override fun initView() {}

    /** 重新加载 (加载失败后重试) */
    open fun onRetry() {}

    /** 当前 Activity 是否可用 */
    open fun isAvailable(): Boolean = !isFinishing && !isDestroyed

    /**
     * 显示加载对话框, 多次调用需同样次数的 hideDialog 才会关闭
     */
    open fun showDialog() {
        // A finishing or destroyed activity is skipped entirely, so the count is not raised.
        if (!isAvailable()) {
            return
        }
        dialogCount++
        if (dialog == null) {
            dialog = AppCompatDialog(this).apply {
                setContentView(ProgressBar(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                window?.setGravity(Gravity.CENTER)
                // The dialog is not cancelable, so only hideDialog or onDestroy close it.
                setCancelable(false)
            }
        }
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    /** 隐藏加载对话框 */
    open fun hideDialog() {
        // Example: two calls start and the count is 2; the first ends, the count is 1 and the
        // dialog stays; the second ends, the count is 0 and it closes. The count never drops below
        // 0, so an extra hide does no harm.
        if (dialogCount > 0) {
            dialogCount--
        }
        if (dialogCount == 0 && dialog?.isShowing == true && isAvailable()) {
            dialog?.dismiss()
        }
    }

    override fun onStart(call: Call) {
        showDialog()
    }

    override fun onEnd(call: Call) {
        hideDialog()
    }

    override fun onFail(e: Exception) {
        toast(e.message)
    }

    override fun onSucceed(result: Any) {
        if (result is HttpData<*>) {
            toast(result.msg)
        }
    }

    override fun onDestroy() {
        // Dismissed and dropped here, so the dialog is not left showing or kept after the activity
        // is gone.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        super.onDestroy()
    }
}
