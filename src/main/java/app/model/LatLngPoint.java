package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Latitude and then longitude are written as raw doubles under 2 and 3.
 */
public final class LatLngPoint extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new creators.ParcelCreatorFactory(29);

    public double latitude;

    public double longitude;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        double latitudeValue = this.latitude;
        // 8 here, not 4, matches the byte width of writeDouble.
        com.bumptech.glide.d_2.y0(out, 2, 8);
        out.writeDouble(latitudeValue);
        double longitudeValue = this.longitude;
        com.bumptech.glide.d_2.y0(out, 3, 8);
        out.writeDouble(longitudeValue);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
