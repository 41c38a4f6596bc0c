/*
 * Runs a one-shot countdown that calls a callback once watchTime plus a fixed 60-second margin has
 * passed, and always builds its CountDownTimer on the main thread. Until that posted build has
 * run, timer is null, so cancel and restart called earlier do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.commonsdk.biz.proguard.logging.core.Logger

class DelayTimer(watchTime: Long, callBack: Runnable) {

    private val timeout = 60_000L

    private var deadline: Long? = watchTime + timeout

    private var timer: CountDownTimer? = null

    private var callBack: Runnable? = null

    init {
        this.callBack = callBack
        // The timer is always created on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                createTimer()
            }
        } else {
            createTimer()
        }
    }

    private fun createTimer() {
        // Counts down deadline ms and ticks every timeout ms, so a watchTime of 5000 fires
        // onFinish after 65000 ms.
        timer = object : CountDownTimer(deadline!!, timeout) {

            override fun onFinish() {
                Logger.log("DelayTimeWatcher onFinish")
                callBack?.run()
            }

            override fun onTick(millisUntilFinished: Long) {
                Logger.log("DelayTimeWatcher onTick $millisUntilFinished")
            }

        }
        restart()
    }

    fun cancel() {
        timer?.cancel()
    }

    fun restart() {
        cancel()
        timer?.start()
    }

}
