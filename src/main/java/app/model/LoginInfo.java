/*
 * Holds an access token and a refresh token and writes them as strings under SafeParcelable ids 2
 * and 3. CREATOR comes from IndexedParcelCreator with argument 3, and MatmResponse nests this
 * class under id 11.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LoginInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<LoginInfo> CREATOR = new IndexedParcelCreator(3);

    public String accessToken;

    public String refreshToken;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // A null token is left out of the parcel.
        SafeParcelWriter.writeString(out, 2, this.accessToken, false);
        SafeParcelWriter.writeString(out, 3, this.refreshToken, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
