package ads.datasource;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads a byte range as one stream: bytes before splitPosition come from upstream, bytes at or
 * after it from fallback.
 */
public final class SplitDataSource implements DataSource {
  public final long splitPosition;
  public final DataSource upstream;
  public final DataSource fallback;

  /** The most recent absolute position. */
  public long position;

  /** Whether open() opened fallback; past the split an unopened fallback reads as end of input. */
  private boolean fallbackOpened;

  /**
   * Instantiate instance of SplitDataSource.
   *
   * @param upstream A DataSource to read data from until {@link #splitPosition}.
   * @param splitPosition After this position data will be read from the fallback DataSource.
   * @param fallback A DataSource to read data from after {@link #splitPosition}.
   */
  public SplitDataSource(DataSource upstream, int splitPosition, DataSource fallback) {
    this.upstream = upstream;
    this.splitPosition = splitPosition;
    this.fallback = fallback;
  }

  public Uri uri;

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    this.uri = dataSpec.uri;

    // Bytes before splitPosition are requested from upstream, the rest from fallback.

    final DataSpec upstreamSpec;
    if (dataSpec.absolutePosition >= splitPosition) {
      upstreamSpec = null;
    } else {
      // Upstream gets only the part below the split. Example: absolutePosition 100, splitPosition
      // 150, length 80 gives 50 bytes; length -1 (unbounded) also gives 50.
      final long length =
          dataSpec.length == -1L
              ? splitPosition - dataSpec.absolutePosition
              : Math.min(dataSpec.length, splitPosition - dataSpec.absolutePosition);
      upstreamSpec =
          new DataSpec(dataSpec.uri, dataSpec.absolutePosition, length, null);
    }

    final DataSpec fallbackSpec;
    // Fallback opens only when the request is unbounded or ends past the split. Example: 100 + 80
    // = 180 > 150, so fallback starts at 150 with min(80, 30) = 30 bytes.
    if (dataSpec.length == -1L
        || (dataSpec.absolutePosition + dataSpec.length > splitPosition)) {
      final long start = Math.max(splitPosition, dataSpec.absolutePosition);
      final long length =
          dataSpec.length == -1L
              ? -1L
              : Math.min(dataSpec.length, (dataSpec.absolutePosition + dataSpec.length) - splitPosition);
      fallbackSpec= new DataSpec(dataSpec.uri, start, length, null);
    } else {
      fallbackSpec = null;
    }

    final long upstreamLength;
    final long fallbackLength;

    if (upstreamSpec != null) {
      upstreamLength = upstream.open(upstreamSpec);
    } else {
      upstreamLength = 0;
    }
    fallbackOpened = fallbackSpec != null;
    if (fallbackSpec != null) {
      fallbackLength = fallback.open(fallbackSpec);
    } else {
      fallbackLength = 0;
    }

    // position holds the absolute offset so read() can tell which source the next bytes belong to.
    position = dataSpec.absolutePosition;

    final long length;
    // An unknown length (-1) from either side makes the total unknown; summing it would give a
    // wrong count.
    if (upstreamLength == -1L || fallbackLength == -1L) {
      length = -1L;
    } else {
      length = upstreamLength + fallbackLength;
    }
    return length;
  }

  @Override
  public void close() throws IOException {
    upstream.close();
    fallback.close();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int bytesRead = 0;
    if (position < this.splitPosition) {
      final int upstreamReadLength =
          (int) Math.min(readLength, this.splitPosition - this.position);
      bytesRead = upstream.read(buffer, offset, upstreamReadLength);
      if (bytesRead == -1) return -1;
      this.position += bytesRead;
    }
    // One call can span both sources: once upstream reaches the split, the rest of the buffer is
    // filled from fallback after the upstream bytes.
    if (this.position >= splitPosition) {
      // Past the split point, continue reading from the fallback.
      final int read = fallbackOpened ? fallback.read(buffer, offset + bytesRead, readLength - bytesRead) : -1;
      if (read == -1) return bytesRead == 0 ? -1 : bytesRead;
      bytesRead += read;
      this.position += read;
    }

    return bytesRead;
  }
}
