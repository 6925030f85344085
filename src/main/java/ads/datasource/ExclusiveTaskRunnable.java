package ads.datasource;

/** Runnable that runs the owner's task unless a run is already in progress. */
public final class ExclusiveTaskRunnable implements Runnable {
  public final TaskOwner owner;

  public ExclusiveTaskRunnable(TaskOwner owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Only one run at a time: skip if one is already running, otherwise mark this one as running.
    synchronized (TaskOwner.getLock(owner)) {
      if (TaskOwner.isRunning(owner)) {
        return;
      }
      TaskOwner.setRunning(owner, true);
    }

    // Exceptions from the task are reported instead of propagated, so the running flag below is
    // still cleared.
    try {
      TaskOwner.runTask(owner);
    } catch (Exception e) {
      TaskOwner.getErrorReporter(owner).report(2023, -1L, e);
    }
    synchronized (TaskOwner.getLock(owner)) {
      TaskOwner.setRunning(owner, false);
    }
  }
}
