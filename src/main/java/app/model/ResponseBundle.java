package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * A nested BankDetails, two strings and four arrays, numbered 2 to 8.
 */
public final class ResponseBundle extends safeparcel.InsetsListenerAdapter {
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
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.p0(out, 2, this.header, flags, false);
        com.bumptech.glide.d_2.q0(out, 3, this.title, false);
        com.bumptech.glide.d_2.q0(out, 4, this.subtitle, false);
        // Parcelable arrays go through t0 with flags. The String array under 7 goes through r0
        // without them.
        com.bumptech.glide.d_2.t0(out, 5, this.items, flags);
        com.bumptech.glide.d_2.t0(out, 6, this.entries, flags);
        com.bumptech.glide.d_2.r0(out, 7, this.tags, false);
        com.bumptech.glide.d_2.t0(out, 8, this.groups, flags);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
