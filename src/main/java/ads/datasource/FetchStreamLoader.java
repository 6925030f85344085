/*
 * Loads an InputStream for a request, trying a local connector first and falling back to a remote
 * stream service. Requests that RuntimeUtils rejects fail at once with an InternalErrorException.
 * Otherwise the connector fetch runs on the primary executor and waits up to a flag-set number of
 * seconds. ExecutionExceptions from that step go to ExecutionExceptionHandler. Any
 * InternalErrorException that reaches the outer stage triggers opening the stream through the
 * lazily obtained remote service.
 */
package ads.datasource;

import android.os.Binder;

import ads.runtime.RuntimeServices;
import ads.runtime.util.RuntimeUtils;

import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.Lazy;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class FetchStreamLoader {
  public final ListeningExecutorService primaryExecutor;
  public final ListeningExecutorService fallbackExecutor;
  public final StreamConnector connector;
  public final Lazy<StreamService> remoteServiceProvider;

  public FetchStreamLoader(
      ListeningExecutorService primaryExecutor,
      ListeningExecutorService fallbackExecutor,
      StreamConnector connector,
      Lazy<StreamService> remoteServiceProvider) {
    this.primaryExecutor = primaryExecutor;
    this.fallbackExecutor = fallbackExecutor;
    this.connector = connector;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  public ListenableFuture<InputStream> loadStream(zzasu request) {
    RuntimeServices.get();
    final ListenableFuture result =
        RuntimeUtils.isDisallowed(request.q)
            ? Futures.immediateFailedFuture(new InternalErrorException(ErrorCode.INTERNAL_ERROR))
            : Futures.catchingAsync(
                primaryExecutor.submit(
                    () ->
                        connector
                            .fetch(request)
                            .get(
                                FlagRegistry.flags().get(Flags.FETCH_TIMEOUT_SECONDS),
                                TimeUnit.SECONDS)),
                ExecutionException.class,
                ExecutionExceptionHandler.INSTANCE,
                fallbackExecutor);

    // Read here on the calling thread, because Binder.getCallingUid reflects the current binder
    // call and would not give the caller's uid inside the fallback lambda run on another executor.
    final int callingUid = Binder.getCallingUid();
    return Futures.catchingAsync(
        result,
        InternalErrorException.class,
        streamFailure -> remoteServiceProvider.get().openStream(request, callingUid),
        fallbackExecutor);
  }
}
