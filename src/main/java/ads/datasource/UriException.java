package ads.datasource;

import android.net.Uri;

/**
 * Thrown when an error is encountered when trying to read from a {@link Uri}.
 */
public final class UriException extends SourceIOException {

  /**
   * The URI from which the error occurred.
   */
  public final Uri uri;

  /**
   * The message goes to the superclass. uri records which source failed.
   */
  public UriException(String message, Uri uri) {
    super(message);
    this.uri = uri;
  }
}
