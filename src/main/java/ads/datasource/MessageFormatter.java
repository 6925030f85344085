package ads.datasource;

import com.google.common.base.Strings;

/** Builds messages from a template whose {@code %s} placeholders take the arguments in order. */
public final class MessageFormatter {
  private MessageFormatter() {}

  public static String format(String template, Object... args) {
    return Strings.lenientFormat(template, args);
  }
}
