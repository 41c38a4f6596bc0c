/*
 * Keeps a process-wide in-memory list of log entries: publish appends and notifies observers,
 * while defer parks entries until flushPending moves them to the front.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.sdk.commonsdk.biz.proguard.printlog.LogEntry
import java.util.concurrent.CopyOnWriteArrayList

class EventHolder {

    object EventStore {
        //内存
        private var events = CopyOnWriteArrayList<LogEntry>()

        //内存通知
        private var liveEvents = MutableLiveData<LogEntry>()

        //内存过渡
        private var pendingEvents = CopyOnWriteArrayList<LogEntry>()

        fun publish(bean: LogEntry) {
            events.add(bean)
            // postValue hands off to the main thread, so observers may see only the last of
            // several quick publishes, while events keeps every entry.
            liveEvents.postValue(bean)
        }

        fun defer(bean: LogEntry) {
            pendingEvents.add(bean)
        }

        fun flushPending(): CopyOnWriteArrayList<LogEntry> {
            if (pendingEvents.isNotEmpty()) {
                val flushed = pendingEvents.toList()
                // Prepends in deferred order, so pending [A, B] and events [C] give [A, B, C].
                events.addAll(0, flushed)
                // Removes only the copied entries; one deferred meanwhile stays for the next flush.
                pendingEvents.subList(0, flushed.size).clear()
            }
            // Returns the live store, not a copy.
            return events
        }

        fun isEmpty() = events.isEmpty()

        fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<LogEntry>) {
            liveEvents.observe(lifecycleOwner, observer)
        }
    }

}
