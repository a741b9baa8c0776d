package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Two strings, then duration as an int under 4.
 */
public final class ReceiptInfo extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<ReceiptInfo> CREATOR = new IndexedParcelCreator(2);

    public String title;

    public String message;

    public int duration;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.title, false);
        com.bumptech.glide.d_2.q0(out, 3, this.message, false);
        int durationValue = this.duration;
        // 4 precedes writeInt, the same pattern as every int field here.
        com.bumptech.glide.d_2.y0(out, 4, 4);
        out.writeInt(durationValue);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
