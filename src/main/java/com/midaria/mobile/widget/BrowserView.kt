package com.midaria.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 *    desc   : 浏览器 View: 跟随宿主的生命周期暂停、恢复与销毁
 */
class BrowserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs), DefaultLifecycleObserver {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** 绑定宿主的生命周期 */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    fun setBrowserViewClient(client: BaseWebViewClient) {
        webViewClient = client
    }

    fun setProgressChromeClient(client: ProgressChromeClient) {
        webChromeClient = client
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    /** 页面加载回调 */
    open class BaseWebViewClient : WebViewClient()

    /** 网页进度与弹框回调 */
    open class ProgressChromeClient(view: BrowserView) : WebChromeClient()
}
