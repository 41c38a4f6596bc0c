/*
 * Extends the base request manager so that the builders it hands out are GlideRequestBuilder
 * instances. The t override constructs a builder directly from this manager; every other
 * builder-returning override calls the base and casts, which succeeds only when that base path
 * yields a GlideRequestBuilder. X converts any options that are not already GlideOptions before
 * passing them on, and s and V keep their synchronized modifier so their base calls run under this
 * manager's monitor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.requests;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bytedance.sdk.commonsdk.biz.proguard.i6.l;
import com.bytedance.sdk.commonsdk.biz.proguard.i6.q;
import com.bytedance.sdk.commonsdk.biz.proguard.l6.f;
import com.bytedance.sdk.commonsdk.biz.proguard.l6.g;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances.
 */
@SuppressWarnings("unused")
public class GlideRequestManager extends com.bytedance.sdk.commonsdk.biz.proguard.m5.f {
    /**
     * Arguments go straight to the base constructor; this subclass stores nothing of its own.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull l lifecycle,
        @NonNull q requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    // Options of another type are wrapped in GlideOptions before they are stored.
    @Override
    public void X(@NonNull g toSet) {
        // A null toSet fails instanceof, so it also takes the wrapping branch and null is passed
        // to GlideOptions.c.
        if (toSet instanceof GlideOptions) {
            // An argument that is already GlideOptions is passed on as the same object.
            super.X(toSet);
        } else {
            super.X(new GlideOptions().c(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequestManager r(f<Object> requestListener) {
        return (GlideRequestManager) super.r(requestListener);
    }

    /**
     * synchronized is repeated because an override does not inherit it; with it, the base call
     * runs while holding this manager's lock, the same lock V takes.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager s(@NonNull g requestOptions) {
        return (GlideRequestManager) super.s(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> t(@NonNull Class<ResourceType> resourceClass) {
        // Passes the inherited b and c along with this manager; it is the only place here that
        // calls new, so the casts in u, v, w and x hold only if the base builds its builders
        // through this override.
        return new GlideRequestBuilder<>(b, this, resourceClass, c);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> u() {
        return (GlideRequestBuilder<Bitmap>) super.u();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> v() {
        return (GlideRequestBuilder<Drawable>) super.v();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> w() {
        return (GlideRequestBuilder<File>) super.w();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> x() {
        return (GlideRequestBuilder<GifDrawable>) super.x();
    }

    /**
     * Unlike the model setters below, which return Drawable builders, this returns a File builder
     * for the given model.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> A(@Nullable Object model) {
        return (GlideRequestBuilder<File>) super.A(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> B() {
        return (GlideRequestBuilder<File>) super.B();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> k(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.k(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> f(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.f(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> b(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.b(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> e(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.e(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> p(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.p(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> n(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.n(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> q(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.q(string);
    }

    /**
     * Deprecated and, unlike its neighbours, not marked NonNull; it still casts the base result to
     * a Drawable builder.
     */
    @CheckResult
    @Deprecated
    @Override
    public GlideRequestBuilder<Drawable> a(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.a(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> d(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.d(model);
    }

    /**
     * Synchronized on the same monitor as s, so the two never run their base calls at the same
     * time on one manager.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager V(@NonNull g defaultOptions) {
        return (GlideRequestManager) super.V(defaultOptions);
    }
}
