package ads.datasource;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Builds and chains {@link ObservableFuture}s. */
public final class FutureUtils {
  private FutureUtils() {}

  /** A future that has already failed with {@code failure}. */
  public static <V> ObservableFuture<V> immediateFailed(Throwable failure) {
    return new ObservableFuture<>(Futures.immediateFailedFuture(failure));
  }

  /**
   * A future with the result of {@code input}, or, if {@code input} fails with an {@code exceptionType},
   * the future that {@code fallback} (run on {@code executor}) returns for that exception.
   */
  public static <V, X extends Throwable> ObservableFuture<V> catching(
      ListenableFuture<? extends V> input,
      Class<X> exceptionType,
      AsyncFunction<? super X, ? extends V> fallback,
      Executor executor) {
    return new ObservableFuture<>(Futures.catchingAsync(input, exceptionType, fallback, executor));
  }
}
