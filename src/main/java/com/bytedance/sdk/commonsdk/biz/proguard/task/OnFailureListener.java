package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * Receives only the exception, not the task that raised it.
 */
public interface OnFailureListener {

  /**
   * Called if the task fails with an exception.
   */
  void onFailure(Exception e);
}
