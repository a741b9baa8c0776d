/*
 * Parcelable multi-factor sign-in response made of two factor lists, an IdpSessionInfo, an id
 * token, and optional metadata and user. getFactorHints merges both lists into one new list.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import authapi.AuthCredentialInfo;
import authapi.FactorResolver;
import authapi.PhoneFactorInfo;
import authapi.TotpFactorInfo;

/** Parcelable holding lists of factor entries, a session, a token and the user. */
public final class SignInResponse extends FactorResolver {
  public static final Parcelable.Creator<SignInResponse> CREATOR =
      new ParcelableCreator(3);
  public final List emailCredentials;
  public final IdpSessionInfo response;
  public final String idToken;
  public final AuthCredentialInfo metadata;
  public final AuthUser user;
  public final List phoneCredentials;

  public SignInResponse(
      ArrayList emailCredentials,
      IdpSessionInfo response,
      String idToken,
      AuthCredentialInfo metadata,
      AuthUser user,
      ArrayList phoneCredentials) {
    // Both lists and the response must be non-null, and idToken must be non-empty, or construction
    // throws; metadata and user are stored unchecked and may be null.
    Preconditions.checkNotNull(emailCredentials);
    this.emailCredentials = emailCredentials;
    Preconditions.checkNotNull(response);
    this.response = response;
    Preconditions.checkNotEmpty(idToken);
    this.idToken = idToken;
    this.metadata = metadata;
    this.user = user;
    Preconditions.checkNotNull(phoneCredentials);
    this.phoneCredentials = phoneCredentials;
  }

  @Override
  public final ArrayList getFactorHints() {
    // Builds a fresh list on each call: all emailCredentials entries come first, then all
    // phoneCredentials entries, each cast on the way, so an entry of any other type throws
    // ClassCastException. With two entries in the first list and one in the second, the result has
    // three entries in that order.
    ArrayList hints = new ArrayList();
    Iterator emailIterator = emailCredentials.iterator();
    while (emailIterator.hasNext()) {
      hints.add((PhoneFactorInfo) emailIterator.next());
    }
    Iterator phoneIterator = phoneCredentials.iterator();
    while (phoneIterator.hasNext()) {
      hints.add((TotpFactorInfo) phoneIterator.next());
    }
    return hints;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field ids follow constructor parameter order; a null metadata or user is omitted from the
    // parcel because writeNull is false.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeTypedList(dest, 1, this.emailCredentials, false);
    SafeParcelWriter.writeParcelable(dest, 2, this.response, flags, false);
    SafeParcelWriter.writeString(dest, 3, this.idToken, false);
    SafeParcelWriter.writeParcelable(dest, 4, this.metadata, flags, false);
    SafeParcelWriter.writeParcelable(dest, 5, this.user, flags, false);
    SafeParcelWriter.writeTypedList(dest, 6, this.phoneCredentials, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
