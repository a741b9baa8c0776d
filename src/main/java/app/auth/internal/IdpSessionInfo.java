package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.BaseSafeParcel;

/**
 * Mutable holder. Every field is public, assignable and may be null.
 */
public final class IdpSessionInfo extends BaseSafeParcel {
  public static final Parcelable.Creator<IdpSessionInfo> CREATOR =
      new ParcelableCreator(4);
  public String accessToken;
  public String refreshToken;
  public ArrayList providerData;
  public ArrayList mfaInfo;
  public AuthUser user;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Fields are written in declaration order, numbered 1 to 5.
    int start = com.bumptech.glide.d_2.w0(20293, dest);
    com.bumptech.glide.d_2.q0(dest, 1, this.accessToken, false);
    com.bumptech.glide.d_2.q0(dest, 2, this.refreshToken, false);
    com.bumptech.glide.d_2.u0(dest, 3, this.providerData, false);
    com.bumptech.glide.d_2.u0(dest, 4, this.mfaInfo, false);
    com.bumptech.glide.d_2.p0(dest, 5, this.user, flags, false);
    com.bumptech.glide.d_2.x0(start, dest);
  }
}
