package ads.runtime;

/** The process-wide runtime services, created when first asked for. */
public final class RuntimeServices {
  private static final RuntimeServices INSTANCE = new RuntimeServices();

  private RuntimeServices() {}

  public static RuntimeServices get() {
    return INSTANCE;
  }
}
