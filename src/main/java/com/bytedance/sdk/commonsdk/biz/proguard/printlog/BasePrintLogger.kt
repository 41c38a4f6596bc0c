/*
 * print is final, so every subclass goes through the privacy check before write. The check reads
 * isPrivacyShown from the callback; subclasses supply write and flush.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.printlog

import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger

abstract class BasePrintLogger(
    val printCallBack: PrintCallback,
    val resultFileName: String
) : PrintLogger() {

    abstract fun write(funName: String, funAlias: String, msg: String)

    abstract fun flush()

    final override fun print(funName: String, funAlias: String, msg: String) {
        // A missing privacy confirmation only logs a warning; the message is still passed to write
        // below.
        if (!printCallBack.isPrivacyShown){
            Logger.warn("check!!! 还未展示隐私协议，Illegal print")
        }
        write(funName, funAlias, msg)
    }

}
