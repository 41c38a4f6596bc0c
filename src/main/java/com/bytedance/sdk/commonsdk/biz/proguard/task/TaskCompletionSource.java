package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.bytedance.sdk.commonsdk.biz.proguard.taskcore.TaskImpl;

/**
 * The task is created once per source; setResult and setException both forward to it.
 */
public class TaskCompletionSource<TResult> {
  public final TaskImpl<TResult> task;

  /** Create a new TaskCompletionSource. */
  public TaskCompletionSource() {
    task = new TaskImpl<>();
  }

  /**
   * Create a new TaskCompletionSource with the given cancellation token. If cancellation has
   * been requested for cancellationToken the new TaskCompletionSource
   * will be cancelled automatically.
   */
  public TaskCompletionSource(CancellationToken cancellationToken) {
    task = new TaskImpl<>();
    // Cancelling the token cancels this source's task through the registered action.
    cancellationToken.register(
        new Runnable() {
          @Override
          public void run() {
            task.cancel();
          }
        });
  }

  /**
   * Returns a task that is completed or cancelled in accordance with this TaskCompletionSource.
   * @return The Task.
   */
  public Task<TResult> getTask() {
    return task;
  }

  /**
   * Gets the underlying Task of TaskCompletionSource.
   *
   * @param tcs The TaskCompletionSource.
   * @return The Task of TaskCompletionSource.
   */
  public static TaskImpl getTaskOf(TaskCompletionSource tcs) {
    // Returns the TaskImpl directly, unlike getTask(), which exposes it as a Task.
    return tcs.task;
  }

  /**
   * Transitions the underlying Task to faulted state.
   *
   * @param e The exception that will be transitioned to the underlying Task.
   */
  public void setException(Exception e) {
    // What happens on a second completion is decided by TaskImpl, not here.
    task.setException(e);
  }

  /**
   * Transitions the underlying Task to complete successfully.
   *
   * @param result The result that will be transitioned to the underlying Task.
   */
  public void setResult(TResult result) {
    task.setResult(result);
  }
}
