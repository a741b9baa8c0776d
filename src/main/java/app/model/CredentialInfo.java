package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * key and value are written under 2 and 3. MatmResponse holds one as credentials.
 */
public final class CredentialInfo extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new IndexedParcelCreator(0);

    public String key;

    public String value;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.key, false);
        com.bumptech.glide.d_2.q0(out, 3, this.value, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
