package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.SafeParcel;

/**
 * User metadata holding the last sign-in and creation timestamps.
 */
public final class UserMetadata implements SafeParcel {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new ParcelableCreator(2);
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * Create a UserMetadata from a JSon representation.
     */
    public static UserMetadata fromJson(JSONObject json) {
        long lastSignInTimestamp;
        long creationTimestamp;
        // A null object yields null rather than an exception, so callers must check the result.
        if (json == null) {
            return null;
        }

        try {
            // Both keys are required. If either is missing or cannot be read as a long, the whole
            // result is null rather than partly filled.
            lastSignInTimestamp = json.getLong("lastSignInTimestamp");
            creationTimestamp = json.getLong("creationTimestamp");
        } catch (JSONException e) {
            return null;
        }

        return new UserMetadata(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, dest);
        com.bumptech.glide.d_2.y0(dest, 1, 8);
        // The two longs are written in constructor-argument order, numbered 1 and 2.
        dest.writeLong(lastSignInTimestamp);
        com.bumptech.glide.d_2.y0(dest, 2, 8);
        dest.writeLong(creationTimestamp);
        com.bumptech.glide.d_2.x0(start, dest);
    }
}
