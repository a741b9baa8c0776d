/*
 * Result of a completed sign-in, made of the user, a credential taken from the user's provider
 * entries, and extra credential info. The one-argument constructor derives the last two from the
 * user, while the three-argument one stores whatever it is given.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

import authapi.AuthCredentialInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * {@link SafeParcelable} holding the user, a credential and additional info.
 */
public final class SignInResult implements SafeParcelable {
  public static final Parcelable.Creator<SignInResult> CREATOR =
      new ParcelableCreator(7);
  public final AuthUser user;
  public EmailCredential providerCredential;
  public final AuthCredentialInfo additionalInfo;

  /**
   * Builds the result from the user; the last provider entry with non-empty info sets the credential.
   *
   * @param user the {@link AuthUser}.
   */
  public SignInResult(AuthUser user) {
    Preconditions.checkNotNull(user);
    this.user = user;
    // Every entry must be a CryptoUtils. Each entry whose rawUserInfo is non-empty replaces the
    // credential, built from its providerId and rawUserInfo. For entries with rawUserInfo null,
    // "x" and "y", the third entry wins; an empty providerId on that entry makes the
    // EmailCredential constructor throw.
    List providerData = user.providerData;
    providerCredential = null;
    for (int i = 0; i < providerData.size(); i++) {
      if (!TextUtils.isEmpty(((CryptoUtils) providerData.get(i)).rawUserInfo)) {
        providerCredential =
            new EmailCredential(((CryptoUtils) providerData.get(i)).providerId, ((CryptoUtils) providerData.get(i)).rawUserInfo, user.isNewUser);
      }
    }
    // When no entry qualifies, including when the list is empty, a credential holding only the
    // new-user flag is used, so the field is never null after this constructor.
    if (providerCredential == null) {
      providerCredential = new EmailCredential(user.isNewUser);
    }
    additionalInfo = user.credentialInfo;
  }

  /**
   * Stores its arguments without null checks.
   */
  public SignInResult(AuthUser user, EmailCredential providerCredential,
                      AuthCredentialInfo additionalInfo) {
    this.user = user;
    this.providerCredential = providerCredential;
    this.additionalInfo = additionalInfo;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * Writes the user, the credential and the additional info to the parcel.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeParcelable(dest, 1, this.user, flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, this.providerCredential, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, this.additionalInfo, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
