/*
 * Shows one web page inside a fragment, with pull-to-refresh and an error view that offers a
 * retry. newInstance stores the URL in the arguments. initView ties the browser to the fragment's
 * lifecycle and to the refresh layout. initData installs the inner web client and a progress
 * client, loads the URL and shows the loading state. The inner client clears that state when a
 * page finishes, swaps in an error view on failure, and sends every http/https link to a new
 * BrowserActivity instead of navigating in place. Pull-to-refresh and the retry button both reload
 * through reload().
 */
package com.midaria.mobile.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.bytedance.sdk.commonsdk.biz.proguard.lq.CheckNet
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.BrowserActivity
import com.midaria.mobile.widget.BrowserView
import com.midaria.mobile.widget.StatusLayout
import java.util.Locale

/**
 * 网页内容浏览
 */
class BrowserFragment : AppFragment<AppActivity>(), StatusAction, OnRefreshListener {

    companion object {
        const val ARG_URL = "url"
        @Log
        fun newInstance(url: String): BrowserFragment {
            val fragment = BrowserFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Each view is looked up lazily on first use. It is typed nullable, so every use goes through
     * ?. and a missing view is skipped silently.
     */
    private val hintLayout: StatusLayout? by lazy { findViewById(R.id.hl_browser_hint) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.sl_browser_refresh) }
    private val browserView: BrowserView? by lazy { findViewById(R.id.wv_browser_view) }

    @CheckNet
    fun reload() {
        browserView?.reload()
    }

    override fun getStatusLayout(): StatusLayout {
        // The !! throws if the layout has no hint layout, so every status call (loading, complete,
        // error) depends on it.
        return hintLayout!!
    }

    override fun getLayoutId(): Int {
        return R.layout.browser_fragment
    }

    override fun initData() {
        browserView?.apply {
            setBrowserViewClient(BrowserWebViewClient())
            setProgressChromeClient(BrowserView.ProgressChromeClient(this))
            // This reads the value stored under ARG_URL, which newInstance sets; the !! throws if
            // the fragment was built without it.
            loadUrl(getString(ARG_URL)!!)
        }

        // The loading state stays until onPageFinished calls showComplete or onReceivedError shows
        // the error view.
        showLoading()
    }

    override fun initView() {
        browserView?.setLifecycleOwner(this)
        refreshLayout?.setOnRefreshListener(this)
    }

    inner class BrowserWebViewClient : BrowserView.BaseWebViewClient() {

        private fun retryLoad(fragment: BrowserFragment) {
            fragment.showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    fragment.reload()
                }
            })
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        }

        override fun onPageFinished(view: WebView, url: String) {
            // This ends the pull-to-refresh spinner started by onRefresh(), and is harmless after the
            // first load.
            refreshLayout?.finishRefresh()
            showComplete()
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // The error view is shown through post instead of directly inside the callback. Its
            // retry listener calls reload, which loads the current page again.
            post {
                retryLoad(this@BrowserFragment)
            }
        }

        /** 链接跳转都会走这个方法  */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // A URL with no scheme returns true, so the click does nothing at all.
            val scheme = Uri.parse(url).scheme ?: return true
            // Only http and https open a new BrowserActivity. Any other scheme, for example
            // "tel:123", falls through, and returning true keeps this WebView from loading it, so
            // such links are swallowed. The !! throws if the fragment is no longer attached.
            when (scheme.lowercase(Locale.getDefault())) {
                "http", "https" -> BrowserActivity.start(getAttachActivity()!!, url)
            }
            return true
        }

    }

    /**
     * A pull-to-refresh reloads the page; onPageFinished then ends the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        reload()
    }
}
