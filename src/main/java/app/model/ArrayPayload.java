package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Writes code under field number 2 and messages under 3.
 */
public final class ArrayPayload extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<ArrayPayload> CREATOR = new creators.ParcelCreatorFactory(21);

    public int code;

    public String[] messages;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // start is handed to the closing x0 call, so every field must be written between these two
        // calls.
        int start = com.bumptech.glide.d_2.w0(20293, out);
        int codeValue = this.code;
        com.bumptech.glide.d_2.y0(out, 2, 4);
        out.writeInt(codeValue);
        com.bumptech.glide.d_2.r0(out, 3, this.messages, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
