/*
 * Enables a target view only while every bound TextView has text and the optional Listener
 * approves. Each text change calls refreshState through this TextWatcher. Builder collects the
 * target, an alpha flag, the views and the listener. Its build method registers a lifecycle
 * callback that unbinds every view and unregisters itself when that activity is destroyed. With
 * alphaEnabled, a disabled target is dimmed to half opacity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tq

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * desc:当编辑框有内容时，按钮可用；反之不可用
 */
class TextEnableHelper(
    private val targetView: View,
    private val alphaEnabled: Boolean,
) : TextWatcher {

    /**
     * These are the views this watcher is attached to. bindViews skips views that are already
     * bound, but bindViewList adds its views without checking.
     */
    private val textViews: MutableList<TextView> = mutableListOf()
    private var listener: Listener? = null

    fun interface Listener {
        /**
         * Called only when no bound view is empty. Its result decides the final enabled state.
         */
        fun check(manager: TextEnableHelper?): Boolean
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        refreshState()
    }

    fun bindViewList(views: List<TextView>) {
        textViews.addAll(views)
        views.forEach {
            it.addTextChangedListener(this)
        }
        refreshState()
    }

    fun bindViews(vararg views: TextView) {
        for (view in views) {
            if (!textViews.contains(view)) {
                view.addTextChangedListener(this)
                textViews.add(view)
            }
        }
        refreshState()
    }

    /**
     * Only an exactly empty string disables the target, so whitespace counts as content. With no
     * bound views, the listener alone decides, or the target is enabled if there is no listener.
     */
    fun refreshState() {
        for (textView in textViews) {
            if ("" == textView.text.toString()) {
                setTargetEnabled(false)
                return
            }
        }
        val listener = listener
        if (listener == null) {
            setTargetEnabled(true)
        } else {
            setTargetEnabled(listener.check(this))
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * No refresh happens here, so the target keeps its last enabled state.
     */
    fun unbindAll() {
        for (view in textViews) {
            view.removeTextChangedListener(this)
        }
        textViews.clear()
    }

    fun unbindViews(vararg views: TextView) {
        // When nothing is bound, the call returns early without detaching the watcher from the
        // given views or refreshing.
        if (textViews.isEmpty()) {
            return
        }
        for (view in views) {
            view.removeTextChangedListener(this)
            textViews.remove(view)
        }
        refreshState()
    }

    private fun setTargetEnabled(enabled: Boolean) {
        // Alpha changes only on a transition, so a target that starts enabled keeps its own alpha
        // until it is first disabled.
        if (enabled == targetView.isEnabled) {
            return
        }
        if (enabled) {
            targetView.isEnabled = true
            if (alphaEnabled) {
                targetView.alpha = 1.0f
            }
        } else {
            targetView.isEnabled = false
            if (alphaEnabled) {
                targetView.alpha = 0.5f
            }
        }
    }

    companion object {

        fun from(activity: Activity): Builder {
            return Builder(activity)
        }
    }

    /**
     * Holds its activity and helper until that activity is destroyed, then drops both references.
     */
    private class LifecycleCallback(
        private var activity: Activity?,
        private var helper: TextEnableHelper?
    ) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Callbacks registered on the application fire for every activity, so only this exact
            // instance triggers cleanup.
            if (this.activity !== activity) {
                return
            }
            helper?.unbindAll()
            // Unregistering must use the same API level split as register, or the callback stays
            // registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.activity?.unregisterActivityLifecycleCallbacks(this)
            } else {
                this.activity?.application?.unregisterActivityLifecycleCallbacks(this)
            }
            helper = null
            this.activity = null
        }

        companion object {

            fun register(activity: Activity, helper: TextEnableHelper?) {
                val callback = LifecycleCallback(activity, helper)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.registerActivityLifecycleCallbacks(callback)
                } else {
                    activity.application.registerActivityLifecycleCallbacks(callback)
                }
            }
        }
    }

    class Builder(private val activity: Activity) {

        private var targetView: View? = null
        private var alpha = false
        private val views: MutableList<TextView> = mutableListOf()
        private var listener: Listener? = null

        fun withTargetView(view: View): Builder {
            targetView = view
            return this
        }

        fun withAlpha(alpha: Boolean): Builder {
            this.alpha = alpha
            return this
        }

        /**
         * Null views are ignored, so optional views can be passed without checks.
         */
        fun addView(view: TextView?): Builder {
            if (null != view) {
                views.add(view)
            }
            return this
        }


        fun withListener(listener: Listener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): TextEnableHelper {
            // Throws IllegalArgumentException if withTargetView was never called.
            val targetView = targetView ?: throw IllegalArgumentException("are you ok?")
            val manager = TextEnableHelper(targetView, alpha)
            // The listener is set before binding, so the first state already asks it.
            manager.setListener(listener)
            manager.bindViewList(views)
            LifecycleCallback.register(activity, manager)
            return manager
        }
    }
}
