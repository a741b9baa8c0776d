/*
 * Single-method callback interface whose one method receives a Status.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

public interface ErrorCallback {
  public void zza(Status status);
}
