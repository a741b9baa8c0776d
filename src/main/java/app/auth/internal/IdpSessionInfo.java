/*
 * Mutable parcelable holding two token strings, two typed lists and an AuthUser. It declares no
 * constructor, so it is filled by assigning its public fields directly.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IdpSessionInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<IdpSessionInfo> CREATOR =
      new ParcelableCreator(4);
  public String accessToken;
  public String refreshToken;
  public ArrayList providerData;
  public ArrayList mfaInfo;
  public AuthUser user;

  /**
   * Fields are written under ids 1 to 5 in declaration order; because writeNull is false, any null
   * string, list or user is left out of the parcel entirely, and a reader sees that field as
   * absent.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.accessToken, false);
    SafeParcelWriter.writeString(dest, 2, this.refreshToken, false);
    SafeParcelWriter.writeTypedList(dest, 3, this.providerData, false);
    SafeParcelWriter.writeTypedList(dest, 4, this.mfaInfo, false);
    SafeParcelWriter.writeParcelable(dest, 5, this.user, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
