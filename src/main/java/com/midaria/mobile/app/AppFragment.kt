package com.midaria.mobile.app

import com.bytedance.sdk.commonsdk.biz.proguard.kq.c
import com.hjq.base.BaseFragment
import com.midaria.mobile.http.model.HttpData
import okhttp3.Call

/**
 *    desc   : Fragment 业务基类
 */
abstract class AppFragment<A : AppActivity?> : BaseFragment<A>(), c,
    com.bytedance.sdk.commonsdk.biz.proguard.ei.c<Any> {


    override fun x(call: Call) {
        // 显示进度对话框
        showWaitDialog()
    }

    override fun E0(call: Call) {
        // 隐藏进度对话框
        hideWaitDialog()
    }

    override fun w0(e: Exception) {
        // 显示错误信息
        e0(e.message)
    }

    override fun a0(result: Any) {
        // 显示返回的提示信息
        if (result !is HttpData<*>) {
            return;
        }
        e0(result.msg)
    }

    /**
     * 隐藏加载对话框
     */
    open fun hideWaitDialog() {
        // This cast throws if U() returns something that is not an AppActivity. A null result
        // skips hiding the dialog.
        val activity = U() as AppActivity?
        activity?.hideDialog()
    }

    /**
     * 是否Activity处于可用状态
     */
    open fun isActivityAvailable(): Boolean {
        val activity = U() as AppActivity?
        if (activity == null) {
            // Without an activity the fragment counts as unavailable.
            return false
        }
        return activity.isAvailable()
    }

    /**
     * 显示加载对话框
     */
    open fun showWaitDialog() {
        val activity = U() as AppActivity?
        activity?.showDialog()
    }

}
