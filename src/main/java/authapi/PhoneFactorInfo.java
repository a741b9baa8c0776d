package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A phone second factor of a user. */
public final class PhoneFactorInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<PhoneFactorInfo> CREATOR = new Parcelable.Creator<PhoneFactorInfo>() {
    @Override
    public PhoneFactorInfo createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      parcel.setDataPosition(end);
      return new PhoneFactorInfo();
    }

    @Override
    public PhoneFactorInfo[] newArray(int size) {
      return new PhoneFactorInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
  }
}
