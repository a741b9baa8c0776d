/*
 * Holds six int settings, an enabled flag and a label, and writes them into a SafeParcelable
 * parcel under ids 2 to 9 in field order. CREATOR comes from ParcelCreatorFactory with argument
 * 23. TransactionInfo nests two instances of this class.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DeviceSettings extends AbstractSafeParcelable {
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
        int start = SafeParcelWriter.beginObjectHeader(out);
        int typeValue = this.type;
        SafeParcelWriter.writeInt(out, 2, typeValue);
        int statusValue = this.status;
        SafeParcelWriter.writeInt(out, 3, statusValue);
        int retryCountValue = this.retryCount;
        SafeParcelWriter.writeInt(out, 4, retryCountValue);
        int maxRetriesValue = this.maxRetries;
        SafeParcelWriter.writeInt(out, 5, maxRetriesValue);
        int timeoutValue = this.timeout;
        SafeParcelWriter.writeInt(out, 6, timeoutValue);
        int limitValue = this.limit;
        SafeParcelWriter.writeInt(out, 7, limitValue);
        // The flag is stored as a plain int under id 8, true as 1 and false as 0, so a reader must
        // decode an int there, not a boolean field.
        int enabledValue = this.enabled ? 1 : 0;
        SafeParcelWriter.writeInt(out, 8, enabledValue);
        // A null label leaves id 9 out.
        SafeParcelWriter.writeString(out, 9, this.label, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
