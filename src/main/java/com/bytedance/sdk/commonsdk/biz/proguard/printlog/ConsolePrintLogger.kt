/*
 * Joins the three fields with hyphens and sends them to Logger.info. For example, print("load",
 * "L", "ok") logs "msg : load-L-ok".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.printlog

import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger

class ConsolePrintLogger: PrintLogger() {

    override fun print(funName: String, funAlias: String, msg: String) {
        val outStr =  "$funName-$funAlias-$msg"
        printMessage(outStr)
    }

    override fun printMessage(msg: String){
        Logger.info("msg : $msg")
    }
}
