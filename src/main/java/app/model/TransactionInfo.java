/*
 * Holds five strings and two DeviceSettings objects and writes them under SafeParcelable ids 2 to
 * 8: the strings first, then each DeviceSettings as a nested object. CREATOR comes from
 * ParcelCreatorFactory with argument 25, and MatmResponse nests this class under id 13.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TransactionInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<TransactionInfo> CREATOR = new creators.ParcelCreatorFactory(25);

    public String id;

    public String name;

    public String code;

    public String description;

    public String reference;

    public DeviceSettings primaryAccount;

    public DeviceSettings secondaryAccount;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.id, false);
        SafeParcelWriter.writeString(out, 3, this.name, false);
        SafeParcelWriter.writeString(out, 4, this.code, false);
        SafeParcelWriter.writeString(out, 5, this.description, false);
        SafeParcelWriter.writeString(out, 6, this.reference, false);
        // The two DeviceSettings get separate ids, 7 and 8, so either one can be null and omitted
        // without shifting the other.
        SafeParcelWriter.writeParcelable(out, 7, this.primaryAccount, flags, false);
        SafeParcelWriter.writeParcelable(out, 8, this.secondaryAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
