package ads.datasource;

import android.net.Uri;

import java.io.IOException;

/** A source of bytes that is opened on a {@link DataSpec}, read, then closed. */
public interface DataSource {
  /** Opens the source to read {@code dataSpec}; returns the number of bytes that can be read, or -1 if unknown. */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to {@code readLength} bytes into {@code buffer} at {@code offset}; returns the count, or -1 at the end. */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  /** The URI of the open source, or null. */
  Uri getUri();

  void close() throws IOException;
}
