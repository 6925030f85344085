// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalCollectorFactory implements Factory<SignalCollector> {
  public static SignalCollectorFactory create(Provider<AppComponent> dependency) {
    return new SignalCollectorFactory();
  }

  @Override
  public SignalCollector get() {
    return new SignalCollector();
  }
}
