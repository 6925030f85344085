package ads.datasource;

import java.util.Map;

/** A request whose parameters can be signed. */
public interface SignableRequest {
  Map<String, String> getParameters();
}
