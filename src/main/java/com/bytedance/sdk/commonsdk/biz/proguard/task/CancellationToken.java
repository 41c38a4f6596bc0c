package com.bytedance.sdk.commonsdk.biz.proguard.task;

/**
 * Read side of cancellation; CancellationTokenSource hands out its CancellationState as this type.
 */
public abstract class CancellationToken {

  /**
   * Registers a listener that will be invoked when the task is canceled.
   *
   * @param action The action of listener which will be invoked when the task is canceled.
   * @return The token itself.
   */
  public abstract CancellationToken register(Runnable action);

  /**
   * Whether cancellation was requested.
   *
   * @return {@code true} if the task is canceled.
   */
  public abstract boolean isCancellationRequested();
}
