package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * A continuation of a task which receives the result
 * of another task and returns a result of a potentially different type.
 *
 * @param <TResult> Result type of the input task.
 * @param <TContinuationResult> Result type of the continuation.
 */
public interface Continuation<TResult, TContinuationResult> {

  /**
   * Gets invoked when the task to which this continuation has been added has completed.
   *
   * @param task The completed task.
   * @return The result of the continuation which becomes the result of
   * the task to which this continuation was added.
   * @throws Exception If this task becomes faulted.
   */
  TContinuationResult then(Task<TResult> task) throws Exception;
}
