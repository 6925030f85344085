// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import java.util.concurrent.Executor;

/** A listener and the executor it is called on. */
public class ListenerPair<T> {
  public final T listener;
  public final Executor executor;

  public ListenerPair(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
