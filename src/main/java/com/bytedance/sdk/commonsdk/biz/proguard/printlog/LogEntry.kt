/*
 * Describes one logged call: its alias, function name, a repeat count and a stack trace. The time
 * is stamped once, at construction. init trims the stack trace passed to the constructor, so a
 * constructed entry holds only frames after the proxy call. A later assignment to stackTrace is
 * stored as given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.printlog

import com.bytedance.sdk.commonsdk.biz.proguard.util.date.DateUtils

class LogEntry(
    // 别名
    var alias: String?, var funName: String?,
    // 堆栈信息
    var stackTrace: String?,
    count: Int
) {
    var count: Int
    // 时间
    var time: String?
    fun increaseCount() {
        count = count + 1
    }

    fun getStackTraceText() : String{

        // Returns "" for both null and empty, so callers always get a non-null string.
        val text = if (stackTrace.isNullOrEmpty()) "" else stackTrace
        if (text != null) {
            return text
        }
        return ""
    }

    init {
        this.count = count
        time = DateUtils.formatDate(
            System.currentTimeMillis(),
            "MM-dd HH:mm:ss.SSS"
        )
        stackTrace = trimStackTrace(stackTrace)
    }

    /**
     * Drops every line up to and including the first line containing
     * "java.lang.reflect.Proxy.invoke". For ["a", "Proxy...invoke", "b", "c"] the index is 1 and
     * the result is "b\nc". A match on the first line (index 0) or no match (-1) fails index > 0
     * and returns the text unchanged. Null or empty input returns "".
     */
    fun trimStackTrace(stackStrace: String?) : String? {
        var data = stackStrace
        if(!stackStrace.isNullOrEmpty()) {
            var stackStraceList = stackStrace.split("\n")
            val index =
                stackStraceList.indexOfFirst { it.contains("java.lang.reflect.Proxy.invoke") }
            if (index > 0) {
                stackStraceList = stackStraceList.subList(index+1, stackStraceList.size)
                data = stackStraceList.joinToString(separator = "\n")
                return data
            }
            return data
        }
        else {
            return ""
        }
    }
}
