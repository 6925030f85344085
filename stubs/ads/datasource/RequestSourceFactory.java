// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestSourceFactory implements Factory<RequestSource> {
  public RequestSourceFactory(
      Provider<Context> context,
      Provider<AppComponent> loaderDependency,
      Provider<zzvp> adSize,
      Provider<AppComponent> configDependency,
      Provider<SignalCollector> signals,
      Provider<TimeSource> time,
      Provider<Long> clock) {}

  @Override
  public RequestSource get() {
    return new RequestSource();
  }
}
