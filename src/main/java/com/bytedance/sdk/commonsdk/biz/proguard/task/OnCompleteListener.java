package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * Receives the finished task, so one callback can check any outcome.
 */
public interface OnCompleteListener<TResult> {

  /**
   * Called when a task is complete.
   */
  void onComplete(Task<TResult> task);
}
