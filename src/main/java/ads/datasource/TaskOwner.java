package ads.datasource;

/** Owns a task that runs one at a time, and reports the task's failures. */
public class TaskOwner {
  private final Object lock = new Object();
  private final Runnable task;
  private final ErrorReporter errorReporter;
  private boolean running;

  public TaskOwner(Runnable task, ErrorReporter errorReporter) {
    this.task = task;
    this.errorReporter = errorReporter;
  }

  public static Object getLock(TaskOwner owner) {
    return owner.lock;
  }

  /** Read and written under {@link #getLock}. */
  public static boolean isRunning(TaskOwner owner) {
    return owner.running;
  }

  public static void setRunning(TaskOwner owner, boolean running) {
    owner.running = running;
  }

  public static void runTask(TaskOwner owner) {
    owner.task.run();
  }

  public static ErrorReporter getErrorReporter(TaskOwner owner) {
    return owner.errorReporter;
  }

  /** Receives a failure with its code and a value (-1 when there is none). */
  public interface ErrorReporter {
    void report(int code, long value, Throwable error);
  }
}
