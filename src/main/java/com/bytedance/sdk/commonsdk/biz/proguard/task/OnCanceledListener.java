package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * Takes no arguments, so any task it needs must be captured.
 */
public interface OnCanceledListener {

  /**
   * Called when the task is canceled.
   */
  void onCanceled();
}
