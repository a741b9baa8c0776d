package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Seven string fields, numbered 2 to 8. ResponseBundle nests this as its header.
 */
public final class BankDetails extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<BankDetails> CREATOR = new creators.ParcelCreatorFactory(28);

    public String name;

    public String type;

    public String code;

    public String value;

    public String label;

    public String unit;

    public String note;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.name, false);
        com.bumptech.glide.d_2.q0(out, 3, this.type, false);
        com.bumptech.glide.d_2.q0(out, 4, this.code, false);
        com.bumptech.glide.d_2.q0(out, 5, this.value, false);
        com.bumptech.glide.d_2.q0(out, 6, this.label, false);
        com.bumptech.glide.d_2.q0(out, 7, this.unit, false);
        com.bumptech.glide.d_2.q0(out, 8, this.note, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
