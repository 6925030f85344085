package ads.datasource;

import dagger.internal.DoubleCheck;

/** A value computed by its provider on the first get() and kept. */
public final class LazyValue<T> {
  private final dagger.Lazy<T> value;

  public LazyValue(Provider<T> provider) {
    this.value = DoubleCheck.lazy(provider);
  }

  public T get() {
    return value.get();
  }
}
