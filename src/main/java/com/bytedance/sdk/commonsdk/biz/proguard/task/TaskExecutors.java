package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.bytedance.sdk.commonsdk.biz.proguard.taskcore.ExecutorFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executors that should be used by default when scheduling work
 * as part of a chain of {@link Task Tasks}.
 */
public final class TaskExecutors {

  /**
   * Created when the class loads; the static getters always read this instance's executors.
   */
  public static final TaskExecutors INSTANCE = new TaskExecutors();

  /**
   * Defines which {@link Executor} should by default be used when executing background work.
   *
   * @return The executor which should be used by default.
   */
  public static ExecutorService getBackgroundExecutor() {
    return INSTANCE.backgroundExecutor;
  }

  /**
   * An executor which immediately invokes work on {@link java.lang.Runnable#run()}.
   *
   * @return The executor which should be used by default.
   */
  public static Executor getImmediateExecutor() {
    return INSTANCE.immediateExecutor;
  }

  /**
   * Defines which {@link Executor} should by default be used when executing work on the main thread.
   *
   * @return The executor which should be used by default.
   */
  public static Executor getUiExecutor() {
    return INSTANCE.uiExecutor;
  }

  public final ExecutorService backgroundExecutor;

  public final Executor immediateExecutor;

  public final Executor uiExecutor;

  /**
   * Each new instance builds its own background and UI executors through ExecutorFactory.
   */
  public TaskExecutors() {
    backgroundExecutor = ExecutorFactory.backgroundExecutor();
    immediateExecutor = new ImmediateExecutor();
    uiExecutor = ExecutorFactory.uiExecutor();
  }

  public static final class ImmediateExecutor implements Executor {

    @Override
    public final void execute(Runnable command) {
      // Runs on the caller's thread before execute returns; exceptions propagate to the caller.
      command.run();
    }
  }
}
