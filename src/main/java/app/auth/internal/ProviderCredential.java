/*
 * Holds a provider id and a secret, both of which must be non-empty; the id is stored in the
 * inherited field a.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class ProviderCredential extends androidx.camera.video.internal.encoder.f0_2 {
  public final String secret;

  public ProviderCredential(String providerId, String secret) {
    Preconditions.checkNotEmpty(providerId);
    this.a = providerId;
    Preconditions.checkNotEmpty(secret);
    this.secret = secret;
  }

  /**
   * W returns that stored id cast back to String.
   */
  @Override
  public final String W() {
    return (String) this.a;
  }
}
