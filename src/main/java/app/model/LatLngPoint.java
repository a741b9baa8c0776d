/*
 * Holds a latitude and a longitude as doubles and writes them under SafeParcelable ids 2 and 3.
 * CREATOR comes from ParcelCreatorFactory with argument 29, and MatmResponse nests one of these
 * under its id 12.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LatLngPoint extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new creators.ParcelCreatorFactory(29);

    public double latitude;

    public double longitude;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // No range check is made, so any double, including NaN, is written as it is.
        double latitudeValue = this.latitude;
        SafeParcelWriter.writeDouble(out, 2, latitudeValue);
        double longitudeValue = this.longitude;
        SafeParcelWriter.writeDouble(out, 3, longitudeValue);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
