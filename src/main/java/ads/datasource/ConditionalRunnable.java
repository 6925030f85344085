package ads.datasource;

/** Runnable that notifies the owner's listener unless the owner is completed. */
public final class ConditionalRunnable implements Runnable {
  public final PendingOperation owner;

  public ConditionalRunnable(PendingOperation owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Completed operations are skipped, so the listener hears only about ones still pending.
    if (!PendingOperation.isCompleted(owner)) {
      PendingOperation.getListener(owner).notifyIncomplete(owner);
    }
  }
}
