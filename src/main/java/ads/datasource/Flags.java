package ads.datasource;

/** The library's flags, each with its default value. */
public final class Flags {
  private Flags() {}

  /** How long a fetch waits for its stream, in seconds. */
  public static final Flag<Integer> FETCH_TIMEOUT_SECONDS = new Flag<>(10);
  /** Whether response codes and details are recorded. */
  public static final Flag<Boolean> RECORD_RESPONSE_INFO = new Flag<>(false);

  /** A flag whose value is of type {@code T}. */
  public static final class Flag<T> {
    public final T defaultValue;

    Flag(T defaultValue) {
      this.defaultValue = defaultValue;
    }
  }
}
