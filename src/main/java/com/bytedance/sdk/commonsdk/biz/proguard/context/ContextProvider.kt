package com.bytedance.sdk.commonsdk.biz.proguard.context

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Abstracts which [Context] is used to access resources and system services. All members except
 * [getContext] have default implementations that use the [Context] provided by [getContext].
 */
interface ContextProvider {

    /** @return the [Context] bound to this [ContextProvider]. */
    fun getContext(): Context

    /** @return an instance of [Resources] provided by the [Context] bound to this [ContextProvider]. */
    fun getResources(): Resources {
        return getContext().resources
    }

    /** @see Context#getColor(int) */
    @ColorInt
    fun getColor(@ColorRes id: Int): Int {
        // ContextCompat uses Context.getColor where the platform has it and falls back to
        // Resources otherwise, so this works on every API level.
        return ContextCompat.getColor(getContext(), id)
    }

    /** @see Context#getDrawable(int) */
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(getContext(), id)
    }

    /** @see Context#getString(int) */
    fun getString(@StringRes id: Int): String? {
        return getContext().getString(id)
    }

    /** @see Context#getString(int, Object[]) */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String? {
        // This overload formats through getResources(), while the one-argument getString uses
        // getContext() directly, so an overridden getResources only affects this one.
        return getResources().getString(id, *formatArgs)
    }

    /** @see Context#getSystemService(Class) */
    fun <S : Any?> getSystemService(serviceClass: Class<S>): S {
        // The non-null assertion throws when no service exists for serviceClass, so callers never
        // receive null.
        return ContextCompat.getSystemService(
            getContext(),
            serviceClass
        )!!
    }
}
