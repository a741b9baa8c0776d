package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmailCredential implements SafeParcelable {
  public static final Parcelable.Creator<EmailCredential> CREATOR =
      new ParcelableCreator(6);
  public final boolean isTemporary;
  public final String password;
  public final String email;
  public final androidx.collection.ArrayMap params;

  /**
   * Flag-only form. email, password and params stay null, so fields 1 and 2 are written as null.
   */
  public EmailCredential(boolean isTemporary) {
    this.isTemporary = isTemporary;
    this.password = null;
    this.email = null;
    this.params = null;
  }

  public EmailCredential(String email, String password, boolean isTemporary) {
    // Both email and password must be non-empty, or construction throws.
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotEmpty(password);
    this.email = email;
    this.password = password;
    // The parsed params come from the password text. params is not part of the parcel output.
    this.params = ProviderUtils.parseToMap(password);
    this.isTemporary = isTemporary;
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable instance's marshaled
   * representation. For example, if the object will include a file descriptor in the output of
   * {@link #writeToParcel(Parcel, int)}, the return value of this method must include the {@link
   * #CONTENTS_FILE_DESCRIPTOR} bit.
   *
   * @return a bitmask indicating the set of special object types marshaled by this Parcelable
   *     object instance
   */
  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.email, false);
    SafeParcelWriter.writeString(dest, 2, this.password, false);
    // The boolean is written as an int, 1 or 0, numbered 3 after the two strings.
    SafeParcelWriter.writeInt(dest, 3, this.isTemporary ? 1 : 0);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
