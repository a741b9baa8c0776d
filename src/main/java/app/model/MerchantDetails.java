package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Fourteen string fields, numbered 2 to 15 in declaration order.
 */
public final class MerchantDetails extends safeparcel.InsetsListenerAdapter {
    @RecentlyNonNull
    public static final Parcelable.Creator<MerchantDetails> CREATOR = new creators.ParcelCreatorFactory(27);

    public String merchantId;

    public String terminalId;

    public String customerName;

    public String mobile;

    public String email;

    public String address;

    public String city;

    public String state;

    public String pincode;

    public String country;

    public String bankCode;

    public String ifsc;

    public String txnRef;

    public String remarks;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every number from 2 to 15 is taken, so a new field needs 16 or higher to leave the
        // existing numbers unchanged.
        int start = com.bumptech.glide.d_2.w0(20293, out);
        com.bumptech.glide.d_2.q0(out, 2, this.merchantId, false);
        com.bumptech.glide.d_2.q0(out, 3, this.terminalId, false);
        com.bumptech.glide.d_2.q0(out, 4, this.customerName, false);
        com.bumptech.glide.d_2.q0(out, 5, this.mobile, false);
        com.bumptech.glide.d_2.q0(out, 6, this.email, false);
        com.bumptech.glide.d_2.q0(out, 7, this.address, false);
        com.bumptech.glide.d_2.q0(out, 8, this.city, false);
        com.bumptech.glide.d_2.q0(out, 9, this.state, false);
        com.bumptech.glide.d_2.q0(out, 10, this.pincode, false);
        com.bumptech.glide.d_2.q0(out, 11, this.country, false);
        com.bumptech.glide.d_2.q0(out, 12, this.bankCode, false);
        com.bumptech.glide.d_2.q0(out, 13, this.ifsc, false);
        com.bumptech.glide.d_2.q0(out, 14, this.txnRef, false);
        com.bumptech.glide.d_2.q0(out, 15, this.remarks, false);
        com.bumptech.glide.d_2.x0(start, out);
    }
}
