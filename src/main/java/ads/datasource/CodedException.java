package ads.datasource;

/** An exception that carries an {@link ErrorCode}. */
public class CodedException extends Exception {
  public final ErrorCode errorCode;

  public CodedException(ErrorCode errorCode) {
    super(errorCode.name());
    this.errorCode = errorCode;
  }
}
