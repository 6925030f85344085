/*
 * onRequest receives each request; buildSignature returns its signature string.
 */
package ads.datasource;

/** Signs requests. */
public interface RequestSigner {
  void onRequest(SignableRequest request);

  String buildSignature(SignableRequest request);
}
