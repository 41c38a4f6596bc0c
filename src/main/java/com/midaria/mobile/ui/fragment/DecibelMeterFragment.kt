/*
 * Drives a decibel gauge with simulated readings. When the CompassServant view calls startTension,
 * a message goes to a background HandlerThread. That thread's handler posts one random value back
 * to the main thread for the gauge. initListeners must run first so the thread and both handlers
 * exist, and onDestroy quits the worker thread.
 */
package com.midaria.mobile.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.dyzs.compassservant.CompassServant
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class DecibelMeterFragment : AppFragment<AppActivity>(), CompassServant.ServantListener {

    private val servant: CompassServant? by lazy {
        findViewById(R.id.compass_servant)
    }

    private val threadName = "compass_servant"
    private val messageWhat = 0x110
    /**
     * Limits how many messages produce a sample. Each handled message takes one, and at zero
     * further messages are ignored.
     */
    private var remainingCount = 1000
    private var workerThread: HandlerThread? = null
    private var workerHandler: Handler? = null
    private var uiHandler: Handler? = null

    // 在主线程上显示一个 30 到 118 之间的随机值
    private fun postSample() {
        try {
            uiHandler?.post {
                // Math.random() lies in [0, 1), so 0.5 gives 0.5 × 89 = 44.5, which truncates to
                // 44, plus 30 gives 74; the largest result comes from a product just under 89.
                val result = Math.random() * 89
                val finalResult = result.toInt() + 30
                this.servant!!.setPointerDecibel(finalResult)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("HandlerLeak")
    private fun startWorker() {
        uiHandler = Handler()
        workerThread = HandlerThread(threadName)
        workerThread?.start()
        // getLooper on a started HandlerThread waits until the looper is ready, so start() must
        // come first. Messages sent to this handler run on the worker thread, not the main thread.
        workerHandler = object : Handler(workerThread?.looper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == messageWhat && remainingCount > 0) {
                    postSample()
                    remainingCount--
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_decibel_meter
    }

    override fun initData() {
    }

    override fun initListeners() {
        startWorker()
        servant?.setServantListener(this)
        servant?.setPointerDecibel(118)
    }

    override fun onDestroy() {
        workerThread?.quit()
        super.onDestroy()
    }

    override fun startTension() {
        workerHandler?.sendEmptyMessage(messageWhat)
    }
}
