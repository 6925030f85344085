/*
 * Future callback that records response codes into the tracker's recorder while the
 * RECORD_RESPONSE_INFO flag is on. On success it records the code and detail from the response
 * payload; on failure it records a code parsed out of the exception message.
 */
package ads.datasource;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;

import java.util.regex.Matcher;

public final class ReportingListener implements FutureCallback<Object> {
  public final ResponseTracker tracker;

  public  ReportingListener(ResponseTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onSuccess(Object result) {
    // Unchecked cast: a result that is not an AdResponse throws ClassCastException here.
    AdResponse response = (AdResponse) result;
    if (FlagRegistry.flags().get(Flags.RECORD_RESPONSE_INFO).booleanValue()) {
      ResponseTracker.getRecorder(tracker).recordCode(response.payload.details.code);
      ResponseTracker.getRecorder(tracker).recordDetail(response.payload.details.detail);
    }
  }

  @Override
  public final void onFailure(Throwable cause) {
    // Records the code parsed from the error message.
    if (FlagRegistry.flags().get(Flags.RECORD_RESPONSE_INFO).booleanValue()) {
      String errorMessage = Strings.nullToEmpty(cause.getMessage());
      Matcher matcher = ResponseTracker.getCodePattern().matcher(errorMessage);
      // matches() needs the whole message to fit the pattern; a message that does not fit records
      // nothing, and a null message was turned into an empty one first.
      if (matcher.matches()) {
        String codeText = matcher.group(1);
        int code = Integer.parseInt(codeText);
        ResponseTracker.getRecorder(tracker).recordCode(code);
      }
    }
  }
}
