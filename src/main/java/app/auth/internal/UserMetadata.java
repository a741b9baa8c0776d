/*
 * Two long timestamps, either read from JSON or set directly, and written to a parcel under ids 1
 * and 2.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * User metadata holding the last sign-in and creation timestamps.
 */
public final class UserMetadata implements SafeParcelable {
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
        // A null object yields null rather than throwing.
        if (json == null) {
            return null;
        }

        // Both keys are required: a missing or non-numeric value raises JSONException and the
        // whole result is null, so {"lastSignInTimestamp": 5} alone gives null.
        try {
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The ids fix which value is which in the parcel: 1 is the last sign-in time and 2 the
        // creation time, matching the constructor's argument order.
        SafeParcelWriter.writeLong(dest, 1, lastSignInTimestamp);
        SafeParcelWriter.writeLong(dest, 2, creationTimestamp);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
