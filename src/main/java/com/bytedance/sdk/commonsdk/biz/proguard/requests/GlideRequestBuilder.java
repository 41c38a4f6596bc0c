/*
 * Re-types every chained call of the inherited builder so that a chain keeps returning
 * GlideRequestBuilder instead of the base type. Each override calls the base method of the same
 * name with the same arguments and casts the result back; d1 is the one method that constructs a
 * new instance itself. The two constructors mirror the base ones: one builds a fresh builder for a
 * manager, the other builds one from an existing builder under a new transcode class. No state of
 * its own is kept, so all behaviour and ordering rules live in the base class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.requests;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bytedance.sdk.commonsdk.biz.proguard.l6.f;
import com.bytedance.sdk.commonsdk.biz.proguard.m5.g;
import com.bytedance.sdk.commonsdk.biz.proguard.r5.b;
import com.bytedance.sdk.commonsdk.biz.proguard.r5.d;
import com.bytedance.sdk.commonsdk.biz.proguard.r5.h;
import com.bytedance.sdk.commonsdk.biz.proguard.u5.c;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose chained calls return this type instead of the base builder.
 *
 * @noinspection unchecked
 */
public class GlideRequestBuilder<TranscodeType> extends com.bytedance.sdk.commonsdk.biz.proguard.m5.e<TranscodeType> implements Cloneable {
    /**
     * Builds from an existing builder of any transcode type under a new transcode class; d1 uses
     * it to produce a File builder from this one.
     */
    public GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bytedance.sdk.commonsdk.biz.proguard.m5.e<?> other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequestManager.t calls this form and passes itself as the manager, so every builder
     * that manager creates directly is of this class.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull com.bytedance.sdk.commonsdk.biz.proguard.m5.f requestManager, @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> w0(@DrawableRes int resourceId) {
        // Only the GlideRequestBuilder class part of this cast is checked at run time and the
        // TranscodeType argument is erased, so a base result of any other class would throw
        // ClassCastException here; the same holds for every cast below.
        return (GlideRequestBuilder<TranscodeType>) super.w0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> x0(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> y0(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(priority);
    }

    /**
     * The shared Y ties the option to its value, so an option declared for Integer only compiles
     * with an Integer value.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> D0(@NonNull d<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> E0(@NonNull b key) {
        return (GlideRequestBuilder<TranscodeType>) super.E0(key);
    }

    /**
     * The 0.0 to 1.0 FloatRange is a lint hint only; this override checks nothing, so any float
     * reaches the base method unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> F0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.F0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> G0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(skipMemoryCache);
    }

    /**
     * The listener's type argument must equal this builder's TranscodeType, so a listener written
     * for another result type does not compile; m1 takes the same type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> S0(@Nullable f<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.S0(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> H0(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(theme);
    }

    /**
     * Its return type is already this subclass, which is why d1 can chain c on a new builder
     * without a cast.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.l6.a<?> defaultOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.c(defaultOptions);
    }

    /**
     * Unlike F0, no range annotation is declared, so lint flags no value here, even one outside 0
     * to 1.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> C1(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.C1(sizeMultiplier);
    }

    /**
     * Carries no CheckResult, so lint does not warn when its result is dropped; b1 and k0 are the
     * same.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> g() {
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    /**
     * Thumbnail builders must share this builder's TranscodeType; E1 and F1 take a list and
     * varargs of that same type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> D1(@Nullable com.bytedance.sdk.commonsdk.biz.proguard.m5.e<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.D1(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> h() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    /**
     * A null list is allowed by the signature and is forwarded unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> E1(@Nullable List<com.bytedance.sdk.commonsdk.biz.proguard.m5.e<TranscodeType>> thumbnailRequests) {
        return (GlideRequestBuilder<TranscodeType>) super.E1(thumbnailRequests);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> i() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    /**
     * SafeVarargs compiles here only because the method is final; O0 and P0 are not final, so they
     * cannot carry it and use SuppressWarnings instead.
     */
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> F1(
        @Nullable com.bytedance.sdk.commonsdk.biz.proguard.m5.e<TranscodeType>... thumbnailRequests) {
        return (GlideRequestBuilder<TranscodeType>) super.F1(thumbnailRequests);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    /**
     * The from-0 IntRange is a lint hint only; a negative size is passed through to the base
     * method unchecked.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> I0(@IntRange(from = 0) int size) {
        return (GlideRequestBuilder<TranscodeType>) super.I0(size);
    }

    /**
     * The covariant return lets a copy keep chaining as GlideRequestBuilder; the class declares
     * Cloneable, which Object.clone requires if the base chain reaches it. Unlike most overrides
     * it is not marked NonNull.
     */
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> K0(@NonNull h<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.K0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.m(resourceClass);
    }

    /**
     * The shared Y ties the resource class to the transformation, so Bitmap.class needs an h of
     * Bitmap; t0 has the same shape.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> M0(@NonNull Class<Y> resourceClass, @NonNull h<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.M0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    /**
     * Generic varargs without SafeVarargs give callers an unchecked generic array creation warning
     * at each call site; this SuppressWarnings silences only warnings inside the method.
     */
    @CheckResult
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> O0(@NonNull h<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.O0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r(@NonNull c diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.r(diskCacheStrategy);
    }

    /**
     * Deprecated and the same shape as O0, but it forwards to the base P0, not to O0.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> P0(@NonNull h<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.P0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> s() {
        return (GlideRequestBuilder<TranscodeType>) super.s();
    }

    /**
     * The lower bound ? super TranscodeType accepts options typed for a supertype, so a
     * GifDrawable builder can take options declared for Drawable.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> G1(@NonNull g<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.G1(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> t() {
        return (GlideRequestBuilder<TranscodeType>) super.t();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Q0(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.Q0(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> u(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.u(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> R0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.R0(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> v(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.v(format);
    }

    /**
     * The 0 to 100 range is declared for lint only; any int is forwarded as given.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> w(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestBuilder<TranscodeType>) super.w(quality);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> x(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.x(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> y(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.y(drawable);
    }

    /**
     * The error builder must have the same TranscodeType as this one, so a builder of another
     * result type does not compile here.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b1(@Nullable com.bytedance.sdk.commonsdk.biz.proguard.m5.e<TranscodeType> errorBuilder) {
        return (GlideRequestBuilder<TranscodeType>) super.b1(errorBuilder);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c1(Object signature) {
        return (GlideRequestBuilder<TranscodeType>) super.c1(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> z(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.z(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> A(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.A(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> B() {
        return (GlideRequestBuilder<TranscodeType>) super.B();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> C(@NonNull DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.C(format);
    }

    /**
     * Takes a long, so values past the int range pass through; the from-0 bound is only a lint
     * hint.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> D(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestBuilder<TranscodeType>) super.D(frameTimeMicros);
    }

    /**
     * Builds instead of casting: this builder is the source and File the new transcode class, then
     * the static y1 from the base class is applied through c, whose override already returns
     * GlideRequestBuilder of File.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> d1() {
        return new GlideRequestBuilder<>(File.class, this).c(com.bytedance.sdk.commonsdk.biz.proguard.m5.e.y1);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m1(@Nullable f<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.m1(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> k(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.k(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> f(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.f(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.b(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.e(file);
    }

    /**
     * Integer, not int, so the signature accepts null; the resource annotations allow either a
     * drawable or a raw id.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> p(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.p(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.n(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.q(string);
    }

    /**
     * Deprecated and, unlike the other model setters, not marked NonNull, though it returns the
     * same cast base result.
     */
    @CheckResult
    @Deprecated
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.a(url);
    }

    /**
     * The array is forwarded as the same reference; this override neither copies nor checks it.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> d(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.d(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> k0() {
        return (GlideRequestBuilder<TranscodeType>) super.k0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> l0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m0() {
        return (GlideRequestBuilder<TranscodeType>) super.m0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n0() {
        return (GlideRequestBuilder<TranscodeType>) super.n0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> o0() {
        return (GlideRequestBuilder<TranscodeType>) super.o0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> p0() {
        return (GlideRequestBuilder<TranscodeType>) super.p0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> s0(@NonNull h<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> t0(@NonNull Class<Y> resourceClass, @NonNull h<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(resourceClass, transformation);
    }

    /**
     * A plain int with no range annotation, unlike I0, which declares from 0.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> u0(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.u0(size);
    }

    /**
     * Both dimensions are forwarded as given, and no range is declared, so lint flags nothing for
     * negative values.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> v0(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(width, height);
    }
}
