package com.bytedance.sdk.commonsdk.biz.proguard.net;

/**
 * Abstract class for providing the generic type.
 */
public abstract class TypedHolder<T> {

    /**
     * Initializes a new instance of {@link TypedHolder}.
     */
    public TypedHolder() {
    }

}
