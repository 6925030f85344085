package ads.datasource;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A future that listeners can be added to (a Guava ListenableFuture). */
public final class ObservableFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
  ObservableFuture(ListenableFuture<V> delegate) {
    super(delegate);
  }
}
