/*
 * CodedException subtype whose arrival triggers FetchStreamLoader's remote fallback.
 */
package ads.datasource;

public class InternalErrorException extends CodedException {
  public  InternalErrorException( ErrorCode errorCode) {
    super(errorCode);
  }
}
