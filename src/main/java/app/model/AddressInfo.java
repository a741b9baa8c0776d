package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * The int version goes under 2, then the name, url and hash strings under 3 to 5.
 */
public final class AddressInfo extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<AddressInfo> CREATOR = new creators.ParcelCreatorFactory(26);

    public int version;

    public String name;

    public String url;

    public String hash;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        int versionValue = this.version;
        // The 4 here matches the width of the int written next.
        com.bumptech.glide.d_2.y0(out, 2, 4);
        out.writeInt(versionValue);
        com.bumptech.glide.d_2.q0(out, 3, this.name, false);
        com.bumptech.glide.d_2.q0(out, 4, this.url, false);
        com.bumptech.glide.d_2.q0(out, 5, this.hash, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
