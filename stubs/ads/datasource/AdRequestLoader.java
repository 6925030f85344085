// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvp;

public class AdRequestLoader {
  public final Context context;
  public final zzvp adSize;
  public final String adUnitId;
  public final RequestSource requestSource;
  public final SignalCollector signalCollector;

  public AdRequestLoader(
      Context context, zzvp adSize, String adUnitId, RequestSource requestSource, SignalCollector signalCollector) {
    this.context = context;
    this.adSize = adSize;
    this.adUnitId = adUnitId;
    this.requestSource = requestSource;
    this.signalCollector = signalCollector;
  }
}
