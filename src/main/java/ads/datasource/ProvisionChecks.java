package ads.datasource;

/** Null checks for provided values. */
public final class ProvisionChecks {
  private ProvisionChecks() {}

  /** Returns {@code reference}, or throws a NullPointerException with {@code errorMessage}. */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
  }
}
