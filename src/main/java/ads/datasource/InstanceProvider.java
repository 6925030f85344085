package ads.datasource;

import dagger.internal.InstanceFactory;

/** Providers of one given, non-null instance. */
public final class InstanceProvider {
  private InstanceProvider() {}

  public static <T> Provider<T> of(T instance) {
    return InstanceFactory.create(instance)::get;
  }
}
