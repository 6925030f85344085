package ads.datasource;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Runs tasks on an ExecutorService and hands back their results as {@link ObservableFuture}s. */
public final class TaskExecutor implements Executor {
  private final ListeningExecutorService service;

  public TaskExecutor(ExecutorService service) {
    this.service = MoreExecutors.listeningDecorator(service);
  }

  public <T> ObservableFuture<T> submit(Callable<T> task) {
    return new ObservableFuture<>(service.submit(task));
  }

  @Override
  public void execute(Runnable command) {
    service.execute(command);
  }
}
