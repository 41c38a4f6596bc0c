package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * Receives the result value alone, without the task.
 */
public interface OnSuccessListener<TResult> {

  /**
   * Called if the task completes successfully.
   */
  void onSuccess(TResult result);
}
