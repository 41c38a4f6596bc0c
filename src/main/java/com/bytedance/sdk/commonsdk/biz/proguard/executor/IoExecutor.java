/*
 * Runs tasks on a growable pool. getInstance returns the instance held in Holder, and execute
 * passes each task straight to threadPool.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * IO type threadpool
 *
 */
public class IoExecutor implements Executor {
    /**
     * Zero core threads with a SynchronousQueue means no task waits in a queue. Each task goes to
     * an idle thread or to a new one named io-pool-N, and idle threads end after 60 seconds.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
        0, Integer.MAX_VALUE,
        60L, TimeUnit.SECONDS,
        new SynchronousQueue<>(),
            new ThreadFactoryBuilder().setNameFormat("io-pool-%d").build());
    public IoExecutor() {
    }

    /**
     * get instance
     * @return return
     */
    public static IoExecutor getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void execute(Runnable command) {
        threadPool.execute(command);
    }

    /**
     * holder
     */
    public static class Holder {
        public static IoExecutor INSTANCE = new IoExecutor();

        public static IoExecutor getInstance() {
            return INSTANCE;
        }
    }
}
