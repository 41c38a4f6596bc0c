/*
 * Event bus keyed by string. observe stores an (owner, observer) pair under its key and removes it
 * when the owner is destroyed. post runs every observer of the key later on the main thread with
 * the value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.vh

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 *    desc   : 按 key 分发的事件总线, 观察者随生命周期销毁而移除
 */
object EventBus {

    /**
     * Each key holds its pairs in registration order; the same lambda registered twice is called
     * twice.
     */
    private val observers = HashMap<String, MutableList<Pair<LifecycleOwner, (Any?) -> Unit>>>()
    private val handler = Handler(Looper.getMainLooper())

    /** 观察 key 上的事件 */
    fun observe(key: String, owner: LifecycleOwner, observer: (Any?) -> Unit) {
        // An owner that is already destroyed would never send ON_DESTROY, so its observer is never
        // stored.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val entry = Pair(owner, observer)
        observers.getOrPut(key) { ArrayList() }.add(entry)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The exact registered pair is removed, so other registrations of the same owner
                // or observer stay.
                observers[key]?.remove(entry)
            }
        })
    }

    /** 在主线程向 key 的观察者发送事件 */
    fun post(key: String, value: Any? = null) {
        handler.post {
            // The snapshot lets observers register or be removed during delivery without
            // disturbing this loop; a key with no observers delivers nothing.
            observers[key]?.toList()?.forEach { it.second(value) }
        }
    }
}
