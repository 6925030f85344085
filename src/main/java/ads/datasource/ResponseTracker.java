package ads.datasource;

import java.util.regex.Pattern;

/** Hands response codes and details to a {@link Recorder}. */
public final class ResponseTracker {
  /** A failure message that carries a response code: "Error code: N", then anything. */
  private static final Pattern CODE_PATTERN = Pattern.compile("Error code: (\\d+).*", Pattern.DOTALL);

  private final Recorder recorder;

  public ResponseTracker(Recorder recorder) {
    this.recorder = recorder;
  }

  public static Recorder getRecorder(ResponseTracker tracker) {
    return tracker.recorder;
  }

  public static Pattern getCodePattern() {
    return CODE_PATTERN;
  }

  /** Where the codes and details go. */
  public interface Recorder {
    void recordCode(int code);

    void recordDetail(String detail);
  }
}
