// Stand-in for a Google Play services request parcel (Play services is not on this machine): a request with no
// fields of its own.
package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
