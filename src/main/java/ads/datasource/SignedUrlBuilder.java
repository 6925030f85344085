/*
 * Signs a request by normalizing its parameter map and then passing that same map object to the
 * signer; onRequest does nothing.
 */
package ads.datasource;

import java.util.Map;

public final class SignedUrlBuilder implements RequestSigner {
  public final Signer signer;
  public final ParameterNormalizer normalizer;

  public SignedUrlBuilder(Signer signer, ParameterNormalizer normalizer) {
    this.signer = signer;
    this.normalizer = normalizer;
  }

  @Override
  public void onRequest(SignableRequest request) {}

  @Override
  public String buildSignature(SignableRequest request) {
    Map<String, String> parameters = request.getParameters();
    // Normalization must run first so the signer sees the normalized parameters.
    normalizer.normalize(parameters);
    return signer.sign(parameters);
  }
}
