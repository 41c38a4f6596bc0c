/*
 * Runs tasks one after another on a single thread set to maximum priority. getInstance returns the
 * instance held in Holder, and execute queues each task on threadPool.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * message executor
 *
 *
 */
public class MessageExecutor implements Executor {
    /**
     * With one core thread, one maximum thread and an unbounded queue, tasks run strictly in
     * submission order and never in parallel. The thread is named message-pool-N.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
        1, 1,
        0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<>(),
        new ThreadFactoryBuilder()
            .setPriority(Thread.MAX_PRIORITY)
            .setNameFormat("message-pool-%d").build());

    public MessageExecutor() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static MessageExecutor getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void execute(Runnable command) {
        threadPool.execute(command);
    }

    /**
     * Holder
     *
     */
    public static class Holder {
        /**
         * Created when Holder is first used, such as on the first getInstance call, so the pool is
         * not built before then.
         */
        public static MessageExecutor INSTANCE = new MessageExecutor();

        public static MessageExecutor getInstance() {
            return INSTANCE;
        }
    }
}
