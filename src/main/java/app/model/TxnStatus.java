/*
 * Holds an int priority and a text string and writes them under SafeParcelable ids 2 and 3.
 * CREATOR comes from IndexedParcelCreator with argument 1. This class appears nested in
 * MatmResponse under id 8 and as array elements in ResponseBundle.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TxnStatus extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<TxnStatus> CREATOR = new IndexedParcelCreator(1);

    public int priority;

    public String text;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        int priorityValue = this.priority;
        SafeParcelWriter.writeInt(out, 2, priorityValue);
        SafeParcelWriter.writeString(out, 3, this.text, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
