/*
 * Declares one contract for supplying a View, which may be null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations

import android.view.View

interface ViewProvider {
    fun getView(): View?
}
