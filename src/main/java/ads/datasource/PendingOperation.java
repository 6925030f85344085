package ads.datasource;

/** An operation that is pending until complete() is called, with a listener for ones still pending. */
public class PendingOperation {
  private final Listener listener;
  private volatile boolean completed;

  public PendingOperation(Listener listener) {
    this.listener = listener;
  }

  public void complete() {
    completed = true;
  }

  public static boolean isCompleted(PendingOperation operation) {
    return operation.completed;
  }

  public static Listener getListener(PendingOperation operation) {
    return operation.listener;
  }

  /** Told about an operation that has not completed. */
  public interface Listener {
    void notifyIncomplete(PendingOperation operation);
  }
}
