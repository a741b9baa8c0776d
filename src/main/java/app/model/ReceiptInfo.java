/*
 * Holds a title, a message and an int duration and writes them under SafeParcelable ids 2, 3 and
 * 4. CREATOR comes from IndexedParcelCreator with argument 2, and MatmResponse nests this class
 * under id 10.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ReceiptInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ReceiptInfo> CREATOR = new IndexedParcelCreator(2);

    public String title;

    public String message;

    public int duration;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.title, false);
        SafeParcelWriter.writeString(out, 3, this.message, false);
        // duration is always written, even when it is zero, while null strings are dropped.
        int durationValue = this.duration;
        SafeParcelWriter.writeInt(out, 4, durationValue);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
