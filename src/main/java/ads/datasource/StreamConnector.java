package ads.datasource;

import com.google.android.gms.internal.ads.zzasu;

import java.io.InputStream;
import java.util.concurrent.Future;

/** Fetches the stream for a request. */
public interface StreamConnector {
  Future<InputStream> fetch(zzasu request);
}
