package ads.datasource;

import com.google.common.base.Strings;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static argument checks that throw standard unchecked exceptions. Messages are built only when a
 * check fails.
 */
public abstract class Preconditions {

  /** Throws an IllegalArgumentException with the given message if {@code expression} is false. */
  public static void checkArgument(
      boolean expression, @NullableDecl Object errorMessage) {
    if (!expression) {
      // String.valueOf turns a null message into the text "null" instead of throwing.
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /** Throws a NullPointerException if {@code value} is null.
   *
   * @param value The value to check.
   * @param <T> Generic type for value
   * @return value
   */
  @NonNullDecl
  public static <T> T requireNonNull(@NonNullDecl T value) {
    // Returns the checked value so the call can be used inline in an assignment.
    Objects.requireNonNull(value);
    return value;
  }

    /** Throws a NullPointerException with the given message if {@code value} is null.
     *
     * @param value The value to check.
     * @param message The message to include in the exception.
     * @param <T> Generic type for value
     * @return value
     */
    @NonNullDecl
    public static <T> T requireNonNullWithMessage(@NonNullDecl T value, @NullableDecl Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** Throws a NullPointerException with a formatted message if {@code value} is null.
     *
     * @param value The value to check.
     * @param template A format string for presenting the error message.
     * @param arg The argument for the format string
     * @param <T> Generic type for value
     * @return value
     */
    @NonNullDecl
    public static <T> T requireNonNullFormatted(@NonNullDecl T value, @NullableDecl String template, @NullableDecl Object arg) {
        if (value == null) {
            throw new NullPointerException(Strings.lenientFormat(template, arg));
        }
        return value;
    }

  /**
   * Ensures that {@code index} lies between zero and {@code size}, inclusive.
   *
   * @param index a user-supplied index
   * @param size the size of that array, list or string
   * @return the value of {@code index}
   * @throws IndexOutOfBoundsException if {@code index} is negative or is greater than {@code size}
   * @throws IllegalArgumentException if {@code size} is negative
   */
  public static int checkPositionIndex(int index, int size, @NullableDecl String desc) {
    // index == size passes here but fails checkElementIndex. Example: size 3, index 3.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
    }
    return index;
  }

  /**
   * Builds the message for an {@code index} that is negative or greater than {@code size}.
   *
   * @param index a user-supplied index
   * @param size the size of that array, list or string
   * @return the message
   * @throws IllegalArgumentException if {@code size} is negative
   */
  public static String badPositionIndex(int index, int size, @NullableDecl String desc) {
    // A negative index is reported before size is examined, so index -1 with size -5 gives a
    // message instead of IllegalArgumentException.
    if (index < 0) {
      return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
    } else if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    } else { // index > size
      return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
  }

  /**
   * Ensures that {@code start} and {@code end} specify a valid <i>positions</i> in an array, list
   * or string of size {@code size}, and are in order. A position index may range from zero to
   * {@code size}, inclusive.
   *
   * @param start a user-supplied index indicating the start of a range
   * @param end a user-supplied index indicating the end of a range
   * @param size the size of that array, list or string
   * @throws IndexOutOfBoundsException if either index is negative or is greater than {@code size},
   *         or if {@code end} is less than {@code start}
   * @throws IllegalArgumentException if {@code size} is negative
   */
  public static void checkPositionIndexes(int start, int end, int size) {
    // Example: start 2, end 1, size 5 fails only because end < start, and badPositionIndexes
    // reports that case last.
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException(badPositionIndexes(start, end, size));
    }
  }

  /**
   * Ensures that {@code index} specifies a valid <i>element</i> in an array, list or string of size
   * {@code size}. An element index may range from zero, inclusive, to {@code size}, exclusive.
   *
   * @param index a user-supplied index identifying an element of an array, list or string
   * @param size the size of that array, list or string
   * @return the value of {@code index}
   * @throws IndexOutOfBoundsException if {@code index} is negative or is not less than {@code size}
   * @throws IllegalArgumentException if {@code size} is negative
   */
  public static int checkElementIndex(int index, int size) {
    // With size 0, every index is rejected.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(badElementIndex(index, size));
    }
    return index;
  }

  /**
   * Ensures that {@code index} specifies a valid <i>position</i> in an array, list or string of
   * size {@code size}. A position index may range from zero to {@code size}, inclusive.
   *
   * @param index a user-supplied index identifying a position in an array, list or string
   * @param size the size of that array, list or string
   * @return the value of {@code index}
   * @throws IndexOutOfBoundsException if {@code index} is negative or is greater than {@code size}
   * @throws IllegalArgumentException if {@code size} is negative
   */
  public static int checkPositionIndex(int index, int size) {
    if (index < 0 || index > size) {
      // Reuses the "must not be greater than size" message with desc "index", the same as
      // the checkPositionIndex that takes a desc.
      throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
    }
    return index;
  }

  private static String badElementIndex(int index, int size) {
    if (index < 0) {
      return Strings.lenientFormat("%s (%s) must not be negative", "index", index);
    } else if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    } else { // index >= size
      // The wording is "less than" because index == size also fails in checkElementIndex.
      return Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
    }
  }

  private static String badPositionIndexes(int start, int end, int size) {
    // Start bounds are checked first, then end bounds, and ordering last, so the message names the
    // first bad value.
    if (start < 0 || start > size) {
      return badPositionIndex(start, size, "start index");
    }
    if (end < 0 || end > size) {
      return badPositionIndex(end, size, "end index");
    }
    // end < start
    return Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
  }
}
