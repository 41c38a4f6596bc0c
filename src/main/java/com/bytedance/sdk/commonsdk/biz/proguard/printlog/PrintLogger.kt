/*
 * Base logger whose print and printMessage do nothing unless a subclass overrides them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.printlog

open class PrintLogger {
    open fun print(funName: String, funAlias: String, msg: String){

    }

    open fun printMessage(msg: String){

    }
}
