package ads.runtime.util;

import android.net.Uri;

/** Runtime checks. */
public final class RuntimeUtils {
  private RuntimeUtils() {}

  /** Whether {@code url} may not be fetched directly: true unless it is an http or https URL. */
  public static boolean isDisallowed(String url) {
    String scheme = url == null ? null : Uri.parse(url).getScheme();
    return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
  }
}
