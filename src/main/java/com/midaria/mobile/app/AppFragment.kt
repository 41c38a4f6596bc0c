/*
 * Base fragment that acts as its own HTTP listener. When a request starts it shows the host
 * activity's wait dialog, and when it ends it hides that dialog. A failure toasts the exception
 * message, and a success toasts the msg of an HttpData result. The dialog calls go through
 * getAttachActivity() and do nothing while no activity is attached.
 */
package com.midaria.mobile.app

import com.bytedance.sdk.commonsdk.biz.proguard.kq.ToastAction
import com.hjq.base.BaseFragment
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.http.model.HttpData
import okhttp3.Call

/**
 *    desc   : Fragment 业务基类
 */
abstract class AppFragment<A : AppActivity?> : BaseFragment<A>(), ToastAction,
    OnHttpListener<Any> {


    override fun onStart(call: Call) {
        // 显示进度对话框
        showWaitDialog()
    }

    override fun onEnd(call: Call) {
        // 隐藏进度对话框
        hideWaitDialog()
    }

    override fun onFail(e: Exception) {
        // 显示错误信息
        toast(e.message)
    }

    override fun onSucceed(result: Any) {
        // 显示返回的提示信息
        if (result !is HttpData<*>) {
            // A result of any other type succeeds without a toast.
            return;
        }
        toast(result.msg)
    }

    /** 首次显示时加载数据 (BaseFragment 的 loadData) */
    open fun lazyLoad() {}

    override fun loadData() {
        // BaseFragment's first-load hook is passed on to lazyLoad, which subclasses override.
        lazyLoad()
    }

    /**
     * 隐藏加载对话框
     */
    open fun hideWaitDialog() {
        // A null result skips hiding the dialog.
        val activity = getAttachActivity()
        activity?.hideDialog()
    }

    /**
     * 是否Activity处于可用状态
     */
    open fun isActivityAvailable(): Boolean {
        val activity = getAttachActivity()
        if (activity == null) {
            return false
        }
        return activity.isAvailable()
    }

    /**
     * 显示加载对话框
     */
    open fun showWaitDialog() {
        val activity = getAttachActivity()
        activity?.showDialog()
    }

}
