/*
 * Pairs an int code with an array of strings and writes them into a SafeParcelable parcel, the
 * code under id 2 and the array under id 3. Its CREATOR comes from ParcelCreatorFactory with
 * argument 21.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ArrayPayload extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ArrayPayload> CREATOR = new creators.ParcelCreatorFactory(21);

    public int code;

    public String[] messages;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // start is handed to the closing finishObjectHeader call, so every field must be written between these two
        // calls.
        int start = SafeParcelWriter.beginObjectHeader(out);
        int codeValue = this.code;
        SafeParcelWriter.writeInt(out, 2, codeValue);
        // A null messages array leaves id 3 out of the parcel entirely, because writeNull is
        // false.
        SafeParcelWriter.writeStringArray(out, 3, this.messages, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
