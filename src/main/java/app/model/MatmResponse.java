/*
 * Gathers a whole response and writes it as one SafeParcelable parcel under ids 2 to 17: status
 * and amount ints, two strings, an array of android.graphics.Point, nine nested parcelable models,
 * signature bytes and a success flag. Each nested model is written through its own writeToParcel
 * inside this parcel and receives the same flags, so the whole tree goes out in one call. CREATOR
 * comes from ParcelCreatorFactory with argument 22.
 */
package app.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MatmResponse extends AbstractSafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<MatmResponse> CREATOR = new creators.ParcelCreatorFactory(22);

    public int status;

    public String transactionId;

    public String statusMessage;

    public int amount;

    public Point[] points;

    public AddressInfo header;

    public TxnStatus info;

    public CredentialInfo credentials;

    public ReceiptInfo receipt;

    public LoginInfo loginInfo;

    public LatLngPoint location;

    public TransactionInfo transaction;

    public ResponseBundle response;

    public MerchantDetails merchant;

    public byte[] signature;

    public boolean successful;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start is returned here and passed to finishObjectHeader only after field 17.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        int statusValue = this.status;
        SafeParcelWriter.writeInt(dest, 2, statusValue);
        SafeParcelWriter.writeString(dest, 3, this.transactionId, false);
        SafeParcelWriter.writeString(dest, 4, this.statusMessage, false);
        int amountValue = this.amount;
        SafeParcelWriter.writeInt(dest, 5, amountValue);
        // Point implements Parcelable, which lets the array go through writeTypedArray. A null
        // array omits id 6.
        SafeParcelWriter.writeTypedArray(dest, 6, this.points, flags, false);
        // Any nested model left null is skipped under its id, because writeNull is false, so a
        // reader cannot rely on ids 7 to 15 being present.
        SafeParcelWriter.writeParcelable(dest, 7, this.header, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, this.info, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, this.credentials, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, this.receipt, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.loginInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, this.location, flags, false);
        SafeParcelWriter.writeParcelable(dest, 13, this.transaction, flags, false);
        SafeParcelWriter.writeParcelable(dest, 14, this.response, flags, false);
        SafeParcelWriter.writeParcelable(dest, 15, this.merchant, flags, false);
        // The signature bytes go under 16 through writeByteArray.
        SafeParcelWriter.writeByteArray(dest, 16, this.signature, false);
        // successful goes out as an int, 1 or 0, in the same way as the enabled flag in
        // DeviceSettings.
        int successfulValue = this.successful ? 1 : 0;
        SafeParcelWriter.writeInt(dest, 17, successfulValue);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
