/*
 * Wires the object graph for one ad request and hands out an AdRequestLoader. The constructor
 * wraps the given context and ad size in fixed-instance providers. It then builds providers for
 * the signal collector, time source and request source from dependencies taken out of the module.
 * build() combines the raw context, size and ad unit id with the request source and signal
 * collector obtained from those providers.
 */
package ads.datasource;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvp;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdRequestComponent implements RequestComponent {
  public final Context context;
  public final AppComponent module;
  public final String adUnitId;
  public final zzvp adSize;
  public Provider<Context> contextProvider;
  public Provider<zzvp> adSizeProvider;
  public Provider<SignalCollector> signalsProvider;
  public Provider<TimeSource> timeProvider;
  public Provider<RequestSource> requestProvider;

  public AdRequestComponent(
      AppComponent module,
      Context context,
      String adUnitId,
      zzvp adSize,
      ComponentMarker marker) {
    this(module, context, adUnitId, adSize);
  }

  @Override
  public AdRequestLoader build() {
    return new AdRequestLoader(context,
        adSize,
        adUnitId,
        requestProvider.get(),
        signalsProvider.get()
    );
  }

  public AdRequestComponent(
      AppComponent module,
      Context context,
      String adUnitId,
      zzvp adSize) {
    this.module = module;
    this.context = context;
    this.adSize = adSize;
    this.adUnitId = adUnitId;

    contextProvider = InstanceFactory.create(context);
    adSizeProvider = InstanceFactory.create(adSize);
    // DoubleCheck makes each of these providers create its object once per component, so repeated
    // build() calls get the same SignalCollector and RequestSource.
    signalsProvider = DoubleCheck.provider(SignalCollectorFactory.create(AppComponent.getSignalDependency(module)));
    timeProvider = DoubleCheck.provider(TimeSourceFactory.create());
    // Assigned last because the factory takes the context, size, signal and time providers made
    // above; built any earlier, it would receive null fields.
    requestProvider = DoubleCheck.provider(
        new RequestSourceFactory(
            contextProvider,
            AppComponent.getLoaderDependency(module),
            adSizeProvider,
            AppComponent.getConfigDependency(module),
            signalsProvider, timeProvider, ClockFactory.create()));
  }
}
