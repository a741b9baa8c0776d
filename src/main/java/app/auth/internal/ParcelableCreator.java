package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import authapi.AuthCredentialInfo;
import authapi.PhoneFactorInfo;
import authapi.TotpFactorInfo;

/**
 * The creator of the sign-in parcels, chosen by kind: 2 UserMetadata, 3 SignInResponse, 4
 * IdpSessionInfo, 6 EmailCredential, 7 SignInResult. Each reader takes the fields under the numbers
 * its class's writeToParcel writes them.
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
      case 3: {
        ArrayList emailCredentials = null;
        IdpSessionInfo response = null;
        String idToken = null;
        AuthCredentialInfo metadata = null;
        AuthUser user = null;
        ArrayList phoneCredentials = null;
        while (parcel.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(parcel);
          switch (SafeParcelReader.getFieldId(header)) {
            case 1: emailCredentials = SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR); break;
            case 2: response = SafeParcelReader.createParcelable(parcel, header, IdpSessionInfo.CREATOR); break;
            case 3: idToken = SafeParcelReader.createString(parcel, header); break;
            case 4: metadata = SafeParcelReader.createParcelable(parcel, header, AuthCredentialInfo.CREATOR); break;
            case 5: user = SafeParcelReader.createParcelable(parcel, header, AuthUser.CREATOR); break;
            case 6: phoneCredentials = SafeParcelReader.createTypedList(parcel, header, TotpFactorInfo.CREATOR); break;
            default: SafeParcelReader.skipUnknownField(parcel, header);
          }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(emailCredentials, response, idToken, metadata, user, phoneCredentials);
      }
      case 4: {
        IdpSessionInfo session = new IdpSessionInfo();
        while (parcel.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(parcel);
          switch (SafeParcelReader.getFieldId(header)) {
            case 1: session.accessToken = SafeParcelReader.createString(parcel, header); break;
            case 2: session.refreshToken = SafeParcelReader.createString(parcel, header); break;
            case 3: session.providerData = SafeParcelReader.createTypedList(parcel, header, CryptoUtils.CREATOR); break;
            case 4: session.mfaInfo = SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR); break;
            case 5: session.user = SafeParcelReader.createParcelable(parcel, header, AuthUser.CREATOR); break;
            default: SafeParcelReader.skipUnknownField(parcel, header);
          }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return session;
      }
      case 7: {
        AuthUser user = null;
        EmailCredential providerCredential = null;
        AuthCredentialInfo additionalInfo = null;
        while (parcel.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(parcel);
          switch (SafeParcelReader.getFieldId(header)) {
            case 1: user = SafeParcelReader.createParcelable(parcel, header, AuthUser.CREATOR); break;
            case 2: providerCredential = SafeParcelReader.createParcelable(parcel, header, EmailCredential.CREATOR); break;
            case 3: additionalInfo = SafeParcelReader.createParcelable(parcel, header, AuthCredentialInfo.CREATOR); break;
            default: SafeParcelReader.skipUnknownField(parcel, header);
          }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(user, providerCredential, additionalInfo);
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
      case 3: return new SignInResponse[size];
      case 4: return new IdpSessionInfo[size];
      case 7: return new SignInResult[size];
      default: return new EmailCredential[size];
    }
  }
}
