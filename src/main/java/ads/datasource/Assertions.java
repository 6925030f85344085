package ads.datasource;

/** Argument assertions. */
public final class Assertions {
  private Assertions() {}

  /** Throws an IllegalArgumentException if {@code expression} is false. */
  public static void checkArgument(boolean expression) {
    com.google.common.base.Preconditions.checkArgument(expression);
  }
}
