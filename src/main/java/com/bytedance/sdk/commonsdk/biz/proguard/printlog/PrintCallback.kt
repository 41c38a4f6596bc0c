/*
 * Supplies the privacy flag that BasePrintLogger checks, plus an onPrint hook.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.printlog

interface PrintCallback {
    val isPrivacyShown: Boolean

    fun onPrint()
}
