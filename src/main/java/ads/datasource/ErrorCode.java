package ads.datasource;

/** Error codes carried by {@link CodedException}. */
public enum ErrorCode {
  INTERNAL_ERROR
}
