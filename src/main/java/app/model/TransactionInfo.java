package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Five strings go under numbers 2 to 6, then two DeviceSettings under 7 and 8.
 */
public final class TransactionInfo extends safeparcel.InsetsListenerAdapter {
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
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.id, false);
        com.bumptech.glide.d_2.q0(out, 3, this.name, false);
        com.bumptech.glide.d_2.q0(out, 4, this.code, false);
        com.bumptech.glide.d_2.q0(out, 5, this.description, false);
        com.bumptech.glide.d_2.q0(out, 6, this.reference, false);
        // Both accounts share the DeviceSettings type, so only the field number tells primary from
        // secondary. flags are passed on to the nested writes.
        com.bumptech.glide.d_2.p0(out, 7, this.primaryAccount, flags, false);
        com.bumptech.glide.d_2.p0(out, 8, this.secondaryAccount, flags, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
