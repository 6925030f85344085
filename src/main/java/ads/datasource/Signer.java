package ads.datasource;

import java.util.Map;

/** Computes a signature over request parameters. */
public interface Signer {
  String sign(Map<String, String> parameters);
}
