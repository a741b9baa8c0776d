/*
 * Holds seven plain strings and writes them in declaration order into a SafeParcelable parcel
 * under ids 2 through 8. The object header's start offset is kept so the total size can be filled
 * in at the end. CREATOR is built by ParcelCreatorFactory with argument 28.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BankDetails extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<BankDetails> CREATOR = new creators.ParcelCreatorFactory(28);

    public String name;

    public String type;

    public String code;

    public String value;

    public String label;

    public String unit;

    public String note;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Each null string is left out of the parcel rather than written as an empty value.
        SafeParcelWriter.writeString(out, 2, this.name, false);
        SafeParcelWriter.writeString(out, 3, this.type, false);
        SafeParcelWriter.writeString(out, 4, this.code, false);
        SafeParcelWriter.writeString(out, 5, this.value, false);
        SafeParcelWriter.writeString(out, 6, this.label, false);
        SafeParcelWriter.writeString(out, 7, this.unit, false);
        SafeParcelWriter.writeString(out, 8, this.note, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
