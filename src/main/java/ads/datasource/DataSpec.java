/*
 * Describes a range of data to read from a URI: an optional POST body, a position, an absolute
 * position, a length, an optional key and bit flags. The shorter constructors fill in defaults and
 * all funnel into the seven-argument one, which checks the numeric ranges.
 */
package ads.datasource;

import android.net.Uri;

import java.util.Arrays;

/** Defines a chunk of data. */
public final class DataSpec {
  public final Uri uri;
  public final byte[] postBody;

  public final long position;

  public final long absolutePosition;

  public final long length;

  public final String key;

  public final int flags;

  public DataSpec(Uri uri) {
    this(uri, 0);
  }

  public DataSpec(Uri uri, int flags) {
    // Defaults to position 0, absolute position 0, length -1 and no key.
    this(uri, 0L, -1L, null, flags);
  }

  public DataSpec(Uri uri, long position, long length, String key) {
    this(uri, position, position, length, key, 0);
  }

  public DataSpec(Uri uri, long position, long absolutePosition, long length, String key, int flags) {
    this(uri, null, position, absolutePosition, length, key, flags);
  }

  public DataSpec(Uri uri, long position, long length, String key, int flags) {
    this(uri, position, position, length, key, flags);
  }

  public DataSpec(Uri uri, byte[] postBody, long position, long absolutePosition, long length, String key, int flags) {
    Assertions.checkArgument(position >= 0);
    Assertions.checkArgument(absolutePosition >= 0);
    // Length must be positive or exactly -1, which stands for an open length; 0 and other
    // negatives throw.
    Assertions.checkArgument(length > 0 || length == -1);

    this.uri = uri;
    this.postBody = postBody;
    this.position = position;
    this.absolutePosition = absolutePosition;
    this.length = length;
    this.key = key;
    this.flags = flags;
  }

  /**
   * True only if every bit of flag is set: flags 0b101 gives true for 0b100 and false for 0b110,
   * and a flag of 0 is always true.
   */
  public boolean isFlagSet(int flag) {
    return (this.flags & flag) == flag;
  }

  @Override
  public String toString() {
    return "DataSpec["
        + uri
        + ", "
        + Arrays.toString(postBody)
        + ", "
        + position
        + ", "
        + absolutePosition
        + ", "
        + length
        + ", "
        + key
        + ", "
        + flags
        + "]";
  }

}
