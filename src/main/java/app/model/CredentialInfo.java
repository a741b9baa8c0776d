/*
 * Holds a key string and a value string and writes them under SafeParcelable ids 2 and 3. Its
 * CREATOR comes from IndexedParcelCreator with argument 0, not from ParcelCreatorFactory.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new IndexedParcelCreator(0);

    public String key;

    public String value;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // The ids are the parcel's field keys, so renumbering them changes the layout on the wire.
        SafeParcelWriter.writeString(out, 2, this.key, false);
        SafeParcelWriter.writeString(out, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
