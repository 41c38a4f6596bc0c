/*
 * Configures and produces ThreadFactory objects. Callers set options through the setters or the
 * public fields, then build copies them into a factory. That factory wraps a backing factory and
 * adjusts each thread it creates. A null option leaves the backing factory's setting in place.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread Factory Builder
 */
public final class ThreadFactoryBuilder {
    /**
     * Passed to String.format with a long counter, so it needs one slot such as %d.
     */
    public String namePattern = null;
    public Boolean daemon = null;
    public Integer priority = null;
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    public ThreadFactory backingThreadFactory = null;

    /**
     * Set the priority.
     *
     * @param priority priority
     * @return return
     */
    public ThreadFactoryBuilder setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Set the format of the name
     *
     * @param nameFormat nameFormat
     * @return return
     */
    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // String.format throws here for a null or malformed pattern, so bad input fails when it is
        // set rather than when the first thread is made. The formatted text is discarded.
        String.format(nameFormat, 0); // fail fast if the format is bad or null
        this.namePattern = nameFormat;
        return this;
    }

    /**
     * build
     *
     * @return return
     */
    public ThreadFactory build() {
        return ThreadFactoryBuilder.buildThreadFactory(this);
    }

    /**
     * build Thread Factory
     *
     * @param threadFactoryBuilder Thread Factory Builder
     * @return return
     */
    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder threadFactoryBuilder) {
        // Options are copied into locals, so changes made to the builder after build do not reach
        // the returned factory.
        final String nameFormatCapture = threadFactoryBuilder.namePattern;
        final Boolean daemonCapture = threadFactoryBuilder.daemon;
        final Integer priorityCapture = threadFactoryBuilder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandlerCapture =
                threadFactoryBuilder.uncaughtExceptionHandler;
        final ThreadFactory backingThreadFactory =
                (threadFactoryBuilder.backingThreadFactory != null)
                        ? threadFactoryBuilder.backingThreadFactory
                        : Executors.defaultThreadFactory();
        // Each built factory gets one counter, shared by all its threads. With "io-pool-%d" the
        // first three threads are named io-pool-0, io-pool-1 and io-pool-2.
        final AtomicLong count = (nameFormatCapture != null) ? new AtomicLong(0) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);
                if (nameFormatCapture != null) {
                    thread.setName(String.format(nameFormatCapture, count.getAndIncrement()));
                }
                if (daemonCapture != null) {
                    thread.setDaemon(daemonCapture);
                }
                if (priorityCapture != null) {
                    // Thread.setPriority throws IllegalArgumentException for values outside 1 to
                    // 10, so a bad priority fails only when a thread is created.
                    thread.setPriority(priorityCapture);
                }
                if (uncaughtExceptionHandlerCapture != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandlerCapture);
                }
                return thread;
            }
        };
    }
}
