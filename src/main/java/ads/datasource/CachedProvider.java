package ads.datasource;

import dagger.internal.DoubleCheck;

/** Providers that ask their delegate once, on the first get(), and return that instance after. */
public final class CachedProvider {
  private CachedProvider() {}

  public static <T> Provider<T> of(Provider<T> delegate) {
    return DoubleCheck.provider(delegate)::get;
  }
}
