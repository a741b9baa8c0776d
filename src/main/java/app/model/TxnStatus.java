package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Uses IndexedParcelCreator(1), not the factory most models here use. Elements of
 * ResponseBundle.items and MatmResponse.info.
 */
public final class TxnStatus extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<TxnStatus> CREATOR = new IndexedParcelCreator(1);

    public int priority;

    public String text;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        int priorityValue = this.priority;
        com.bumptech.glide.d_2.y0(out, 2, 4);
        out.writeInt(priorityValue);
        com.bumptech.glide.d_2.q0(out, 3, this.text, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
