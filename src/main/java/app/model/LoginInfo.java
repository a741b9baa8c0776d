package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Both tokens are written as plain strings under 2 and 3, with the creator built from
 * IndexedParcelCreator(3).
 */
public final class LoginInfo extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<LoginInfo> CREATOR = new IndexedParcelCreator(3);

    public String accessToken;

    public String refreshToken;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.accessToken, false);
        com.bumptech.glide.d_2.q0(out, 3, this.refreshToken, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
