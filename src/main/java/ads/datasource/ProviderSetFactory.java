package ads.datasource;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ProviderSetFactory implements Factory {
  public final ListenerSetModule module;
  public final Provider<ListenerConfig> configProvider;
  public final Provider<Executor> executorProvider;

  public ProviderSetFactory(ListenerSetModule module, Provider<ListenerConfig> provider, Provider<Executor> provider2) {
    this.module = module;
    this.configProvider = provider;
    this.executorProvider = provider2;
  }

  public static ProviderSetFactory create(
      ListenerSetModule module, Provider<ListenerConfig> provider, Provider<Executor> provider2) {
    return new ProviderSetFactory(module, provider, provider2);
  }

  @Override
  public Object get() {
    // The set is checked for null because the provider method is not @Nullable. A null result
    // throws with this message instead of being injected.
    return dagger.internal.Preconditions.checkNotNull(ListenerSetModule.provideListeners(this.configProvider.get(), this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
