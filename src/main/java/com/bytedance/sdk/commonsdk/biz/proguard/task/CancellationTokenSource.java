package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.bytedance.sdk.commonsdk.biz.proguard.taskcore.CancellationState;

public class CancellationTokenSource {
  public CancellationState state = new CancellationState();

  /** Create a new CancellationTokenSource. */
  public CancellationTokenSource() {}

  /**
   * Gets the CancellationToken associated with this CancellationTokenSource.
   *
   * @return The token used to cancel a cancellable task.
   */
  public CancellationToken getToken() {
    return state;
  }

  /**
   * Cancels the CancellationToken associated with this CancellationTokenSource so that cancellable
   * tasks that are associated with the CancellationToken will be canceled.
   */
  public void cancel() {
    CancellationState state = this.state;
    // Once the flag is set, later calls return without running the actions again.
    if (!state.cancellationRequested) {
      synchronized (state.lock) {
        if (state.cancellationRequested) {
          return;
        }
        state.cancellationRequested = true;
        // Registered actions run on the calling thread while state.lock is held.
        for (Runnable action : state.actions) {
          action.run();
        }
      }
    }
  }
}
