/*
 * Implements the drama unlock listener by approving every unlock right away with the ad method and
 * the lockSet value given at construction. Each event is then logged and passed on to the optional
 * delegate, with null errCode and map passed through unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

/**
 * 短剧解锁监听封装
 */
class UnlockListenerWrapper(
    private val lockSet: Int,
    private val delegate: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener {
    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        DemoLogger.debug("unlockFlowEnd: $drama")
        delegate?.unlockFlowEnd(drama, errCode, map)
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        // Confirm the unlock right away with the ad unlock method
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                lockSet,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
        )
        DemoLogger.debug("unlockFlowStart: $drama")
        // The callback has already been confirmed before the delegate receives it, so the delegate
        // cannot stop or change this unlock.
        delegate?.unlockFlowStart(drama, callback, map)
    }
}
