package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Additional info of a sign-in (nothing of it is read yet). */
public final class AuthCredentialInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AuthCredentialInfo> CREATOR = new Parcelable.Creator<AuthCredentialInfo>() {
    @Override
    public AuthCredentialInfo createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      parcel.setDataPosition(end);
      return new AuthCredentialInfo();
    }

    @Override
    public AuthCredentialInfo[] newArray(int size) {
      return new AuthCredentialInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
  }
}
