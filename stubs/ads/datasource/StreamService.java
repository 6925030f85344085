// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import android.content.Context;

import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Executor;

/** The remote stream service. There is no remote here: every stream it opens is empty. */
public class StreamService {
  public final Context context;
  public final Executor executor;
  public final RequestHandler handler;
  public final Dispatcher dispatcher;
  public final AdapterSource adapters;
  public final HashMap<String, AdapterInfo> adaptersMap;

  public StreamService(
      Context context,
      Executor executor,
      RequestHandler handler,
      Dispatcher dispatcher,
      AdapterSource adapters,
      HashMap<String, AdapterInfo> adaptersMap) {
    this.context = context;
    this.executor = executor;
    this.handler = handler;
    this.dispatcher = dispatcher;
    this.adapters = adapters;
    this.adaptersMap = adaptersMap;
  }

  public ListenableFuture<InputStream> openStream(zzasu request, int callingUid) {
    return Futures.immediateFuture(new ByteArrayInputStream(new byte[0]));
  }
}
