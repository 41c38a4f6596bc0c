package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * An OnCompleteListener that can also be cancelled.
 */
public interface CancellableOnCompleteListener<TResult> {

  /** Called when a task is complete. */
  void onComplete(Task<TResult> task);

  /**
   * Acts on the listener itself, not on the task passed to onComplete.
   */
  void cancel();
}
