/*
 * Dagger factory that produces the listener set by passing the current config and executor values
 * to ListenerSetModule.provideListeners on each get().
 */
package ads.datasource;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ProviderSetFactory implements Factory {
  public final ListenerSetModule module;
  public final Provider<ListenerConfig> configProvider;
  public final Provider<Executor> executorProvider;

  public ProviderSetFactory(ListenerSetModule module, Provider<ListenerConfig> configProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  public static ProviderSetFactory create(
      ListenerSetModule module, Provider<ListenerConfig> configProvider, Provider<Executor> executorProvider) {
    return new ProviderSetFactory(module, configProvider, executorProvider);
  }

  @Override
  public Object get() {
    // A null result from provideListeners throws a NullPointerException with this message, so
    // injection fails here rather than passing null on.
    return dagger.internal.Preconditions.checkNotNull(ListenerSetModule.provideListeners(this.configProvider.get(), this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
