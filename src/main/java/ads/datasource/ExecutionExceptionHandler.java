/*
 * Async fallback that swaps an ExecutionException for its cause. A future chained through it fails
 * with the underlying error rather than the wrapper.
 */
package ads.datasource;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Unwraps an ExecutionException: the result fails with the exception's cause. */
public enum ExecutionExceptionHandler implements AsyncFunction<ExecutionException, Object> {
  INSTANCE;

  @Override
  public ListenableFuture<Object> apply(ExecutionException exception) {
    return Futures.immediateFailedFuture(exception.getCause());
  }
}
