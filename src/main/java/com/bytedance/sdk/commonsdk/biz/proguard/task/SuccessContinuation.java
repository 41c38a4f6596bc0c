package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * A continuation of a task that receives the result of the given task
 * and returns a new task that represents the result of the continuation.
 *
 * @param <TResult> Result type of the task to be continued on.
 * @param <TContinuationResult> Result type of the continuation.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {

  /**
   * Gets invoked when the given task completes successfully.
   *
   * @param result Result of the task to be continued on.
   * @return The result of the continuation.
   * @throws Exception If the continuation fails.
   */
  Task<TContinuationResult> then(TResult result) throws Exception;
}
