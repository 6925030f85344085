// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/** The app-level component; it hands itself on as each dependency. */
public class AppComponent {
  public static Provider<AppComponent> getSignalDependency(AppComponent module) {
    return InstanceFactory.create(module);
  }

  public static Provider<AppComponent> getLoaderDependency(AppComponent module) {
    return InstanceFactory.create(module);
  }

  public static Provider<AppComponent> getConfigDependency(AppComponent module) {
    return InstanceFactory.create(module);
  }
}
