/*
 * Carries a version number and three strings (name, url, hash) and writes them into a
 * SafeParcelable parcel under field ids 2 to 5. CREATOR, built by ParcelCreatorFactory with
 * argument 26, turns such a parcel back into an object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AddressInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<AddressInfo> CREATOR = new creators.ParcelCreatorFactory(26);

    public int version;

    public String name;

    public String url;

    public String hash;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        int versionValue = this.version;
        SafeParcelWriter.writeInt(out, 2, versionValue);
        // A null string is skipped rather than written, because writeNull is false.
        SafeParcelWriter.writeString(out, 3, this.name, false);
        SafeParcelWriter.writeString(out, 4, this.url, false);
        SafeParcelWriter.writeString(out, 5, this.hash, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
