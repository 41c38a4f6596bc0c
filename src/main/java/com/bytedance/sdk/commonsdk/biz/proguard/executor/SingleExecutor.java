/*
 * Serializes tasks onto one worker thread of normal priority. The pool is shared through the
 * instance in Holder and fed by execute.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single thread pool
 *
 */
public class SingleExecutor implements Executor {
    /**
     * With core and maximum sizes both 1 and an unbounded LinkedBlockingQueue, later tasks wait
     * until earlier ones finish. A keep-alive of 0 has no effect because the lone core thread is
     * not timed out.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
        1, 1,
        0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<>(),
            new ThreadFactoryBuilder().setNameFormat("single-pool-%d").build());

    public SingleExecutor() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static SingleExecutor getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void execute(Runnable command) {
        threadPool.execute(command);
    }

    /**
     * SingleExecutor
     *
     */
    public static class Holder {
        public static SingleExecutor INSTANCE = new SingleExecutor();

        public static SingleExecutor getInstance() {
            return INSTANCE;
        }
    }
}
