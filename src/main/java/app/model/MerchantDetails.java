/*
 * Holds fourteen strings and writes them in declaration order into a SafeParcelable parcel under
 * ids 2 through 15, each id being the field's position plus one. CREATOR comes from
 * ParcelCreatorFactory with argument 27, and MatmResponse nests this class under id 15.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MerchantDetails extends AbstractSafeParcelable {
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
        // The start offset returned here must reach finishObjectHeader after the last field, which
        // writes the total length into the header so a reader can skip the whole object.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // A null string is not written, and the other ids keep their numbers; for example, with
        // email null the parcel jumps from id 5 to id 7.
        SafeParcelWriter.writeString(out, 2, this.merchantId, false);
        SafeParcelWriter.writeString(out, 3, this.terminalId, false);
        SafeParcelWriter.writeString(out, 4, this.customerName, false);
        SafeParcelWriter.writeString(out, 5, this.mobile, false);
        SafeParcelWriter.writeString(out, 6, this.email, false);
        SafeParcelWriter.writeString(out, 7, this.address, false);
        SafeParcelWriter.writeString(out, 8, this.city, false);
        SafeParcelWriter.writeString(out, 9, this.state, false);
        SafeParcelWriter.writeString(out, 10, this.pincode, false);
        SafeParcelWriter.writeString(out, 11, this.country, false);
        SafeParcelWriter.writeString(out, 12, this.bankCode, false);
        SafeParcelWriter.writeString(out, 13, this.ifsc, false);
        SafeParcelWriter.writeString(out, 14, this.txnRef, false);
        SafeParcelWriter.writeString(out, 15, this.remarks, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
