package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Eight fields are written under numbers 2 through 9, in declaration order.
 */
public final class DeviceSettings extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<DeviceSettings> CREATOR = new creators.ParcelCreatorFactory(23);

    public int type;

    public int status;

    public int retryCount;

    public int maxRetries;

    public int timeout;

    public int limit;

    public boolean enabled;

    public String label;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        int typeValue = this.type;
        // Before each writeInt the third argument is 4, the byte width of a Parcel int.
        com.bumptech.glide.d_2.y0(out, 2, 4);
        out.writeInt(typeValue);
        int statusValue = this.status;
        com.bumptech.glide.d_2.y0(out, 3, 4);
        out.writeInt(statusValue);
        int retryCountValue = this.retryCount;
        com.bumptech.glide.d_2.y0(out, 4, 4);
        out.writeInt(retryCountValue);
        int maxRetriesValue = this.maxRetries;
        com.bumptech.glide.d_2.y0(out, 5, 4);
        out.writeInt(maxRetriesValue);
        int timeoutValue = this.timeout;
        com.bumptech.glide.d_2.y0(out, 6, 4);
        out.writeInt(timeoutValue);
        int limitValue = this.limit;
        com.bumptech.glide.d_2.y0(out, 7, 4);
        out.writeInt(limitValue);
        // The boolean is written as an int: 1 for true, 0 for false.
        int enabledValue = this.enabled ? 1 : 0;
        com.bumptech.glide.d_2.y0(out, 8, 4);
        out.writeInt(enabledValue);
        com.bumptech.glide.d_2.q0(out, 9, this.label, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
