package ads.datasource;

import java.util.Map;

/** Normalizes request parameters in place. */
public interface ParameterNormalizer {
  void normalize(Map<String, String> parameters);
}
