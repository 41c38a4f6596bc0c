/*
 * Wraps an OkHttp Call and forwards every method to the current delegate. setDelegate can swap the
 * delegate, so later cancel, execute or enqueue calls reach the replacement.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

/**
 * Provided to support changing {@link Call} dynamically.
 */
public final class DelegatingCall implements Call {

    public Call delegate;

    /**
     * Initializes a new instance of {@link DelegatingCall}.
     */
    public DelegatingCall(@NonNull Call delegate) {
        this.delegate = delegate;
    }

    /**
     * Sets {@link Call} delegate.
     */
    public void setDelegate(@NonNull Call delegate) {
        // Only calls made after the swap reach the new delegate; calls already forwarded stay with
        // the old one.
        this.delegate = delegate;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void enqueue(@NonNull Callback responseCallback) {
        delegate.enqueue(responseCallback);
    }

    @NonNull
    @Override
    public Response execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @NonNull
    @Override
    public Request request() {
        return delegate.request();
    }

    @NonNull
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @NonNull
    @Override
    public Call clone() {
        // Returns the delegate's own clone, not a new DelegatingCall, so later setDelegate calls
        // do not affect the copy.
        return delegate.clone();
    }

}
