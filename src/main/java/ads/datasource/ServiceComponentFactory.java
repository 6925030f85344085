/*
 * Dagger factory that builds a StreamService from six providers: context, executor, request
 * handler, dispatcher, adapter source and a string-keyed map of adapter info. Each get() pulls a
 * current value from every provider and constructs a new StreamService, holding no instance of its
 * own. Whether two callers share a service therefore depends on how this factory and its providers
 * are scoped where they are wired.
 */
package ads.datasource;

import android.content.Context;

import dagger.internal.Factory;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceComponentFactory implements Factory {
  public final Provider<Context> contextProvider;
  public final Provider<Executor> executorProvider;
  public final Provider<RequestHandler> handlerProvider;
  public final Provider<Dispatcher> dispatcherProvider;
  public final Provider<AdapterSource> adaptersProvider;
  public final Provider<HashMap<String, AdapterInfo>> adaptersMapProvider;

  public ServiceComponentFactory(
      Provider<Context> contextProvider,
      Provider<Executor> executorProvider,
      Provider<RequestHandler> handlerProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AdapterSource> adaptersProvider,
      Provider<HashMap<String, AdapterInfo>> adaptersMapProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.adaptersProvider = adaptersProvider;
    this.adaptersMapProvider = adaptersMapProvider;
  }

  public static ServiceComponentFactory create(
      Provider<Context> contextProvider,
      Provider<Executor> executorProvider,
      Provider<RequestHandler> handlerProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AdapterSource> adaptersProvider,
      Provider<HashMap<String, AdapterInfo>> adaptersMapProvider) {
    return new ServiceComponentFactory(
        contextProvider,
        executorProvider,
        handlerProvider,
        dispatcherProvider,
        adaptersProvider,
        adaptersMapProvider);
  }

  @Override
  public Object get() {
    // Arguments are passed in the same order as the fields and constructor parameters of this
    // factory; if the StreamService constructor changes order, this call and the provider list
    // must change with it.
    return new StreamService(
        contextProvider.get(),
        executorProvider.get(),
        handlerProvider.get(),
        dispatcherProvider.get(),
        adaptersProvider.get(),
        adaptersMapProvider.get());
  }
}
