package ads.datasource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flag values in force: the ones set, else each flag's default. */
public final class FlagRegistry {
  private static final FlagRegistry FLAGS = new FlagRegistry();
  private final Map<Flags.Flag<?>, Object> values = new ConcurrentHashMap<>();

  private FlagRegistry() {}

  public static FlagRegistry flags() {
    return FLAGS;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Flags.Flag<T> flag) {
    return (T) values.getOrDefault(flag, flag.defaultValue);
  }

  public <T> void set(Flags.Flag<T> flag, T value) {
    values.put(flag, value);
  }
}
