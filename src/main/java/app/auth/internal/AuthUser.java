package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import authapi.AuthAccount;
import authapi.AuthCredentialInfo;

/**
 * The signed-in user: its providers' info (CryptoUtils entries), whether it is new, its credential info; the name
 * of its Firebase app.
 */
public final class AuthUser extends AbstractSafeParcelable implements AuthAccount {
  public static final Parcelable.Creator<AuthUser> CREATOR = new Parcelable.Creator<AuthUser>() {
    @Override
    public AuthUser createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      AuthUser user = new AuthUser();
      while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(header)) {
          case 1: user.providerData = SafeParcelReader.createTypedList(parcel, header, CryptoUtils.CREATOR); break;
          case 2: user.isNewUser = SafeParcelReader.readBoolean(parcel, header); break;
          case 3: user.credentialInfo = SafeParcelReader.createParcelable(parcel, header, AuthCredentialInfo.CREATOR); break;
          default: SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return user;
    }

    @Override
    public AuthUser[] newArray(int size) {
      return new AuthUser[size];
    }
  };
  public List providerData = new ArrayList();
  public boolean isNewUser;
  public AuthCredentialInfo credentialInfo;
  public String appName;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeTypedList(dest, 1, providerData, false);
    SafeParcelWriter.writeBoolean(dest, 2, isNewUser);
    SafeParcelWriter.writeParcelable(dest, 3, credentialInfo, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
