package ads.datasource;

import java.io.IOException;

/** An IOException raised by a {@link DataSource}. */
public class SourceIOException extends IOException {
  public SourceIOException(String message) {
    super(message);
  }
}
