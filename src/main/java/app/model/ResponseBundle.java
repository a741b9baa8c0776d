/*
 * Groups a BankDetails header, two strings and four arrays (TxnStatus, AddressInfo, String and
 * ArrayPayload) and writes them into one SafeParcelable parcel under ids 2 to 8. Each nested
 * element is written through its own writeToParcel. CREATOR comes from ParcelCreatorFactory with
 * argument 24, and MatmResponse nests this class under id 14.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResponseBundle extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ResponseBundle> CREATOR = new creators.ParcelCreatorFactory(24);

    public BankDetails header;

    public String title;

    public String subtitle;

    public TxnStatus[] items;

    public AddressInfo[] entries;

    public String[] tags;

    public ArrayPayload[] groups;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // flags is passed down so the nested header sees the same write flags as this object. A
        // null header omits id 2.
        SafeParcelWriter.writeParcelable(out, 2, this.header, flags, false);
        SafeParcelWriter.writeString(out, 3, this.title, false);
        SafeParcelWriter.writeString(out, 4, this.subtitle, false);
        // Parcelable arrays go through writeTypedArray with flags. The String array under 7 goes through writeStringArray
        // without them.
        SafeParcelWriter.writeTypedArray(out, 5, this.items, flags, false);
        SafeParcelWriter.writeTypedArray(out, 6, this.entries, flags, false);
        SafeParcelWriter.writeStringArray(out, 7, this.tags, false);
        SafeParcelWriter.writeTypedArray(out, 8, this.groups, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
