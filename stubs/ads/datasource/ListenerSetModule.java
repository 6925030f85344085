// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerSetModule {
  /** The configured listener, called on {@code executor}. */
  public static Set<ListenerPair<AdEventListener>> provideListeners(ListenerConfig config, Executor executor) {
    return Collections.singleton(new ListenerPair<>(config.listener, executor));
  }
}
