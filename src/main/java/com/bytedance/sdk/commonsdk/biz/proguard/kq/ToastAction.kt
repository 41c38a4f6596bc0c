/*
 * Shows short toasts through the implementer's context. Both overloads end in toast(text), which
 * does nothing when the context is null or the text is null or empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.kq

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 *    desc   : 吐司意图
 */
interface ToastAction {

    fun getContext(): Context?

    fun toast(text: CharSequence?) {
        val context = getContext() ?: return
        if (text.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes id: Int) {
        toast(getContext()?.getString(id))
    }
}
