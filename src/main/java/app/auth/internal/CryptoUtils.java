package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** One provider's info of a user: the provider id and the user info it sent (raw text). */
public final class CryptoUtils extends AbstractSafeParcelable {
  public static final Parcelable.Creator<CryptoUtils> CREATOR = new Parcelable.Creator<CryptoUtils>() {
    @Override
    public CryptoUtils createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      CryptoUtils info = new CryptoUtils();
      while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(header)) {
          case 1: info.providerId = SafeParcelReader.createString(parcel, header); break;
          case 2: info.rawUserInfo = SafeParcelReader.createString(parcel, header); break;
          default: SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return info;
    }

    @Override
    public CryptoUtils[] newArray(int size) {
      return new CryptoUtils[size];
    }
  };
  public String providerId;
  public String rawUserInfo;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, providerId, false);
    SafeParcelWriter.writeString(dest, 2, rawUserInfo, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
