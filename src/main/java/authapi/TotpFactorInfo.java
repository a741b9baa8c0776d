package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A TOTP second factor of a user. */
public final class TotpFactorInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<TotpFactorInfo> CREATOR = new Parcelable.Creator<TotpFactorInfo>() {
    @Override
    public TotpFactorInfo createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      parcel.setDataPosition(end);
      return new TotpFactorInfo();
    }

    @Override
    public TotpFactorInfo[] newArray(int size) {
      return new TotpFactorInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
  }
}
