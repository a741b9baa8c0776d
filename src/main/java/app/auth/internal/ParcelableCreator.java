package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The creator of the sign-in parcels, chosen by kind: 2 UserMetadata, 6 EmailCredential. Each
 * reader takes the fields under the numbers its class's writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
  public final int kind;

  public ParcelableCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    switch (kind) {
      case 2: {
        long lastSignInTimestamp = 0;
        long creationTimestamp = 0;
        while (parcel.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(parcel);
          switch (SafeParcelReader.getFieldId(header)) {
            case 1: lastSignInTimestamp = SafeParcelReader.readLong(parcel, header); break;
            case 2: creationTimestamp = SafeParcelReader.readLong(parcel, header); break;
            default: SafeParcelReader.skipUnknownField(parcel, header);
          }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserMetadata(lastSignInTimestamp, creationTimestamp);
      }
      default: {
        String email = null;
        String password = null;
        boolean isTemporary = false;
        while (parcel.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(parcel);
          switch (SafeParcelReader.getFieldId(header)) {
            case 1: email = SafeParcelReader.createString(parcel, header); break;
            case 2: password = SafeParcelReader.createString(parcel, header); break;
            case 3: isTemporary = SafeParcelReader.readBoolean(parcel, header); break;
            default: SafeParcelReader.skipUnknownField(parcel, header);
          }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The flag-only form writes no email.
        return email == null ? new EmailCredential(isTemporary) : new EmailCredential(email, password, isTemporary);
      }
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (kind) {
      case 2: return new UserMetadata[size];
      default: return new EmailCredential[size];
    }
  }
}
