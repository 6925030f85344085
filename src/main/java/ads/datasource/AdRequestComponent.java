package ads.datasource;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvp;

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
    // Delegates to the four-argument constructor, which builds the provider graph.
    this(module, context, adUnitId, adSize);
  }

  @Override
  public AdRequestLoader build() {
    // Each build() returns a new loader, but its request and signal sources come from this
    // component's providers.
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

    contextProvider = InstanceProvider.of(context);
    adSizeProvider = InstanceProvider.of(adSize);
    signalsProvider = CachedProvider.of(SignalCollectorFactory.create(AppComponent.getSignalDependency(module)));
    timeProvider = CachedProvider.of(TimeSourceFactory.create());
    // Built last because it consumes the context, ad size, signal and time providers, which must
    // already be set.
    requestProvider = CachedProvider.of(
        new RequestSourceFactory(
            contextProvider,
            AppComponent.getLoaderDependency(module),
            adSizeProvider,
            AppComponent.getConfigDependency(module),
            signalsProvider, timeProvider, ClockFactory.create()));
  }
}
