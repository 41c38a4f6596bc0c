package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.bytedance.sdk.commonsdk.biz.proguard.taskcore.TaskImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.taskcore.TasksImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper methods for creating, combining and awaiting tasks.
 */
public class Tasks {

  /**
   * Only the three call methods go through this field; forResult, whenAll and the others call
   * TasksImpl statically, so replacing factory does not affect them.
   */
  public static TasksImpl factory = new TasksImpl();

  /**
   * Creates a {@link Task} whose callable is run by the given executor.
   * @param executor which is used for calling the callable, future is bound to this executor.
   * @param callable which will be called.
   * @param <TResult> result of the task.
   * @return the task holding the result of the callable.
   */
  public static <TResult> Task<TResult> callInExecutor(final Executor executor, final Callable<TResult> callable) {
    return factory.callInExecutor(executor, callable);
  }

  /**
   * Creates a {@link Task} whose callable is run by the background executor.
   * @param callable which will be called.
   * @param <TResult> result of the task.
   * @return the task holding the result of the callable.
   */
  public static <TResult> Task<TResult> callInBackground(Callable<TResult> callable) {
    return factory.callInExecutor(TaskExecutors.getBackgroundExecutor(), callable);
  }

  /**
   * Creates a {@link Task} whose callable is run by the immediate executor.
   * @param callable which will be called.
   * @param <TResult> result of the task.
   * @return the task holding the result of the callable.
   */
  public static <TResult> Task<TResult> call(Callable<TResult> callable) {
    // The immediate executor runs the callable on the calling thread.
    return factory.callInExecutor(TaskExecutors.getImmediateExecutor(), callable);
  }

  /**
   * Creates a {@link Task} that is immediately canceled.
   * @return A canceled Task.
   */
  public static <TResult> Task<TResult> forCanceled() {
    // Cancelled before it is returned, so no caller sees it pending.
    TaskImpl<TResult> task = new TaskImpl<>();
    task.cancel();
    return task;
  }

  /**
   * Creates a completed task with the given exception.
   * @param exception Exception to be transitioned to the task.
   * @return An task with given exception.
   */
  public static <TResult> Task<TResult> forException(Exception exception) {
    // No cancellation token here; the task is faulted before anyone can observe it.
    TaskCompletionSource<TResult> tcs = new TaskCompletionSource<TResult> ();
    tcs.setException(exception);
    return tcs.getTask();
  }

  /**
   * Creates a completed task with the given value.
   * @param result Value to be set as result of the task.
   * @return An task with given value.
   */
  public static <TResult> Task<TResult> forResult(TResult result) {
    // Unlike forException, this goes through TasksImpl rather than a TaskCompletionSource.
    return TasksImpl.forResult(result);
  }

  /**
   * Block and wait the task to complete.
   * @param task The task to block on.
   * @return The task result.
   * @throws ExecutionException Task with exception.
   * @throws InterruptedException Task is interrupted.
   */
  public static <TResult> TResult await(Task<TResult> task)
      throws ExecutionException, InterruptedException {
    // Checked before the fast path, so even an already complete task cannot be awaited on the UI
    // thread.
    TasksImpl.assertNotUiThread("await must not be called on the UI thread");
    // A complete task skips listener registration and returns or throws at once.
    if (task.isComplete()) {
      return TasksImpl.getResult(task);
    }
    TasksImpl.AwaitListener listener = new TasksImpl.AwaitListener<>();
    // One listener is registered for both success and failure before blocking on its latch.
    task.addOnSuccessListener(listener).addOnFailureListener(listener);
    // Blocks with no time limit.
    listener.latch.await();
    // Reads the task again after the wait rather than anything stored in the listener.
    return TasksImpl.getResult(task);
  }

  /**
   * Block and wait the task to complete.
   * @param task The task to block on.
   * @param timeout The time to wait for the task
   * @param unit The time unit of the timeout
   * @return The task result.
   * @throws ExecutionException Task with exception.
   * @throws InterruptedException Task is interrupted.
   * @throws TimeoutException if the timeout expires and still no result available.
   */
  public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
      throws ExecutionException, InterruptedException, TimeoutException {
    TasksImpl.assertNotUiThread("await must not be called on the UI thread");
    // A complete task is read directly, even with a zero timeout.
    if (!task.isComplete()) {
      TasksImpl.AwaitListener listener = new TasksImpl.AwaitListener<>();
      task.addOnSuccessListener(listener).addOnFailureListener(listener);
      if (!listener.latch.await(timeout, unit)) {
        // The task keeps running after a timeout; only this wait gives up.
        throw new TimeoutException("Timed out waiting for Task");
      }
    }
    return TasksImpl.getResult(task);
  }

  /**
   * Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static Task<Void> whenAll(Task<?>... tasks) {
    // Arrays.asList wraps the varargs array without copying it.
    return TasksImpl.whenAll(Arrays.asList(tasks));
  }

  /**
   *  Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
    return TasksImpl.whenAll(tasks);
  }

  /**
   * Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static Task<List<Task<?>>> whenAllResults(Task<?>... tasks) {
    return TasksImpl.whenAllResults(Arrays.asList(tasks));
  }

  /**
   *  Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static Task<List<Task<?>>> whenAllResults(Collection<? extends Task<?>> tasks) {
    return TasksImpl.whenAllResults(tasks);
  }

  /**
   *  Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static <TResult> Task<List<TResult>> whenAllValues(Task<?>... tasks) {
    return TasksImpl.whenAllValues(Arrays.asList(tasks));
  }

  /**
   *  Returns a task that will be completed when all of the given tasks have completed.
   * @param tasks Tasks need to be completed.
   * @return A task that will be completed when all of the given tasks have completed.
   */
  public static <TResult> Task<List<TResult>> whenAllValues(Collection<? extends Task<TResult>> tasks) {
    return TasksImpl.whenAllValues(tasks);
  }
}
